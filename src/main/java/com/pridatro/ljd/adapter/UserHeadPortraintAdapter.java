/*
 * Shows at most four avatar images in a RecyclerView, taken from a list of image URL strings.
 * onCreateViewHolder inflates a row and registers this adapter as its click listener.
 * onBindViewHolder loads the image and tags the row with its position, and onClick hands that tag
 * to the OnItemClickListener. The list is kept by reference, so the caller's later changes show
 * once it notifies the adapter.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridatro.ljd.R;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.widget.CircleImageView;

import java.util.List;

public class UserHeadPortraintAdapter extends RecyclerView.Adapter<UserHeadPortraintAdapter.UserHeadPortraintHolder> implements View.OnClickListener {

    private List<String> mStrings;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public UserHeadPortraintAdapter(Context mContext, List<String> mStrings) {
        this.mContext = mContext;
        this.mStrings = mStrings;
    }


    @NonNull
    @Override
    public UserHeadPortraintHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent means the root's layout_ attributes in item_user_head_portraint are not
        // applied.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_user_head_portraint, null);
        UserHeadPortraintHolder UserHeadPortraintHolder = new UserHeadPortraintHolder(inflate);
        inflate.setOnClickListener(this);
        return UserHeadPortraintHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull UserHeadPortraintHolder holder, int position) {
        // A null or whitespace-only string shows the default user_icon; any other string goes to
        // Glide, with a placeholder color while loading and user_icon if loading fails.
        if(mStrings.get(position)==null||"".equals(mStrings.get(position).trim())){
            holder.mParticipantIcon.setImageResource(R.mipmap.user_icon);
        }else {
            try{
                GlideApp.with(mContext)
                        .load(mStrings.get(position))
                        .placeholder(R.color.color_placeholder)
                        .error(Glide.with(mContext).load(R.mipmap.user_icon))
                        .into(holder.mParticipantIcon);
            }catch (IllegalArgumentException e){

            }

        }
        // Set on every bind so that a recycled row reports its current position; onClick casts the
        // tag to Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and longer lists are capped: with 7 URLs only positions 0
        // to 3 are ever bound, so entries 4 to 6 never show.
        if(mStrings==null){
            return 0;
        }
        if(mStrings.size()>4){
            return 4;
        }
        return mStrings.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored.
        if (onItemClickListener != null) onItemClickListener.onItemClick((Integer) v.getTag());
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class UserHeadPortraintHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.mParticipantIcon)
        CircleImageView mParticipantIcon;
        public UserHeadPortraintHolder(View itemView) {
            super(itemView);

             ButterKnife.bind(this, itemView);
        }

    }
}
