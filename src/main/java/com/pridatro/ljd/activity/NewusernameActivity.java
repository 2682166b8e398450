/*
 * Collects a nickname and a signature, keeps the next button disabled until both fields hold text,
 * and submits them through UserRepertory on a background thread. Two TextWatchers share the
 * nameFilled and signatureFilled flags, so each watcher can see the other field's state. On a
 * successful save, the noticeBean extra read in initData is forwarded to NewusersexActivity, and
 * the chat user cache is refreshed with the new nickname.
 */
package com.pridatro.ljd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.repertory.UserRepertory;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.JumpDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class NewusernameActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.mNameInput)
    EditText mNameInput;
    @BindView(R.id.itsme)
    EditText itsme;

    private JumpDialog jumpDialog;
    /**
     * Raw string from the launching intent's noticeBean extra. It stays null when the extra is
     * absent and is only forwarded to the next screen.
     */
    private String noticeBean = null;
    @Override
    public void initView() {

        // Registers the watchers before the click listener, so the button starts disabled and only
        // the watchers can turn it on.
        setBtnNext();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // Sends the raw text of both fields without trimming. The watchers only check length,
            // so whitespace-only input counts as filled.
            update(mNameInput.getText().toString(),itsme.getText().toString());
            }
        });

    }

    /**
     * Shared by both watchers: each watcher records its own field and reads the other flag to
     * decide the button state.
     */
    private boolean nameFilled = false;
    private boolean signatureFilled = false;
     private void setBtnNext() {
        // Disabled on entry, since both fields are empty until the watchers report otherwise.
        btnNext.setEnabled(false);
        TextWatcher nameWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing a name while the signature is empty sets nameFilled but leaves
                // the button off. Typing the signature then finds nameFilled true and enables it.
                // Clearing either field disables it again.
                if (s.length() == 0) {
                    btnNext.setEnabled(false);
                    nameFilled = false;
                } else {
                    if (signatureFilled) {
                        btnNext.setEnabled(true);
                        nameFilled = true;
                    } else {
                        nameFilled = true;
                        btnNext.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        TextWatcher signatureWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                 // Mirror of the name watcher with the roles swapped.
                 if (s.length() == 0) {
                    btnNext.setEnabled(false);
                    signatureFilled = false;
                 } else {
                     if (nameFilled) {
                         btnNext.setEnabled(true);
                         signatureFilled = true;
                     }else {
                         signatureFilled = true;
                         btnNext.setEnabled(false);
                     }
                 }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mNameInput.addTextChangedListener(nameWatcher);
        itsme.addTextChangedListener(signatureWatcher);
    }



    @Override
    public void initData() {
        Intent intent = getIntent();
        noticeBean = intent.getStringExtra("noticeBean");
    }

    @Override
    public int getResId() {
        return R.layout.activity_newusername;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs the request on the io scheduler and handles the reply on the main thread, so the
     * activity start and toasts happen there. A successful response whose data is false does
     * nothing, leaving the user on this screen without a message.
     */
    public void update(String nickName, String signature){
        UserRepertory.getInstance().updateNickNameSignature(nickName,signature).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.isSuccess()) {
                        boolean successful = resp.getData();
                        if (successful) {
                            // Starts the next step without finishing this one, so back returns
                            // here.
                            Intent intent = new Intent(NewusernameActivity.this, NewusersexActivity.class);
                            intent.putExtra("noticeBean", noticeBean);
                            startActivity(intent);
                            if ("user_phone".equals("user_phone")) {
                                // Rebuilds the IM cache entry for the current user from the
                                // nickname field and the avatar saved under user_avatar.
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(RongIMClient.getInstance().getCurrentUserId(), mNameInput.getText()+"", Uri.parse(SPUtil.getString("user_avatar", ""))));
                            } else {
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(RongIMClient.getInstance().getCurrentUserId(), mNameInput.getText().toString(), Uri.parse("user_phone")));
                            }
                        }
                    } else {
                        // A server refusal shows the server's own message. Errors thrown by the
                        // request fall through to the generic failure toast below.
                        LJApp.showToast(resp.getMessage());
                    }
                }, throwable -> {

                    LJApp.showToast("修改失败");
                });

    }

}
