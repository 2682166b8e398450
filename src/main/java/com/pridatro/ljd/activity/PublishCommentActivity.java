/*
 * Lets the user rate a demand or a service with one of three levels, pick up to five keyword
 * labels, and submit. initData reads the commenter's avatar, name and gender from the launch
 * intent and fetches the labels for the current level. Tapping a level button resets the chosen
 * labels and fetches that level's labels again. Label taps toggle entries in selectWorks, which is
 * handed to the adapter. Publish posts the level and the labels as JSON to one of two endpoints
 * chosen by the TYPE extra, with canPublish blocking a second submit. A server notice in any reply
 * is shown in one shared JumpDialog.
 */
package com.pridatro.ljd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.CommentLabelAdapter;
import com.pridatro.ljd.model.KeyWordBean;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.AutoLineFeedLayoutManager;
import com.pridatro.ljd.widget.CircleImageView;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PublishCommentActivity extends BaseActivity implements CommentLabelAdapter.OnItemClickListener {
    /**
     * Labels offered for the current level, shared by reference with the adapter; it is always
     * cleared and refilled in place, so the adapter's list stays valid.
     */
    private List<String> mDataBean = new ArrayList<>();
    private CommentLabelAdapter adapter;
    /**
     * Rating level: 1 for good, 2 for ordinary, 3 for bad, set by the three buttons. It is sent as
     * commentLevel both when fetching labels and when submitting. It starts at 1 to match the
     * initial good state.
     */
    private int index = 1;

    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mGoodComment)
    LinearLayout mGoodComment;
    @BindView(R.id.mOrdinaryComment)
    LinearLayout mOrdinaryComment;
    @BindView(R.id.mBadComment)
    LinearLayout mBadComment;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPublishComment)
    TextView mPublishComment;
    @BindView(R.id.mCommentatorIcon)
    UserAvatarImageView mCommentatorIcon;
    @BindView(R.id.mCommentatorInfo)
    TextView mCommentatorInfo;
    /**
     * Cached in initData; the complaint button and publish read extras from it, so they rely on
     * initData having run first.
     */
    private Intent intent;
    /**
     * Comes from the GENDER extra, or 4 if that is missing. It is sent with each label fetch and
     * picks the suffix on the commenter line.
     */
    private int gender;
    public static final String NICK_NAME = "nick_name";
    public static final String AVATAR = "avatar";
    public static final String GENDER = "gender";
    public static final String ID = "id";
    /**
     * Must be "demand" or "service" for a publish tap to send a request.
     */
    public static final String TYPE = "type";
    public static final String SERVICE_BUYER_ID = "service_buyer_id";
    /**
     * Labels the user picked, at most five. It is emptied whenever the level changes, because the
     * label list is fetched again per level. It is sent as a JSON array in commentKeyword.
     */
    private List<String> selectWorks = new ArrayList<>();
    /**
     * Created on the first notice and reused after that by both submit callbacks and the label
     * fetch.
     */
    private JumpDialog jumpDialog;
    /**
     * Guards against double submission. It is cleared on the publish tap and set again when a
     * reply carries a non-success message or no bean, or when the request fails.
     */
    private boolean canPublish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; those fields are null until
        // this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        mHeadView.setTitle("评论");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The complaint button opens a web page whose query carries the header parameters from
        // LJHeaderUtils and the demand id.
        mHeadView.addRightTextButton("投诉", R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to 0 if the ID extra is missing.
                long id = intent.getLongExtra(ID, 0);
                final StringBuilder builder = new StringBuilder();
                builder.append("https://h5.app.example/");
                builder.append("Complaint");
                builder.append("?").append(LJHeaderUtils.headers2url());
                builder.append("demandId=").append(id);
                WebViewActivity.launch(PublishCommentActivity.this, "投诉", builder.toString());
            }
        });

        mRecyclerView.setLayoutManager(new AutoLineFeedLayoutManager(this, true));
        // The adapter gets mDataBean itself, so selectWordOfType only has to refill the list and
        // notify.
        adapter = new CommentLabelAdapter(this, mDataBean);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        intent = getIntent();
        String avatar = intent.getStringExtra(AVATAR);
        String name = intent.getStringExtra(NICK_NAME);
        gender = intent.getIntExtra(PublishCommentActivity.GENDER, 4);

        // Loads the avatar only if it is not blank; a failed load shows user_icon. An
        // IllegalArgumentException from the load is ignored, and the view keeps whatever it showed
        // before.
        if (avatar != null && !"".equals(avatar.trim()))
            try {
                GlideApp.with(this).load(avatar)
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(PublishCommentActivity.this).load(R.mipmap.user_icon))
                        .into(mCommentatorIcon);
            } catch (IllegalArgumentException ignored) {
            }
        // Gender 1 and 2 add a label after three spaces; any other value, including the default 4,
        // shows the name alone.
        if (gender == 1)
            mCommentatorInfo.setText(name + "   男");
        else if (gender == 2)
            mCommentatorInfo.setText(name + "   女");
        else
            mCommentatorInfo.setText(name);

        // The first fetch uses index 1, the good level.
        selectWordOfType();
        // Reopens the submit guard each time data is initialised.
        canPublish = true;
    }

    @Override
    public int getResId() {
        return R.layout.activity_publish_comment;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.mGoodComment, R.id.mPublishComment, R.id.mRecyclerView, R.id.mBadComment, R.id.mOrdinaryComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each level case highlights its own icon, resets the other two, sets index, drops the
            // chosen labels and fetches again. For example, tapping ordinary sets index to 2,
            // empties selectWorks and requests labels with commentLevel=2.
            case R.id.mGoodComment:
                ((CircleImageView) mGoodComment.getChildAt(0)).setImageResource(R.mipmap.icon_evaluate_praise_hov);
                ((CircleImageView) mOrdinaryComment.getChildAt(0)).setImageResource(R.mipmap.icon_evaluate_kind);
                ((CircleImageView) mBadComment.getChildAt(0)).setImageResource(R.mipmap.icon_evaluate_bad);
                index = 1;
                selectWorks.clear();
                selectWordOfType();
                break;
            case R.id.mOrdinaryComment:
                ((CircleImageView) mGoodComment.getChildAt(0)).setImageResource(R.mipmap.icon_evaluate_praise);
                ((CircleImageView) mOrdinaryComment.getChildAt(0)).setImageResource(R.mipmap.icon_evaluate_kind_hov);
                ((CircleImageView) mBadComment.getChildAt(0)).setImageResource(R.mipmap.icon_evaluate_bad);
                index = 2;
                selectWorks.clear();
                selectWordOfType();
                break;
            case R.id.mBadComment:
                ((CircleImageView) mGoodComment.getChildAt(0)).setImageResource(R.mipmap.icon_evaluate_praise);
                ((CircleImageView) mOrdinaryComment.getChildAt(0)).setImageResource(R.mipmap.icon_evaluate_kind);
                ((CircleImageView) mBadComment.getChildAt(0)).setImageResource(R.mipmap.icon_evaluate_bad_hov);
                index = 3;
                selectWorks.clear();
                selectWordOfType();
                break;
            case R.id.mPublishComment:
                // The guard is closed before the request starts, so a second tap while the first
                // request is pending does nothing.
                if (canPublish) {
                    canPublish = false;
                    showTAG("**********************************************");
                    String type = intent.getStringExtra(TYPE);
                    long id = intent.getLongExtra(ID, 0);
                    // Demand comments need only the ID extra; service comments also send
                    // SERVICE_BUYER_ID. Both default to 0.
                    if ("demand".equals(type)) commentDemand(id);
                    else if ("service".equals(type)) {
                        long buyerId = intent.getLongExtra(SERVICE_BUYER_ID, 0);
                        commentService(id, buyerId);
                    }
                }
                break;
        }
    }


    /**
     * Posts the demand comment and handles the reply. The form has demandId, commentLevel from
     * index, and commentKeyword as selectWorks in JSON. For example, two picked labels become a
     * two-element string array, and no picks give "[]".
     */
    private void commentDemand(final long id) {
        Gson gson = new Gson();
        PostRequest request = OkGo.post(Api.COMMENT_DEMAND)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("demandId", id)
                .params("commentLevel", index)
                .params("commentKeyword", gson.toJson(selectWorks));
        request.execute(new BeanCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onSuccess(MessageBean bean, Call call, Response response) {
                if (bean != null) {
                    if ("success".equals(bean.getMsg())) {
                        // On success an optional server notice is shown in the shared dialog, then
                        // a toast, then the screen closes (once the notice is dismissed, if any).
                        if (bean.getNotice() != null) {
                            // The notice object is serialized back to JSON because the dialog
                            // takes it as a string.
                            Gson gson = new Gson();
                            if (jumpDialog == null)
                                jumpDialog = new JumpDialog(PublishCommentActivity.this);
                            jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                            jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                            jumpDialog.show();
                        }
                        showToast("评论成功");
                        // With no notice the screen closes at once. With a notice, closing waits
                        // until the dialog is dismissed.
                        if (bean.getNotice() == null) {
                            finish();
                        }
                    } else {
                        showToast(bean.getMsg());
                        canPublish = true;
                    }
                } else {
                    showToast(" 网络请求错误");
                    canPublish = true;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Keeps the base callback's error handling, then reopens the guard so a failed
                // request can be retried.
                super.onError(call, response, e);
                canPublish = true;
            }
        });
    }

    /**
     * Works like commentDemand but posts to COMMENT_SERVICE with serviceId and serviceBuyerId. The
     * two reply handlers are written alike, so a change to one should go into the other.
     */
    private void commentService(final long id, long buyerId) {
        Gson gson = new Gson();
        PostRequest request = OkGo.post(Api.COMMENT_SERVICE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("serviceId", id)
                .params("commentLevel", index)
                .params("serviceBuyerId", buyerId)
                .params("commentKeyword", gson.toJson(selectWorks));
        request.execute(new BeanCallback<MessageBean>(MessageBean.class) {
            @Override
            public void onSuccess(MessageBean bean, Call call, Response response) {
                // A null bean is shown as a network error, and the guard reopens.
                if (bean != null) {
                    if ("success".equals(bean.getMsg())) {
                        if (bean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null)
                                jumpDialog = new JumpDialog(PublishCommentActivity.this);
                            jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                            jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                            jumpDialog.show();
                        }
                        showToast("评论成功");
                        // Closes at once only when there is no notice; otherwise the dismiss
                        // listener set above closes the screen.
                        if (bean.getNotice() == null) {
                            finish();
                        }
                    } else {
                        showToast(bean.getMsg());
                        canPublish = true;
                    }
                } else {
                    showToast(" 网络请求错误");
                    canPublish = true;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Reopens the guard after the base error handling, as in commentDemand.
                super.onError(call, response, e);
                canPublish = true;
            }
        });
    }

    /**
     * Fetches the labels for the current gender and level. A successful reply replaces the
     * contents of mDataBean and refreshes the adapter. There is no onError override here, so
     * failures get only BeanCallback's default handling.
     */
    private void selectWordOfType() {
        GetRequest request = OkGo.get(Api.SELECT_KEY_WORD_TYPE)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                .params("gender", gender)
                .params("commentLevel", index);
        request.execute(new BeanCallback<KeyWordBean>(KeyWordBean.class) {
            @Override
            public void onSuccess(KeyWordBean bean, Call call, Response response) {
                if (bean != null) {
                    if ("success".equals(bean.getMsg())) {
                        // Skips the notice and touching the list and adapter once the activity is
                        // finishing.
                        if (PublishCommentActivity.this == null || PublishCommentActivity.this.isFinishing())
                            return;
                        // isDestroyed exists only from API 17, so on older devices only the
                        // isFinishing check applies.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())
                            return;
                        // This notice is shown without setting a dismiss listener here.
                        if (bean.getNotice() != null) {
                            Gson gson = new Gson();
                            if (jumpDialog == null)
                                jumpDialog = new JumpDialog(PublishCommentActivity.this);
                            jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                            jumpDialog.show();
                        }
                        mDataBean.clear();
                        // Assumes getData returns a non-null list, since addAll would throw on
                        // null.
                        mDataBean.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    } else
                        showToast(bean.getMsg());
                } else
                    showToast("网络异常");
            }
        });
    }

    /**
     * Toggles the tapped label. A chosen label is always removed, even at the limit, while a new
     * one is added only while fewer than five are chosen. For example, with five chosen, tapping a
     * sixth shows the limit toast and changes nothing, but tapping one of the five removes it.
     */
    @Override
    public void onItemClick(int position) {
        if (Utils.listContainsElement(selectWorks, mDataBean.get(position))) {
            // List.remove(Object) removes the first entry equal to the label.
            selectWorks.remove(mDataBean.get(position));
            // The adapter gets the updated selection, then a full refresh redraws every item.
            adapter.setSelectWorks(selectWorks);
            adapter.notifyDataSetChanged();
        } else {
            int pointSize = selectWorks.size();
            if (pointSize >= 5) {
                showToast("最多只能选择5个标签");
            } else {
                selectWorks.add(mDataBean.get(position));
                adapter.setSelectWorks(selectWorks);
                adapter.notifyDataSetChanged();
            }
        }
        // Logs how many labels are chosen after the toggle.
        showTAG("*********" + selectWorks.size());
    }
}
