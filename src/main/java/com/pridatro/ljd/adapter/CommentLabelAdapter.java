/*
 * Shows a list of label strings as chips and highlights those also found in a separately supplied
 * selection list. Each row's item view stores its position as a tag. The adapter itself is the
 * click listener, turning a tap into an onItemClick(position) call for the registered listener.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.ljd.R;
import com.pridatro.ljd.utils.Utils;

import java.util.List;

public class CommentLabelAdapter extends RecyclerView.Adapter<CommentLabelAdapter.CommentLabel> implements View.OnClickListener {

    private List<String> stringList;

    private Context mContext;

    /**
     * Labels to draw highlighted; onBindViewHolder checks each stringList entry against this list.
     */
    private List<String> selectWorks;


    public CommentLabelAdapter(Context context, List<String> stringList) {
        this.mContext = context;
        this.stringList = stringList;
    }

    /**
     * 选中
     */
    public void setSelectWorks(List<String> selectWorks) {

        // Only stores the reference; rows already on screen keep their look until they are
        // rebound, for example after notifyDataSetChanged.
        this.selectWorks = selectWorks;
    }


    @Override
    public CommentLabel onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_label, null);
        CommentLabel commentLabel = new CommentLabel(view);
        view.setOnClickListener(this);
        return commentLabel;
    }


    @Override
    public void onBindViewHolder(CommentLabel holder, int position) {
        holder.mParticipantLabel.setText(stringList.get(position));
        // Selected labels get the filled background and white text, others the plain background
        // and grey rgb(102, 102, 102). Both branches set both properties, so a recycled row never
        // keeps the previous label's style.
        if (Utils.listContainsElement(selectWorks, stringList.get(position))) {
            holder.mParticipantLabel.setBackgroundResource(R.drawable.shape_participant_label_ed);
            holder.mParticipantLabel.setTextColor(Color.WHITE);
        } else {
            holder.mParticipantLabel.setBackgroundResource(R.drawable.shape_participant_label);
            holder.mParticipantLabel.setTextColor(Color.rgb(102, 102, 102));
        }
        // onClick reads this tag back as an int, so it must hold the Integer position; it is the
        // position at bind time.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Does nothing when no listener has been set.
            onItemClickListener.onItemClick((int) view.getTag());
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class CommentLabel extends RecyclerView.ViewHolder {
        @BindView(R.id.mParticipantLabel)
        TextView mParticipantLabel;

        public CommentLabel(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
