/*
 * Shows rows of item_service_participant_detail in a RecyclerView. The row count is fixed at five,
 * and no data is supplied. onCreateViewHolder inflates and binds each row and registers the
 * adapter as its click listener. onBindViewHolder attaches a send-message toast and tags the row
 * with its position. onClick passes that position to the registered OnItemClickListener.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.CircleImageView;

public class ServiceParticipantAdapter extends RecyclerView.Adapter<ServiceParticipantAdapter.ServiceParticipantHolder> implements View.OnClickListener {
    private Context mContext;

    public ServiceParticipantAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ServiceParticipantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent view, so the root's layout_ attributes are not resolved
        // against the list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_participant_detail, null);
        ServiceParticipantHolder holder = new ServiceParticipantHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceParticipantHolder holder, int position) {
        // Tapping send-message only shows a short toast. No message is sent from here.
        holder.mParticipantSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "正在给对方发送消息", Toast.LENGTH_SHORT).show();
            }
        });
        // Read back by onClick. It is set on every bind because a reused row moves to a new
        // position.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer position tag. With no listener, the tap is ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((int) v.getTag());
        }

    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data, so exactly five rows are created and bound.
        return 5;
    }

    /**
     * ButterKnife.bind fills these fields through
     * ServiceParticipantAdapter$ServiceParticipantHolder_ViewBinding, so each id must exist in the
     * row layout.
     */
    public class ServiceParticipantHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mParticipantIcon)
        CircleImageView mParticipantIcon;
        @BindView(R.id.mParticipantInfo)
        TextView mParticipantInfo;
        @BindView(R.id.mParticipantLabel)
        ImageView mParticipantLabel;
        @BindView(R.id.mParticipantGrade)
        RatingBar mParticipantGrade;
        @BindView(R.id.mParticipantScore)
        TextView mParticipantScore;
        @BindView(R.id.mDistance)
        TextView mDistance;
        @BindView(R.id.mParticipantBeginTime)
        TextView mParticipantBeginTime;
        @BindView(R.id.mParticipantDay)
        TextView mParticipantDay;
        @BindView(R.id.mMoney)
        TextView mMoney;
        @BindView(R.id.mParticipantSendMessage)
        TextView mParticipantSendMessage;

        public ServiceParticipantHolder(View handView) {
            super(handView);
            ButterKnife.bind(this, handView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
