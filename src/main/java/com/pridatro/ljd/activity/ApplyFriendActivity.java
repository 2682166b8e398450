/*
 * Sends the text typed into the greeting field as a friend request to the user id taken from the
 * launching intent, then closes. A reply with msg "success" either closes the screen at once or,
 * when it carries a notice, shows that notice in a JumpDialog and closes when the dialog is
 * dismissed. Any other reply message is shown as a toast, and the screen stays open.
 */
package com.pridatro.ljd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Sends a friend request with a greeting to the user whose id arrives in the UID extra, then
 * closes after a successful send, once any notice in the response has been dismissed.
 */
public class ApplyFriendActivity extends BaseActivity {
    /**
     * Intent extra key for the target user id; callers put an int under it.
     */
    public static final String UID = "uid";
    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.greetsb_info_et)
    EditText mGreetsbInfoEt;
    /**
     * Created on the first reply that carries a notice, then reused for later ones.
     */
    private JumpDialog jumpDialog;
    private int mUid;

    @Override
    public int getResId() {
        return R.layout.activity_apply_friend;
    }

    @Override
    public void initView() {
        mMHeadView.setTitle("好友申请");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Send posts whatever is in the field, including an empty string; the text is not checked
        // here.
        mMHeadView.addRightTextButton("发送", R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mGreetsbInfoEt.getText().toString();
                putData(s);
            }
        });

    }

    private void putData(String s) {
        // The target id is sent in a header, not as a parameter: uid 42 becomes "42", and a
        // missing extra gives "0".
        OkGo.<MessageBean>post(Api.FRIEND_APPLY_URL)
                .headers(LJHeaderUtils.getFriendLoginRequiredApiHeaders(this, "" + mUid))
                .params("validation_info", s)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean bean, Call call, Response response) {
                        // A null bean ends handling silently: no toast, and the screen stays open.
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(ApplyFriendActivity.this);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    // The listener is set again on each success, so closing
                                    // follows the notice shown most recently.
                                    jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            finish();
                                        }
                                    });
                                    jumpDialog.show();
                                }
                                showToast("发送成功!");
                                // Without a notice no dialog dismissal will close the screen, so
                                // it finishes here, right after the toast.
                                if (bean.getNotice() == null) {
                                    finish();
                                }
                            } else {
                                showToast(bean.getMsg());
                            }
                        }
                    }
                });
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // Read in initData, which BaseActivity runs after initView has already attached the Send
        // listener.
        mUid = intent.getIntExtra(UID, 0);
    }

    @Override
    public void initPresenter() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }


}
