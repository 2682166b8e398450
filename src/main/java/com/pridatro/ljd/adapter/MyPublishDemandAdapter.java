/*
 * Shows the demands published by one user as cards. Each card repeats the same publisher header
 * taken from userBean: avatar, name and age, gender icon, member label and grade stars. Below it
 * come the demand's own price, description, subject, distance and a horizontal strip of the newest
 * bidder avatars. Row taps come back through the adapter: each row's position is stored as its
 * view tag while binding, and onClick reads it back for the OnItemClickListener. setUserBean must
 * be called before any row binds. The participate button posts a bid and reports the result with a
 * toast and, when the server sends a notice, a dialog.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.MyPublishDemand;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.CircleImageView;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyPublishDemandAdapter extends RecyclerView.Adapter<MyPublishDemandAdapter.DemandHolder> implements View.OnClickListener {
    /**
     * This listener is optional; while it is null, tapping a row does nothing.
     */
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * The list is kept by reference. Its size is the item count, and bind positions index straight
     * into it.
     */
    private List<MyPublishDemand.DataBean.DemandsBean> dataBeans;
    /**
     * This holds the avatar-strip adapter of the most recently bound row; each bind replaces it.
     */
    private UserHeadPortraintAdapter adapter;
    /**
     * This publisher is shared by every row. If it is still null when a row binds, the first
     * userBean.getAvatar() call throws.
     */
    private MyPublishDemand.DataBean.LjdUserBean userBean;

    public MyPublishDemandAdapter(Context mContext, List<MyPublishDemand.DataBean.DemandsBean> dataBeans) {
        this.mContext = mContext;
        this.dataBeans = dataBeans;
    }

    public void setUserBean(MyPublishDemand.DataBean.LjdUserBean userBean) {
        this.userBean = userBean;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public DemandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_demand, parent, false);
        DemandHolder holder = new DemandHolder(view);
        // The adapter itself listens for clicks on every row view, using the position tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DemandHolder holder, final int position) {
        // For every row in this list, the participate button and the distance start hidden, though
        // later lines still fill them.
        holder.mMParticipant.setVisibility(View.GONE);
        holder.mMDistanceTv.setVisibility(View.GONE);
        String avatar = userBean.getAvatar();
        // A null or blank avatar, such as "  ", skips Glide and shows the default user icon. A URL
        // that fails to load falls back to the same icon through the error request.
        if (avatar != null && !"".equals(avatar.trim())) {
            try {
                GlideApp.with(mContext)
                        .load(avatar)
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(mContext).load(R.mipmap.user_icon))
                        .into(holder.mMPublisherIcon);
            } catch (IllegalArgumentException e) {
                // 头像地址不合法时不崩溃
            }
        } else {
            holder.mMPublisherIcon.setImageResource(R.mipmap.user_icon);
        }

        //发布人的个人主页
        holder.mMPublisherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The uid is parsed with Integer.valueOf. A non-numeric uid, or a context that
                    // is not an Activity, throws here, and the catch turns the tap into a no-op.
                    UIUserDetailFragment.launch((Activity) mContext, "", Integer.valueOf(userBean.getUid()));
                } catch (Exception e) {
                }
            }
        });

        // For example, nickname "Li" and age 25 give "Li 25岁".
        holder.mMPublisherInfo.setText(userBean.getNickName() + " " + userBean.getAge() + "岁");

        //需要根据用户性别设置图标
        int sex = userBean.getGender();

        // Gender 1 gets the man icon and 2 the woman icon; any other value clears an icon a
        // recycled row may still show. setBounds is needed because setCompoundDrawables draws
        // using the bounds the drawable already has.
        if (sex == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_man);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mMPublisherInfo.setCompoundDrawables(null, null, drawable, null);
        } else if (sex == 2) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mMPublisherInfo.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.mMPublisherInfo.setCompoundDrawables(null, null, null, null);
        }

        int normal = userBean.getMemberLevel();

        // Level 0 hides the member label and 1 shows it. Any other level leaves the visibility the
        // recycled view already had.
        if(normal == 0) {
            holder.mMPublisherLabelIv.setVisibility(View.GONE);
        } else if(normal == 1) {
            holder.mMPublisherLabelIv.setVisibility(View.VISIBLE);
        }
        //等级
        holder.mMPublisherLabelLl.removeAllViews();
        // The container was emptied just above, so a recycled row does not stack grade icons from
        // its previous item on top of the new ones.
        Utils.drawGradeIconByScore(mContext, userBean.getStarCount(), holder.mMPublisherLabelLl);

        //需求薪资
        holder.mMPublisherPric.setText("¥" + dataBeans.get(position).getCommission());

        holder.mMPublisherInfoTv.setText(dataBeans.get(position).getDemandDesc());

        holder.mMPublisherNameTv.setText(dataBeans.get(position).getSubjectName());

        // The distance is truncated to an int before formatting, so 1234.7 becomes 1234.
        holder.mMDistanceTv.setText(Utils.distanceChange((int)(dataBeans.get(position).getDistance())));

        holder.mMParticipantRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Each bind builds a new horizontal strip adapter over this demand's newest bidder
        // avatars.
        adapter = new UserHeadPortraintAdapter(mContext,dataBeans.get(position).getNewestBidAvatars());
        holder.mMParticipantRecyclerView.setAdapter(adapter);

        // The boxed position stored here is what onClick unboxes and passes to the listener.
        holder.itemView.setTag(position);

        holder.mMParticipant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the demand id that is sent as the bid.
                participant(dataBeans.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0; otherwise the list size is returned.
        return dataBeans.size() != 0 ? dataBeans.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder is an Integer, which the (int) cast unboxes.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick((int) v.getTag());
        }
    }

    /**
     * Its fields are filled when ButterKnife.bind runs in the constructor, so they can be used as
     * soon as the holder exists.
     */
    public class DemandHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mPublisherIcon)
        CircleImageView mMPublisherIcon;
        @BindView(R.id.mPublisherLabel_iv)
        ImageView mMPublisherLabelIv;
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
        @BindView(R.id.mParticipant)
        Button mMParticipant;

        public DemandHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The dialog is created lazily on the first bid that returns a notice, then reused for later
     * bids.
     */
    private JumpDialog jumpDialog;

    /**
     * Posts the demand id to the bid endpoint with login headers. A "success" message shows the
     * success toast, and also the dialog when a notice comes back, with the notice re-serialised
     * to JSON for JumpDialog. Any other message is shown as a toast as it is. A null response body
     * shows the network error toast.
     */
    private void participant(long id) {
        OkGo.post(Api.DEMAND_BID)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(mContext))
                .params("demandId",id)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        if (messageBean != null) {
                            if ("success".equals(messageBean.getMsg())) {
                                if (messageBean.getNotice() != null) {
                                    Gson gson = new Gson();
                                    if (jumpDialog == null) {
                                        jumpDialog = new JumpDialog(mContext);
                                    }
                                    jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                    jumpDialog.show();
                                }
                                Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, messageBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "网络请求错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Passing null removes the listener, and row taps then do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
