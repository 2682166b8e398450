/*
 * Shows every avatar image from a list of URL strings using the item_user_head_portraint_big row
 * layout. Unlike UserHeadPortraintAdapter, it sets no limit on the count. Each row is inflated
 * with this adapter as its click listener. Each bind loads the image and tags the row with its
 * position, and a click hands that position to the OnItemClickListener.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridatro.ljd.R;
import com.pridatro.ljd.utils.GlideApp;

import java.util.List;

public class UserHeadPortraintBigAdapter extends RecyclerView.Adapter<UserHeadPortraintBigAdapter.UserHeadPortraintBigHolder> implements View.OnClickListener {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Kept by reference from the constructor; it must not be null, because getItemCount and
     * onBindViewHolder read it without a check.
     */
    private List<String> stringList;

    public UserHeadPortraintBigAdapter(Context mContext, List<String> stringList) {
        this.mContext = mContext;
        this.stringList = stringList;
    }


    @NonNull
    @Override
    public UserHeadPortraintBigHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the root's layout_ attributes in the row layout are not applied.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_user_head_portraint_big, null);
        UserHeadPortraintBigHolder userTabHolder = new UserHeadPortraintBigHolder(inflate);
        inflate.setOnClickListener(this);
        return userTabHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull UserHeadPortraintBigHolder holder, int position) {

        // A null or blank URL shows user_icon directly; any other URL is loaded by Glide with a
        // placeholder color, and user_icon if loading fails.
        if(stringList.get(position)==null||"".equals(stringList.get(position).trim())){
            holder.mParticipantIcon.setImageResource(R.mipmap.user_icon);
        }else {
            try{
                GlideApp.with(mContext)
                        .load(stringList.get(position))
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(mContext).load(R.mipmap.user_icon))
                        .into(holder.mParticipantIcon);
            }catch (IllegalArgumentException e){

            }

        }
        // Refreshed on every bind so a recycled row reports its current position; onClick casts it
        // to Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Every entry gets a row; an empty list gives none.
        return stringList.size();
    }

    @Override
    public void onClick(View v) {
        // A click with no listener set does nothing.
        if (onItemClickListener != null) onItemClickListener.onItemClick((Integer) v.getTag());
    }




    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class UserHeadPortraintBigHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.mParticipantIcon)
        ImageView mParticipantIcon;
        public UserHeadPortraintBigHolder(View itemView) {
            super(itemView);

             ButterKnife.bind(this, itemView);
        }

    }
}
