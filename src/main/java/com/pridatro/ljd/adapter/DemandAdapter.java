/*
 * Shows a list of demands in a RecyclerView, one row per DemandListBean.DataBean, and handles the
 * actions each row offers. onBindViewHolder fills a row from the bean at its position, including a
 * horizontal strip of recent bidders' avatars drawn by UserHeadPortraintAdapter with an overlap
 * decoration. The row button either opens showMoneyDiglog, whose confirm button calls participant
 * to post a bid, or calls getRongyunInfo to open the demand's group chat. Both requests share one
 * lazily built JumpDialog for server notices. The current user's uid is loaded only by
 * setDemandDateByScoreFragment, and the own-demand button check depends on it.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.SelectPayTypeActivity;
import com.pridatro.ljd.activity.SuccessActivity;
import com.pridatro.ljd.fragment.DemandDateByScoreFragment;
import com.pridatro.ljd.fragment.NearbyFragment;
import com.pridatro.ljd.model.DemandListBean;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.RechargeBean;
import com.pridatro.ljd.model.RongyunBean;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.ChatUtils;
import com.pridatro.ljd.utils.DrawableUtil;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.LastLoginTime;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.GuideView;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DemandAdapter extends RecyclerView.Adapter<DemandAdapter.DemandHolder> implements View.OnClickListener {
    /**
     * Backing list kept as passed in. Every bind and click reads it by position, so changes to it
     * need the matching RecyclerView notify call.
     */
    private List<DemandListBean.DataBean> dataBeanList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private boolean isJoin = true;
    private Gson gson = new Gson();
    private int tag = 0;
    private DemandDateByScoreFragment demandDateByScoreFragment;
    private NearbyFragment nearbyFragment;
    private JumpDialog jumpDialog;
    GuideView guideView;
    /**
     * Logged-in user's uid as read from SPUtil; it stays null until setDemandDateByScoreFragment
     * runs.
     */
    String uid;
    /**
     * Points at the avatar adapter made by the latest bind; each bound row gets its own instance.
     */
    private UserHeadPortraintAdapter adapter;
    /**
     * Pulls each participant avatar 10px left so they overlap. Only the last one shown gets no
     * overlap: the last index when there are fewer than 4, or index 3 when there are 4 or more.
     * For example, with 2 avatars only index 0 is shifted. It reads the avatar count from the
     * parent's adapter when layout runs.
     */
    RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
            if (count < 4) {
                if (parent.getChildPosition(view) != count - 1) {
                    outRect.right = -10;
                }
            } else {
                if (parent.getChildPosition(view) != 3) {
                    outRect.right = -10;
                }
            }
        }
    };



    public DemandAdapter(Context mContext, List<DemandListBean.DataBean> dataBeanList) {
        this.mContext = mContext;
        this.dataBeanList = dataBeanList;
    }
    public void setJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public void setDemandDateByScoreFragment(DemandDateByScoreFragment demandDateByScoreFragment) {
        this.demandDateByScoreFragment = demandDateByScoreFragment;
        // Reads the saved uid, with an empty-string default for a missing key. onBindViewHolder
        // compares it with each publisher uid to hide the button on the user's own demands.
        uid= (String) SPUtil.get("user_uid","");
        tag = 1;

    }

    @NonNull
    @Override
    public DemandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_demand, parent, false);
        final DemandHolder demandHolder = new DemandHolder(view);
        // One adapter-wide listener serves every row; onClick finds the row from the position tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return demandHolder;
    }

    /**
     * Shared scratch field that every bind overwrites. It only carries the current row's avatar
     * list into that row's UserHeadPortraintAdapter.
     */
    List<String> newestBidAvatars;

    @Override
    public void onBindViewHolder(@NonNull final DemandHolder holder, final int position) {
        // A position past the list end leaves the row untouched instead of throwing.
        if (dataBeanList == null || position >= dataBeanList.size()) {
            return;
        }
        String avatar = dataBeanList.get(position).getPublisher().getAvatar();
        // Glide shows the placeholder color while loading and falls back to the bundled user_icon
        // image if the avatar load fails.
        GlideApp.with(mContext)
                .load(avatar)
                .placeholder(R.color.color_placeholder)
                .error(Glide.with(mContext)
                        .load(R.mipmap.user_icon))
                .into(holder.mMPublisherIcon);
        // The lambda captures position at bind time. Any exception from the Activity cast or the
        // launch is swallowed, so the tap then does nothing.
        holder.mMPublisherIcon.setOnClickListener(view -> {
            try {
                UIUserDetailFragment.launch((Activity) mContext, "", dataBeanList.get(position).getPublisher().getUid());
            } catch (Exception e) {
            }
        });
        String nickname = dataBeanList.get(position).getPublisher().getNickName();
        // Names over 7 characters are cut to 7 plus an ellipsis: a 10-character name keeps its
        // first 7 characters and ends in "...".
        if (nickname.length() > 7) {
            holder.mMPublisherName.setText(nickname.substring(0, 7) + "...");
        } else {
            holder.mMPublisherName.setText(nickname);
        }

        // The empty-string prefix turns the age into text; setText with a bare int would be
        // treated as a resource id.
        holder.user_age_tv.setText("" + dataBeanList.get(position).getPublisher().getAge());
        int gender = dataBeanList.get(position).getPublisher().getGender();
        // Gender 1 tints the age box 0xFF7796EA and shows icon_my_man, and gender 2 tints it
        // 0xFFFBA3A3 and shows icon_uses_women. Any other value hides the icon and keeps the box's
        // current background.
        if (gender == 1) {
            Drawable tintDrawable = DrawableUtil.tintDrawable(holder.mMUserinfobox.getBackground(), 0xFF7796EA);
            holder.mMUserinfobox.setBackground(tintDrawable);
            holder.user_info_iv.setImageResource(R.mipmap.icon_my_man);
        } else if (gender == 2) {
            Drawable tintDrawable = DrawableUtil.tintDrawable(holder.mMUserinfobox.getBackground(), 0xFFFBA3A3);
            holder.mMUserinfobox.setBackground(tintDrawable);
            holder.user_info_iv.setImageResource(R.mipmap.icon_uses_women);
        } else {
            holder.user_info_iv.setVisibility(View.GONE);
        }


        int level = dataBeanList.get(position).getPublisher().getMemberLevel();
        // Only member levels 0 and 1 change these views. Level 0 uses the primary text color and
        // hides the label icon; level 1 uses 0xFFECB1AD and shows it.
        if (level == 0) {
            holder.mMPublisherName.setTextColor(mContext.getResources().getColor(R.color.text_color_primary));
            holder.mMPublisherLabelIv.setVisibility(View.GONE);
        } else if (level == 1) {
            holder.mMPublisherName.setTextColor(0xFFECB1AD);
            holder.mMPublisherLabelIv.setVisibility(View.VISIBLE);
        }

        holder.mMPublisherLabelLl.setVisibility(View.GONE);
        // Commission is shown after a ¥ sign exactly as the bean returns it, with no number
        // formatting.
        holder.mMPublisherPric.setText("¥" + dataBeanList.get(position).getDemand().getCommission());
        holder.mMPublisherInfoTv.setText(dataBeanList.get(position).getDemand().getDemandDesc());
        String subjectName = dataBeanList.get(position).getDemand().getSubjectName();
        // A non-empty subject is shown after the prefix "#来监督 " in colorAccent. The span covers
        // only the prefix, so the subject keeps the default text color.
        if (!TextUtils.isEmpty(subjectName)) {
            int mainPrimaryColor = holder.itemView.getResources().getColor(R.color.colorAccent);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ss1 = new SpannableString("#来监督 ");
            ss1.setSpan(new ForegroundColorSpan(mainPrimaryColor), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss1);
            ssb.append(subjectName);
            holder.mMPublisherNameTv.setText(ssb);
        } else {
            // An empty or null subject still goes to setText, replacing any text left from a
            // recycled row.
            holder.mMPublisherNameTv.setText(subjectName);
        }
        // Hides the distance when the publisher is the logged-in user, comparing both uids as int
        // after narrowing the publisher's long uid. If the account or user lookup throws, the
        // distance view is left as it was.
        try {
            int downloadelongdistance = LJContextStorage.getInstance().getAccount().getUser().getUid();
            int downloadeloncliueid = (int) dataBeanList.get(position).getPublisher().getUid();
            if (downloadeloncliueid == downloadelongdistance) {
                holder.mMDistanceTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // A new LinearLayoutManager is set on every bind. The decoration is removed here and added
        // back below, so a recycled row never carries it twice.
        holder.mMParticipantRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.mMParticipantRecyclerView.removeItemDecoration(decoration);
        newestBidAvatars = dataBeanList.get(position).getDemand().getNewestBidAvatars();
        // For an empty list, the avatars are parsed as JSON from getNewestBidAvatar into an
        // ArrayList. Gson returns null for null input, and the checks below treat null as no
        // bidders.
        if (newestBidAvatars.isEmpty()) {
            newestBidAvatars = gson.fromJson(dataBeanList.get(position).getDemand().getNewestBidAvatar(), ArrayList.class);
            holder.follow_user.setText("暂无");
        }

        // The bidder count picks the label: more than 4 and 1 to 4 both read "已应邀：", and none or
        // null reads "暂无". mParticipantMore is hidden in every case, so its "...N人" text (for
        // example "...6人" with 6 bidders) is not shown.
        if (newestBidAvatars != null && newestBidAvatars.size() > 4) {
            holder.mParticipantMore.setText("..." + newestBidAvatars.size() + "人");
            holder.mParticipantMore.setVisibility(View.GONE);
            holder.follow_user.setText("已应邀：");
        } else if (newestBidAvatars != null && newestBidAvatars.size() > 0) {
            holder.mParticipantMore.setVisibility(View.GONE);
            holder.follow_user.setText("已应邀：");
        } else {
            holder.mParticipantMore.setVisibility(View.GONE);
            holder.follow_user.setText("暂无");
        }
        holder.mMParticipantRecyclerView.addItemDecoration(decoration);
        // A fresh avatar adapter per bind holds this row's list, so the next bind can reassign the
        // shared newestBidAvatars field without changing this row.
        adapter = new UserHeadPortraintAdapter(mContext, newestBidAvatars);
        holder.mMParticipantRecyclerView.setAdapter(adapter);
        // onClick casts this tag back to int to report the item tap.
        holder.itemView.setTag(position);
        final boolean hasBid = dataBeanList.get(position).isHasBid();
        // An array, so the anonymous listener can read it. It is always the inverse of hasBid:
        // false for rows already bid and true otherwise.
        final boolean[] isClick = {false};
        // Rows already bid show a gray "发消息" button; other rows show the accent "应邀" button in
        // white text.
        if (hasBid) {
            holder.mMParticipant.setBackgroundResource(R.drawable.ic_btn_gray_radius_16);
            holder.mMParticipant.setTextColor(0xFF656565);
            holder.mMParticipant.setText("发消息");
            isClick[0] = false;
        } else {
            holder.mMParticipant.setBackgroundResource(R.drawable.selector_btn_accent_radius_16);
            holder.mMParticipant.setText("应邀");
            holder.mMParticipant.setTextColor(0xFFFFFFFF);
            isClick[0] = true;
        }
        holder.mMParticipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks the list at tap time, since it may have shrunk after this row was
                // bound.
                if (dataBeanList == null || position >= dataBeanList.size()) {
                    return;
                }
                // Rows already bid open the group chat with the publisher. Other rows have isClick
                // true and open the bond dialog through showMoneyDiglog.
                if (hasBid) {
                    getRongyunInfo((int) dataBeanList.get(position).getPublisher().getUid(), position);
                } else {
                    if (isClick[0]) {//判断是不是关注过
                        showMoneyDiglog(position);
                    } else {
                        getRongyunInfo((int) dataBeanList.get(position).getPublisher().getUid(), position);
                    }
                }
            }
        });
        // The publisher uid becomes a string to compare with the saved uid. On the user's own
        // demands the button is INVISIBLE, so the row keeps its layout space. If uid is null,
        // equals throws and the catch shows the button.
        String followuid = "" + dataBeanList.get(position).getPublisher().getUid();
        try {
            if (uid.equals(followuid)) {
                holder.mMParticipant.setVisibility(View.INVISIBLE);
            } else {
                holder.mMParticipant.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            holder.mMParticipant.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Counts the backing list directly, so the list must be non-null while the RecyclerView
        // uses this adapter.
        return dataBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // Row taps are reported only when a listener is set. The value passed is the position
        // tagged at bind time, not a live adapter position.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((int) v.getTag());
        }
    }


    /**
     * Fields are package-private or public so that DemandAdapter$DemandHolder_ViewBinding can
     * assign them directly.
     */
    public class DemandHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mPublisherIcon)
        UserAvatarImageView mMPublisherIcon;
        @BindView(R.id.mPublisherLabel_iv)
        ImageView mMPublisherLabelIv;
        @BindView(R.id.mPublisherName)
        TextView mMPublisherName;
        @BindView(R.id.mPublisherInfo)
        TextView mMPublisherInfo;
        @BindView(R.id.mPublisherLabel_ll)
        LinearLayout mMPublisherLabelLl;
        @BindView(R.id.mPublisher_pric)
        TextView mMPublisherPric;
        @BindView(R.id.mPublisher_name_tv)
        TextView mMPublisherNameTv;
        @BindView(R.id.mPublisher_info_tv)
        TextView mMPublisherInfoTv;
        @BindView(R.id.mParticipantMore)
        TextView mParticipantMore;
        @BindView(R.id.mDistance_tv)
        TextView mMDistanceTv;
        @BindView(R.id.mParticipantRecyclerView)
        RecyclerView mMParticipantRecyclerView;
        @BindView(R.id.follow_user)
        TextView follow_user;
        @BindView(R.id.mParticipant)
        public Button mMParticipant;
        @BindView(R.id.user_age_box)
        LinearLayout mMUserinfobox;
        @BindView(R.id.user_info_iv)
        ImageView user_info_iv;
        @BindView(R.id.user_age_tv)
        TextView user_age_tv;

        public DemandHolder(View itemView) {
            super(itemView);
            // Runs the view binding, which throws right away if item_demand lacks any bound id.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }




    /**
     * 应邀
     */
    private void participant(long demadid, final int pos) {

        // Posts a bid on the demand with login headers. On a "success" message it first shows any
        // notice in the shared JumpDialog. It then opens SelectPayTypeActivity with the order
        // details and row position when payment is needed, or records the join otherwise. Any
        // other message is toasted, and a null bean shows a network error toast.
        OkGo.<RechargeBean>post(Api.DEMAND_BID)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(mContext))
                .params("demandId", demadid)
                .execute(new BeanCallback<RechargeBean>(RechargeBean.class) {
                    @Override
                    public void onSuccess(RechargeBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(mContext);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                if (bean.getData().isNeedToPay()) {
                                    Intent intent = new Intent(mContext, SelectPayTypeActivity.class);
                                    intent.putExtra("allowWallet", bean.getData().isAllowWallet());
                                    intent.putExtra("orderType", bean.getData().getOrderType());
                                    intent.putExtra("orderUUID", bean.getData().getOrderUUID());
                                    intent.putExtra("money", bean.getData().getOrderMoney());
                                    intent.putExtra("position_demand", pos);
                                    intent.putExtra("pay_type", "任务保证金");
                                    mContext.startActivity(intent);
                                } else {
                                    // Without payment, the join is posted on EventBus as
                                    // CMD_JOINED with the row position. The saved need_sure flag
                                    // and its three related keys are reset, and SuccessActivity
                                    // opens.
                                    EventBus.getDefault().post(LJEvent.DemandEvent.obtion(LJEvent.DemandEvent.CMD_JOINED, pos));
                                    SPUtil.put("need_sure", false);
                                    SPUtil.put("sure_type", "");
                                    SPUtil.put("sure_id", "");
                                    SPUtil.put("sure_parameter", "");
                                    Intent intent = new Intent(mContext, SuccessActivity.class);
                                    intent.putExtra("msg", "关注成功！");
                                    mContext.startActivity(intent);
                                }

                            } else {
                                Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "网络请求错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * 已应邀：获取群组信息并打开会话
     */
    private void getRongyunInfo(int touid, final int position) {
        // Requests the demand's group chat with the given user, reading the demandId from the list
        // at call time. On success the group id, avatar and name are saved to the local chat list
        // with -1 for both numeric arguments. A RongIM group conversation then opens.
        OkGo.<RongyunBean>get(Api.RONG_GROUP_INFO_FOR_DEMAND)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(mContext))
                .params("demandId", dataBeanList.get(position).getDemand().getId())
                .params("toUid", touid)
                .execute(new BeanCallback<RongyunBean>(RongyunBean.class) {
                    @Override
                    public void onSuccess(RongyunBean bean, Call call, Response response) {
                        if (bean != null) {
                            if ("success".equals(bean.getMsg())) {
                                if (bean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(mContext);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(bean.getNotice()));
                                    jumpDialog.show();
                                }
                                ChatUtils.saveChatListInfoForLocal(bean.getData().getRongCloudGroupId(), bean.getData().getGroupAvatar(), bean.getData().getGetRongCloudGroupName(), -1, -1);
                                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, bean.getData().getRongCloudGroupId(), bean.getData().getGetRongCloudGroupName());
                            } else {
                                Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "网络请求错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 关注
     */
    public void showMoneyDiglog(final int position) {
        // Returns early for a finishing Activity so no dialog appears on a closing screen;
        // contexts that are not an Activity go straight on.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        // A new bottom sheet is built on each call from dialog_of_demand_tips. Every view below is
        // found in this inflated view, not in the row.
        final QMUIBottomSheet moneydialog = new QMUIBottomSheet(mContext);
        String tips = dataBeanList.get(0).getDemand().getTips();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_of_demand_tips, null);
        QMUIRadiusImageView mUserIcon = view.findViewById(R.id.mUserIcon);
        TextView textTitle = view.findViewById(R.id.textTitle);
        textTitle.setText("" + dataBeanList.get(position).getDemand().getSubjectName());
        String mUserIconUrl = dataBeanList.get(position).getPublisher().getAvatar();
        // A null or blank avatar URL leaves the layout's default image. An
        // IllegalArgumentException from the Glide load is swallowed so the dialog still opens.
        if (mUserIconUrl != null && !"".equals(mUserIconUrl.trim())) {
            try {
                GlideApp.with(mContext)
                        .load(mUserIconUrl)
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(mContext)
                                .load(R.mipmap.user_icon))
                        .into(mUserIcon);
            } catch (IllegalArgumentException e) {

            }
        }
        TextView mUserName = view.findViewById(R.id.mUserName);
        String nickname = dataBeanList.get(position).getPublisher().getNickName();
        if (nickname.length() > 7) {
            mUserName.setText(nickname.substring(0, 7) + "...");
        } else {
            mUserName.setText(nickname);
        }
        TextView time_lastlogin = (TextView) view.findViewById(R.id.time_lastlogin);

        // The last-login value is parsed as a long and formatted by LastLoginTime. A null value
        // hides the label but keeps its space.
        String lasttime = dataBeanList.get(position).getPublisher().getLastLoginTime();
        if(lasttime!=null){
            time_lastlogin.setVisibility(View.VISIBLE);
            time_lastlogin.setText(""+new LastLoginTime(Long.valueOf(lasttime)).getTimeExpend());
        }else{
            time_lastlogin.setVisibility(View.INVISIBLE);
        }
        TextView mMoney = view.findViewById(R.id.mMoney);
        // The bond and the total commission are both shown after a full-width ￥ sign.
        mMoney.setText("￥" + dataBeanList.get(position).getDemand().getDemandBond());
        TextView mMoneyAll = view.findViewById(R.id.mMoneyAll);
        mMoneyAll.setText("￥" + dataBeanList.get(position).getDemand().getCommission());
        WebView mRule = view.findViewById(R.id.mRule);
        // JavaScript is enabled and the tips string is loaded as HTML with no base URL. Without
        // tips, the WebView stays empty.
        mRule.getSettings().setJavaScriptEnabled(true);

        if (tips != null) {
            mRule.loadDataWithBaseURL(null, tips, "text/html", "UTF-8", null);
        }
        mRule.setWebChromeClient(new WebChromeClient());
        mRule.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        TextView btn_ok = view.findViewById(R.id.btn_ok);
        // Confirm starts the bid for the same position and closes the sheet without waiting for
        // the reply.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                participant(dataBeanList.get(position).getDemand().getId(), position);
                moneydialog.dismiss();
            }
        });

        moneydialog.setContentView(view);
        // With no window, the method returns before show, so no dialog appears.
        if (moneydialog.getWindow() == null) {
            return;
        }
        moneydialog.show();
    }



}
