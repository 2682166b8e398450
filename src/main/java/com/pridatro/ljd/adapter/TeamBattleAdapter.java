/*
 * Shows a list of team challenges in a RecyclerView and lets the user join one. onCreateViewHolder
 * inflates an item_team row, binds its views through TeamBattleHolder and makes the adapter itself
 * the row's click listener. onBindViewHolder fills the row from the DataBean at that position,
 * stores the position as the row's tag and gives the join button a handler that posts a join
 * request. onClick reads the tag back and passes the position to the OnItemClickListener, if one
 * was set. The constructor's list is held by reference, so callers change rows by changing that
 * list and notifying the adapter.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.google.gson.Gson;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.SelectPayTypeActivity;
import com.pridatro.ljd.activity.SuccessActivity;
import com.pridatro.ljd.model.RechargeBean;
import com.pridatro.ljd.model.TeamListBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeamBattleAdapter extends RecyclerView.Adapter<TeamBattleAdapter.TeamBattleHolder> implements View.OnClickListener {


    private Context context;
    /**
     * Backing rows. A null list makes getItemCount throw.
     */
    List<TeamListBean.DataBean> data;


    public TeamBattleAdapter(Context context, List<TeamListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public TeamBattleAdapter.TeamBattleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_team, null);
        TeamBattleAdapter.TeamBattleHolder mTeamBattleHolder = new TeamBattleAdapter.TeamBattleHolder(root);
        // Every new row gets the adapter as its click listener. The row learns its position only
        // later, from the tag set in onBindViewHolder.
        root.setOnClickListener(this);
        return mTeamBattleHolder;
    }

    @Override
    public void onBindViewHolder(TeamBattleAdapter.TeamBattleHolder holder, final int position) {
        String name = data.get(position).getName();
        // Both branches set a color because a recycled row keeps whatever color its previous item
        // left. Official teams use but_color.
        if (data.get(position).isOfficial()){
            //官方小队
            holder.mMRoomName.setTextColor(context.getResources().getColor(R.color.but_color));
        } else {
            holder.mMRoomName.setTextColor(context.getResources().getColor(R.color.text_color_primary));
        }

        holder.mMRoomName.setText(data.get(position).getName());
        // The start date is formatted by TimeUtils.timeDateStyle before the fixed suffix is
        // appended.
        String timeDateStyle = TimeUtils.timeDateStyle(data.get(position).getStartDate());
        holder.mItemTeamTimeTv.setText(timeDateStyle + "日");
        holder.mItemTeamPepoleTv.setText("等" + data.get(position).getUserCount() + "人加入");
        // Appending an empty string turns the fund value into text, so setText gets a CharSequence
        // rather than a number.
        holder.mItemTeamPriceTv.setText(data.get(position).getTotalChallengeFund() + "");
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same
        // whether or not the team can be joined.
        if (data.get(position).isShowJoinBtn()) {
            holder.mItemTeamJoinBt.setVisibility(View.VISIBLE);
        } else {
            holder.mItemTeamJoinBt.setVisibility(View.INVISIBLE);
        }

        // Only the first three avatars are shown, and mMUserIcon always gets the first one. A null
        // or empty list hides all three slots, shows the default icon in mMUserIcon and replaces the
        // member count text set above.
        List<String> first4Users = data.get(position).getFirstFourUserAvatars();

        if (first4Users != null && first4Users.size() != 0) {
            //有人员加入
            if (first4Users.size() == 1) {
                holder.mJoninPepoleOne.setVisibility(View.VISIBLE);
                try {
                    GlideApp.with(context)
                            .load(first4Users.get(0))
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleOne);
                    GlideApp.with(context)
                            .load(first4Users.get(0))
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mMUserIcon);
                } catch (IllegalArgumentException e){}
                holder.mJoninPepoleTwo.setVisibility(View.GONE);
                holder.mJoninPepoleThiree.setVisibility(View.GONE);
            }
            // The size checks are separate ifs, but the sizes 1, 2 and 3-or-more exclude each
            // other, so exactly one branch runs for a non-empty list. With two avatars, slot three
            // is set to GONE so it takes no space.
            if (first4Users.size() == 2) {
                holder.mJoninPepoleOne.setVisibility(View.VISIBLE);
                holder.mJoninPepoleTwo.setVisibility(View.VISIBLE);
                try {
                    GlideApp.with(context)
                            .load(first4Users.get(0))
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mMUserIcon);
                    GlideApp.with(context)
                            .load(first4Users.get(0))
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleOne);
                    GlideApp.with(context)
                            .load(first4Users.get(1))
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleTwo);
                } catch (IllegalArgumentException e){}
                holder.mJoninPepoleThiree.setVisibility(View.GONE);
            }

            // Four or more avatars still fill only three slots, and index 3 onward is never read.
            // Example: five avatars load items 0, 1 and 2 into the slots, and item 0 also goes
            // into mMUserIcon.
            if (first4Users.size() >= 3) {
                holder.mJoninPepoleOne.setVisibility(View.VISIBLE);
                holder.mJoninPepoleTwo.setVisibility(View.VISIBLE);
                holder.mJoninPepoleThiree.setVisibility(View.VISIBLE);
                try {
                    GlideApp.with(context)
                            .load(first4Users.get(0))
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mMUserIcon);
                    GlideApp.with(context)
                            .load(first4Users.get(0))
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleOne);
                    GlideApp.with(context)
                            .load(first4Users.get(1))
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleTwo);
                    GlideApp.with(context)
                            .load(first4Users.get(2))
                            .placeholder(R.color.color_placeholder)
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleThiree);
                } catch (IllegalArgumentException e){}
            }

        } else {
            //暂无人员加入
            holder.mJoninPepoleOne.setVisibility(View.GONE);
            holder.mJoninPepoleTwo.setVisibility(View.GONE);
            holder.mJoninPepoleThiree.setVisibility(View.GONE);
            holder.mItemTeamPepoleTv.setText("暂无人员加入");
            // Loading the default icon through Glide also replaces any earlier Glide request for
            // this recycled view.
            try {
                GlideApp.with(context)
                        .load(R.mipmap.user_icon)
                        .into(holder.mMUserIcon);
            } catch (IllegalArgumentException e){}
        }


        // onClick reads this position tag. It is refreshed on every bind, so a recycled row
        // reports its current item.
        holder.itemView.setTag(position);
        // Each bind replaces the button's listener, so a recycled button never acts for its old
        // item. position is captured as a final value, so the handler uses the item that sat at
        // that index when this bind ran.
        holder.mItemTeamJoinBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The join request carries the login-required headers and the item's id as
                // challengeId, and its response is parsed into a RechargeBean.
                PostRequest join_team = OkGo.post(Api.JOIN_TEAM)
                        .headers(LJHeaderUtils.getLoginRequiredApiHeaders(context))
                        .params("challengeId", data.get(position).getId());
                join_team.execute(new BeanCallback<RechargeBean>(RechargeBean.class) {
                    @Override
                    public void onSuccess(RechargeBean bean, Call call, Response response) {
                        // A null bean is ignored with no message. Any msg other than "success" is
                        // shown to the user as a toast.
                        if (bean != null){
                            if ("success".equals(bean.getMsg())){
                                //加入成功---------------------------------------------------------
                                String notice = new Gson().toJson(bean.getNotice());
                                // When payment is needed, the order details come from the server
                                // response. The amount comes from the local item's challengeFund,
                                // passed as a string.
                                if (bean.getData().isNeedToPay()){
                                    //需要支付
                                    Intent intent = new Intent(context, SelectPayTypeActivity.class);
                                    intent.putExtra("allowWallet",bean.getData().isAllowWallet());
                                    intent.putExtra("orderType",bean.getData().getOrderType());
                                    intent.putExtra("orderUUID",bean.getData().getOrderUUID());

                                    intent.putExtra("money",data.get(position).getChallengeFund()+"");
                                    intent.putExtra("pay_type","团战挑战金");
                                    context.startActivity(intent);
                                } else {
                                    // With no payment due, the need_sure flag and the three sure_*
                                    // values are reset in SPUtil before the success screen opens.
                                    SPUtil.put("need_sure",false);
                                    SPUtil.put("sure_type","");
                                    SPUtil.put("sure_id","");
                                    SPUtil.put("sure_parameter","");
                                    Intent intent = new Intent(context, SuccessActivity.class);
                                    intent.putExtra("msg","成功加入挑战");
                                    context.startActivity(intent);
                                }

                            } else {
                                Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives data.size() in every case, including 0 for an empty list.
        return data.size() != 0 ? data.size() : 0;
    }


    public static class TeamBattleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mUserIcon)
        QMUIRadiusImageView mMUserIcon;
        @BindView(R.id.item_icon_ll)
        RelativeLayout mItemIconLl;
        @BindView(R.id.mRoomName)
        TextView mMRoomName;
        @BindView(R.id.item_team_time_tv)
        TextView mItemTeamTimeTv;
        @BindView(R.id.jonin_pepole_one)
        CircleImageView mJoninPepoleOne;
        @BindView(R.id.jonin_pepole_two)
        CircleImageView mJoninPepoleTwo;
        @BindView(R.id.jonin_pepole_thiree)
        CircleImageView mJoninPepoleThiree;

        @BindView(R.id.item_team_pepole_tv)
        TextView mItemTeamPepoleTv;
        @BindView(R.id.item_team_price_tv)
        TextView mItemTeamPriceTv;

        @BindView(R.id.item_team_join_bt)
        Button mItemTeamJoinBt;

        public TeamBattleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Null until setOnItemClickListener is called. onClick does nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener;


    public interface OnItemClickListener {
        public void onItemClick(int position);
    }


    /**
     * Only rows created in onCreateViewHolder reach here, and each carries the Integer position
     * tag from its last bind.
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((Integer) view.getTag());
        }
    }


    /**
     * Passing null turns row clicks off again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
