/*
 * Shows a greeting thread from one user, whose id arrives as the MESSAGE_UID extra, and lets the
 * viewer reply or ask to add that user as a friend. initData reads the extras, hides the
 * add-friend button when IS_FRIEND is true, then calls getData and initEvent. getData fetches the
 * sender's profile, photos and messages; its callback stores the result in data and passes it
 * through setData to setLjdUserData, setPics and setContent. A reply typed in the dialog from
 * showReplyDiglog goes through putData to the greeting endpoint with the sender as receiver, and a
 * successful post calls getData again so the thread redraws.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.GreetsbMessageAdapter;
import com.pridatro.ljd.adapter.GreetsbMessagePhotoAdapter;
import com.pridatro.ljd.model.CheckCommentBean;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GreetSbMessageActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mQMUITopBar;
    @BindView(R.id.greetsb_icon_iv)
    ImageView mGreetsbIconIv;
    @BindView(R.id.greetsb_name_tv)
    TextView mGreetsbNameTv;
    @BindView(R.id.greetsb_from_tv)
    TextView mGreetsbFromTv;
    @BindView(R.id.mArea)
    LinearLayout mArea;
    @BindView(R.id.greetsb_frominfo_tv)
    TextView mGreetsbFrominfoTv;
    @BindView(R.id.greetsb_photo_rv)
    RecyclerView mGreetsbPhotoRv;
    @BindView(R.id.mPicture)
    LinearLayout mPicture;
    @BindView(R.id.greetsb_info_rv)
    RecyclerView mGreetsbInfoRv;
    @BindView(R.id.greetsb_addfriend_bt)
    Button mGreetsbAddfriendBt;
    @BindView(R.id.greetsb_reply_bt)
    Button mGreetsbReplyBt;
    /**
     * Intent extra keys: the sender's user id, and whether the viewer is already friends with that
     * user.
     */
    public static final String MESSAGE_UID = "message_uid";
    public static final String IS_FRIEND = "is_friend";
    private int mUid;  //想与之加好友的用户的uid
    private Dialog replydialog;
    /**
     * Last loaded payload; it is null until the first successful getData, which is why the click
     * handlers that read it catch exceptions.
     */
    private CheckCommentBean.DataBean data;
    /**
     * User part of data, kept so setContent can hand it to the message adapter.
     */
    private CheckCommentBean.DataBean.LjdUserBean mLjdUser;
    private JumpDialog jumpDialog;

    @Override
    public int getResId() {
        return R.layout.activity_greet_sb_message;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mQMUITopBar.setTitle("打招呼");
        mQMUITopBar.addLeftBackImageButton();
        // The return value of addLeftBackImageButton is dropped, so the button is looked up again
        // by QMUI's own id to attach the listener.
        mQMUITopBar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mUid = intent.getIntExtra(MESSAGE_UID, 0);
        boolean isFriend = intent.getBooleanExtra(IS_FRIEND, false);
        if (isFriend) {
            mGreetsbAddfriendBt.setVisibility(View.GONE);
        } else {
            mGreetsbAddfriendBt.setVisibility(View.VISIBLE);
        }
        getData();
        initEvent();
    }

    private void getData() {
        // senderId is mUid, the user who sent the greeting; each call loads the whole thread
        // again.
        GetRequest get = OkGo.get(Api.CHECK_COMMENT_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("senderId", mUid);
        get.execute(new BeanCallback<CheckCommentBean>(CheckCommentBean.class) {
            @Override
            public void onSuccess(CheckCommentBean checkCommentBean, Call call, Response response) {
                if (checkCommentBean != null) {
                    if ("success".equals(checkCommentBean.getMsg())) {
                        // A non-null notice is shown in the shared JumpDialog before the page is
                        // filled; the dialog is created once and reused by getData and putData.
                        if (checkCommentBean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog ==null){
                                jumpDialog =new JumpDialog(GreetSbMessageActivity.this);
                            }
                            jumpDialog.setNoticeBean(gson.toJson(checkCommentBean.getNotice()));
                            jumpDialog.show();
                        }
                        // data is stored in the field before setData so the click handlers in
                        // initEvent and setPics can read the sender's uid later.
                        data = checkCommentBean.getData();
                        setData(data);
                    } else {
                        showToast(checkCommentBean.getMsg());
                    }
                }
            }
        });
    }

    private void setData(CheckCommentBean.DataBean data) {
        // The response can arrive after the user has left, so filling views and starting image
        // loads on a finishing or destroyed activity is skipped. isDestroyed exists only from API
        // 17 (JELLY_BEAN_MR1), hence the version check.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        // mLjdUser must be set before setLjdUserData and setContent, which both read it.
        mLjdUser = data.getLjdUser();
        setLjdUserData();
        setPics(data.getPics());
        setContent(data.getContent());
    }

    private void setContent(List<CheckCommentBean.DataBean.ContentBean> contentBeans) {
        // A new adapter replaces any previous one, so a reload after a reply redraws the whole
        // list; mLjdUser is passed so the items can show the sender.
        GreetsbMessageAdapter messageAdapter = new GreetsbMessageAdapter(R.layout.item_greetsb_message_layout, contentBeans, mLjdUser);
        mGreetsbInfoRv.setLayoutManager(new LinearLayoutManager(this));
        mGreetsbInfoRv.setAdapter(messageAdapter);
    }

    private void setLjdUserData() {
        // If Glide rejects the load with IllegalArgumentException, the avatar is left unchanged
        // and the rest of the profile still fills in.
        try {
            GlideApp.with(this)
                    .load(mLjdUser.getAvatar())
                    .placeholder(R.color.color_placeholder)
                    .error(Glide.with(this)
                            .load(R.mipmap.user_icon))
                    .into(mGreetsbIconIv);
        } catch (IllegalArgumentException e) {

        }
        int gender = mLjdUser.getGender();
        String nickName = mLjdUser.getNickName();
        // Gender 1 draws icon_man and 2 draws icon_woman to the right of the name; any other value
        // shows the name alone.
        if (gender == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_man);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; without this the icon would have zero size and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mGreetsbNameTv.setCompoundDrawables(null, null, drawable, null);
            mGreetsbNameTv.setText(nickName);

        } else if (gender == 2) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mGreetsbNameTv.setCompoundDrawables(null, null, drawable, null);
            mGreetsbNameTv.setText(nickName);
        } else {
            mGreetsbNameTv.setText(nickName);
        }

        String region = mLjdUser.getRegion();
        // The area row is only made visible here, when the region is non-empty; otherwise it keeps
        // the visibility from the layout.
        if (region != null && region.length() != 0) {
            mArea.setVisibility(View.VISIBLE);
            mGreetsbFromTv.setText(region);
        }
    }

    private void setPics(List<String> pics) {
        // A null or empty list leaves the picture row as the layout set it; otherwise the photos
        // fill a 5-column grid, so 7 photos give two rows of 5 and 2.
        if (pics != null && pics.size() != 0) {
            mPicture.setVisibility(View.VISIBLE);
            GreetsbMessagePhotoAdapter photoAdapter = new GreetsbMessagePhotoAdapter(R.layout.item_greetsb_message_photo_layout, pics);
            mGreetsbPhotoRv.setLayoutManager(new GridLayoutManager(this, 5));
            mGreetsbPhotoRv.setAdapter(photoAdapter);

            photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    try {
                        UIUserDetailFragment.launch(getActivity(), "", Integer.valueOf(data.getLjdUser().getUid()));
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    private void initEvent() {
        mGreetsbIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Before getData succeeds, data is null, so the exception is caught and the
                    // tap does nothing.
                    UIUserDetailFragment.launch(GreetSbMessageActivity.this, "", Integer.valueOf(data.getLjdUser().getUid()));
                } catch (Exception e) {

                }
            }
        });

    }

    public void showReplyDiglog() {
        // The dialog reuses dialog_user_name_layout and sets its title, hint and button texts for
        // a reply.
        replydialog = new Dialog(this, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.mTipTitle);
        textView.setText("消息回复");
        final EditText replayinfo = (EditText) dialogView.findViewById(R.id.info);
        replayinfo.setInputType(InputType.TYPE_CLASS_TEXT);
        replayinfo.setHint("输入您的回复消息");

        TextView cancel = (TextView) dialogView.findViewById(R.id.btn_no);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replydialog.dismiss();
            }
        });
        TextView ok = (TextView) dialogView.findViewById(R.id.btn_ok);
        ok.setText("确定");
        // OK posts the text and dismisses the dialog at once; the outcome is reported only through
        // toasts from putData.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String repalytext = replayinfo.getText().toString();
                putData(repalytext);
                replydialog.dismiss();
            }
        });

        replydialog.setContentView(dialogView);
        Window dialogWindow = replydialog.getWindow();
        // If the dialog has no window it is not shown and the method stops here.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        replydialog.show();
        // Focus goes to the field before openInputMethod so the keyboard opens for it.
        replayinfo.requestFocus();
        openInputMethod(replayinfo);
    }

    private void putData(String repalytext) {
        // The reply goes to the same endpoint as GreetSbActivity, with receiverId set to mUid, the
        // original sender.
        PostRequest post = OkGo.post(Api.SAY_HELLO_URL)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("receiverId", mUid)
                .params("content", repalytext);
        post.execute(new BeanCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onSuccess(MessageBean messageBean, Call call, Response response) {
                if (messageBean != null) {
                    if ("success".equals(messageBean.getMsg())) {
                        if (messageBean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog ==null){
                                jumpDialog =new JumpDialog(GreetSbMessageActivity.this);
                            }
                            jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                            jumpDialog.show();
                        }
                        showToast("发送成功!");
                        // Reloading pulls the thread again so the new reply appears in the rebuilt
                        // list.
                        getData();
                    } else {
                        showToast(messageBean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.back, R.id.greetsb_reply_bt, R.id.greetsb_addfriend_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.greetsb_reply_bt:
                showReplyDiglog();
                break;
            case R.id.greetsb_addfriend_bt:
                // ApplyFriendActivity receives the sender's id under the "uid" key; this screen
                // stays open underneath.
                Intent intent = new Intent(this, ApplyFriendActivity.class);
                intent.putExtra("uid", mUid);
                startActivity(intent);
                break;
        }
    }
}
