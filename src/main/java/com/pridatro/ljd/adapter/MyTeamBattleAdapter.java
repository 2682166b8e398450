/*
 * Binds a list of team battles to RecyclerView rows. Each row shows the team name, coloured by
 * official status, plus the start time, member count, challenge fund, a join button and up to
 * three member avatars. The data list is held by reference and indexed by adapter position in
 * onBindViewHolder. Row clicks go to the adapter's onClick, which reads the position stored in the
 * item view's tag during binding and forwards it to the listener set through
 * setOnItemClickListener. The holder class is static, so it keeps no reference to the adapter.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.MyTeamBean;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * 我的团战列表的RecycleView适配器
 */

public class MyTeamBattleAdapter extends RecyclerView.Adapter<MyTeamBattleAdapter.TeamBattleHolder>implements View.OnClickListener {
    /**
     * One entry per row; it must be non-null, since getItemCount and every bind index into it.
     */
    List<MyTeamBean.DataBean>data;

    private OnItemClickListener mOnItemClickListener;
    private Context context;
    public MyTeamBattleAdapter( Context context,List<MyTeamBean.DataBean>data) {
        this.context = context;
        this.data=data;
    }

    @Override
    public TeamBattleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeamBattleHolder holder = null;
        //创建ViewHolder，并绑定布局

        View view = LayoutInflater.from(context).inflate(R.layout.item_team, null);

         holder = new TeamBattleHolder(view);
        // The adapter handles every row tap; the position comes from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(TeamBattleHolder holder, int position) {
        data.get(position).getName();
        // Both branches set a colour, so a recycled view never keeps the previous team's colour.
        if(data.get(position).isOfficial()){
            holder.mMRoomName.setTextColor(context.getResources().getColor(R.color.but_color));
        }else{
            holder.mMRoomName.setTextColor(context.getResources().getColor(R.color.text_color_primary));
        }
        holder.mMRoomName.setText(data.get(position).getName());
        String s = TimeUtils.timeDateStyle(data.get(position).getStartDate());

        holder.mItemTeamTimeTv.setText("开始时间:" +s);
        holder.mItemTeamPepoleTv.setText("....." +data.get(position).getUserCount()+"人加入");
        // Concatenating with "" makes a String, so the CharSequence overload of setText is used.
        holder.mItemTeamPriceTv.setText(data.get(position).getTotalChallengeFund()+"");
        if(data.get(position).isShowJoinBtn()){
            holder.mItemTeamJoinBt.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE, unlike GONE, keeps the button's space in the layout.
            holder.mItemTeamJoinBt.setVisibility(View.INVISIBLE);
        }

        // A list of 1, 2, or 3 or more avatars selects exactly one branch below. The header icon
        // mMUserIcon always gets the first avatar, and entries after the third are not shown, so 4
        // avatars display the first three.
        List<String> pepoles=data.get(position).getFirstFourUserAvatars();
        if(pepoles!=null&&pepoles.size()!=0){
            if(pepoles.size() == 1){
                holder.mJoninPepoleOne.setVisibility(View.VISIBLE);

                // A failed load falls back to the user icon. An IllegalArgumentException from
                // Glide ends the whole try block, so the loads after the failing call are skipped.
                try {
                    Glide.with(context).load(pepoles.get(0))
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleOne);
                    Glide.with(context).load(pepoles.get(0))
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mMUserIcon);
                } catch (IllegalArgumentException e) {
                }

                // Unused slots are hidden so a recycled row that earlier had more members shows no
                // stale avatars.
                holder.mJoninPepoleTwo.setVisibility(View.GONE);
                holder.mJoninPepoleThiree.setVisibility(View.GONE);
            }
            if(pepoles.size() == 2){
                holder.mJoninPepoleOne.setVisibility(View.VISIBLE);
                holder.mJoninPepoleTwo.setVisibility(View.VISIBLE);
                try {
                    Glide.with(context).load(pepoles.get(0))
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mMUserIcon);
                    Glide.with(context).load(pepoles.get(0))
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleOne);
                    Glide.with(context).load(pepoles.get(1))
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleTwo);
                } catch (IllegalArgumentException e) {
                }
                holder.mJoninPepoleThiree.setVisibility(View.GONE);
            }
            // All three slots are made visible here, so nothing needs hiding.
            if(pepoles.size() >= 3){
                holder.mJoninPepoleOne.setVisibility(View.VISIBLE);
                holder.mJoninPepoleTwo.setVisibility(View.VISIBLE);
                holder.mJoninPepoleThiree.setVisibility(View.VISIBLE);
                try {
                    Glide.with(context).load(pepoles.get(0))
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mMUserIcon);
                    Glide.with(context).load(pepoles.get(0))
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleOne);
                    Glide.with(context).load(pepoles.get(1))
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleTwo);
                    Glide.with(context).load(pepoles.get(2))
                            .error(Glide.with(context).load(R.mipmap.user_icon))
                            .into(holder.mJoninPepoleThiree);
                } catch (IllegalArgumentException e) {
                }
            }

        }else{
            // With no avatars all slots are hidden and the count text set above is replaced. The
            // header icon is left as it was.
            holder.mJoninPepoleOne.setVisibility(View.GONE);
            holder.mJoninPepoleTwo.setVisibility(View.GONE);
            holder.mJoninPepoleThiree.setVisibility(View.GONE);
            holder.mItemTeamPepoleTv.setText("暂无人员加入");
        }

        // Read back by onClick; it is rewritten on every bind, so a recycled view reports its
        // current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Both branches return data.size(), and an empty list gives 0.
        return data.size()==0?0:data.size();
    }

    @Override
    public void onClick(View v) {
        // Row taps are dropped while no listener is registered.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((Integer) v.getTag());
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);

    }
    //为ITEM设置监听器
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * 自定义ViewHolder类
     */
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
        public TeamBattleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
