/*
 * Lets the user type a greeting and post it to the user whose id arrives in the "uid" intent
 * extra. initData reads that id into mUid, which is 0 if the extra is absent. The send button's
 * listener reads the text field and hands it to sendMessage, which posts receiverId and content
 * with login-required headers.
 */
package com.pridatro.ljd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

import okhttp3.Call;
import okhttp3.Response;

public class GreetSbActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.greetsb_info_et)
    EditText mGreetsbInfoEt;
    @BindView(R.id.send)
    Button send;
    /**
     * Intent extra key that callers use to pass the receiving user's id.
     */
    public static final String UID = "uid";
    private int mUid;
    private JumpDialog jumpDialog;

    @Override
    public int getResId() {
        return R.layout.activity_greet_sb;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mMHeadView.setTitle("打招呼");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String content = mGreetsbInfoEt.getText().toString();
                sendMessage(content);
            }
        });
    }

    private void sendMessage(String content) {
        // Posts to the same endpoint that GreetSbMessageActivity uses for replies, with the text
        // exactly as typed.
        PostRequest get = OkGo.post(Api.SAY_HELLO_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("receiverId", mUid)
                .params("content", content);

        get.execute(new BeanCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onSuccess(MessageBean messageBean, Call call, Response response) {
                if (messageBean != null) {
                    // Only a msg of "success" closes the screen. Any other msg is shown as a toast
                    // and the typed text stays for another try, while a null bean is ignored.
                    if ("success".equals(messageBean.getMsg())) {
                        LJApp.showToast("发送成功!");
                        finish();
                    } else {
                        LJApp.showToast(messageBean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mUid = intent.getIntExtra(UID, 0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
