/*
 * Contact screen with three channels. The first copies a number and opens a messaging app by
 * explicit component. The second opens a chat through an mqqwpa URI. The third starts a
 * customer-service chat through RongIM. All three clicks arrive in onViewClicked, which dispatches
 * on the view id. The numbers are read from the TextViews at click time, so whatever the layout
 * shows is what gets copied or put into the URI.
 */
package com.pridatro.ljd.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

public class ContactusActivity extends BaseActivity {

    @BindView(R.id.top_view)
    QMUITopBar topView;
    @BindView(R.id.WeixinNub)
    TextView WeixinNub;
    @BindView(R.id.WeixinGo)
    Button WeixinGo;
    @BindView(R.id.QqNub)
    TextView QqNub;
    @BindView(R.id.QqGo)
    Button QqGo;
    @BindView(R.id.OnlineService)
    TextView OnlineService;

    @Override
    public int getResId() {
        return R.layout.activity_contactus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        topView.setTitle("联系我们");
        topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactusActivity.this.finish();
            }
        });
        QMUIStatusBarHelper.translucent(this);
    }

    @OnClick({R.id.WeixinGo, R.id.QqGo, R.id.OnlineService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.WeixinGo:
                // The number is copied before the launch, so it stays on the clipboard even when
                // the launch fails and the catch shows the not-installed toast.
                try {
                    copyTextToSystem(this, WeixinNub.getText().toString());
                    Intent intent = new Intent();
                    // If no activity matches this explicit component, startActivity throws
                    // ActivityNotFoundException, and the catch turns that into a toast. NEW_TASK
                    // starts the other app in its own task.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (Exception e) {
                    LJApp.showToast("检查到您手机没有安装微信，请安装后使用该功能");
                }
                break;
            case R.id.QqGo:
                try {
                    // The QqNub text goes into the uin parameter unencoded. If nothing handles the
                    // scheme, startActivity throws and the catch shows a toast.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QqNub.getText().toString();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    LJApp.showToast("检查到您手机没有安装QQ，请安装后使用该功能");
                }
                break;
            case R.id.OnlineService:
                String fakeId = "KEFU_ID_PLACEHOLDER";
                String fakeName = "在线客服";
                // The service info only sets a nickname; the id and display name are passed
                // separately to startCustomerServiceChat.
                CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
                CSCustomServiceInfo csInfo = csBuilder.nickName("融云").build();
                RongIM.getInstance().startCustomerServiceChat(getActivity(), fakeId, fakeName, csInfo);
                break;
            default:
                break;
        }
    }

    /**
     * 复制内容
     *
     * @param context 上下文
     * @param text    要复制的内容
     */
    public static void copyTextToSystem(final Context context,
                                        final String text) {
        // Always shows the copied-number toast after setting the primary clip, whichever caller
        // passed the text.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboardManager.setPrimaryClip(clipData);
        LJApp.showToast("已为您复制微信号");
    }
}
