/*
 * Lists team members from TeamUserBean.DataBean items, using the same item_team_group_members row
 * layout and binding steps as TeamGroupMembersAdapter. Rows are created with the adapter as their
 * click listener. Each row is bound with the nickname, level color, avatar and mOut marker, and
 * tagged with its position so onClick can pass it to the registered OnItemClickListener. Avatar
 * loads go through GlideApp with a color placeholder.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.TeamUserBean;
import com.pridatro.ljd.utils.GlideApp;

import java.util.List;

public class TeamGroupMembersAdapters extends RecyclerView.Adapter<TeamGroupMembersAdapters.TeamGroupMembersHolder> implements View.OnClickListener {

    public static class TeamGroupMembersHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_team_iv)
        ImageView mItemTeamIv;
        @BindView(R.id.item_team_tv)
        TextView mItemTeamTv;
        @BindView(R.id.mOut)
        ImageView mOut;
        public TeamGroupMembersHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private Context context;
    List<TeamUserBean.DataBean> data;

    public TeamGroupMembersAdapters(Context context, List<TeamUserBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public TeamGroupMembersAdapters.TeamGroupMembersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_team_group_members, null);
        TeamGroupMembersAdapters.TeamGroupMembersHolder mTeamGroupMembersHolder = new TeamGroupMembersAdapters.TeamGroupMembersHolder(root);

        root.setOnClickListener(this);
        return mTeamGroupMembersHolder;
    }

    @Override
    public void onBindViewHolder(TeamGroupMembersAdapters.TeamGroupMembersHolder holder, int position) {
        holder.mItemTeamTv.setText(data.get(position).getNickName());
        int memberLevel = data.get(position).getMemberLevel();
        // Only levels 0 (gray) and 1 (red) set a color. Other levels keep the color the recycled
        // row already had.
        if ( memberLevel == 0)
        {
            holder.mItemTeamTv.setTextColor(Color.rgb(119, 119 ,119));
        } else if (memberLevel == 1){
            holder.mItemTeamTv.setTextColor(Color.rgb(190, 56 ,64));
        }

        // color_placeholder shows while loading and user_icon shows on error. An
        // IllegalArgumentException from GlideApp is swallowed so the mOut update below still runs.
        try {
            GlideApp.with(context)
                    .load(data.get(position).getAvatar())
                    .placeholder(R.color.color_placeholder)
                    .error(Glide.with(context).load(R.mipmap.user_icon))
                    .into(holder.mItemTeamIv);
        } catch (IllegalArgumentException e){
        }

        // onClick casts this tag back to Integer to find the row's position.
        holder.itemView.setTag(position);
        // Status 3 shows mOut. Any other status hides it, so a recycled row does not keep the
        // marker.
        if (data.get(position).getStatus() == 3){
            //淘汰
            holder.mOut.setVisibility(View.VISIBLE);
        } else {
            holder.mOut.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Equals data.size() in every case. Null data throws.
        return data.size() != 0 ? data.size() : 0;
    }


    /**
     * Null until setOnItemClickListener is called. Clicks are dropped while it is null.
     */
    private TeamGroupMembersAdapters.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(TeamGroupMembersAdapters.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((Integer) view.getTag());
        }
    }
}
