/*
 * Renders each Challenge as a list row showing a cover image, participant count, name, fund amount
 * and a join button whose state depends on the start time and on whether the user has joined.
 * Clicking the row, or the enabled join button, opens TeamBattleDetailsActivity with the challenge
 * id. Both use the Context passed to the constructor.
 */
package com.pridatro.ljd.ui.challenge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.TeamBattleDetailsActivity;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.ui.adapter.BaseAdapter;
import com.pridatro.ljd.ui.adapter.BaseViewHolder;
import com.pridatro.ljd.utils.GlideApp;

public class ChallengeEventAdapter extends BaseAdapter<Challenge, ChallengeEventAdapter.ChallengeViewHolder> {

    private Context context;
    private ViewGroup parent;

    /**
     * The item layout goes to the base adapter, and the context is kept for image loading, colour
     * lookups and launching screens.
     */
    public ChallengeEventAdapter(Context context) {
        super(R.layout.item_challenge_event);
        this.context = context;
    }



    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, final int position) {
        // The position is stored on the holder and captured by the click listeners below, so each
        // listener uses the position from bind time.
        final Challenge item = getItem(position);
        holder.position = position;
        ImageView ivIcon = holder.getView(R.id.icon);
        TextView countTv = holder.getView(R.id.user_count);
        TextView nameTv = holder.getView(R.id.name);
        TextView priceTv = holder.getView(R.id.price);
        Button btnJoin = holder.getView(R.id.btn_join);
        GlideApp.with(context)
                .load(item.getCoverUrl())
                .centerCrop()
                .placeholder(R.mipmap.icon_round_default)
                .into(ivIcon);
        // The count is concatenated with a fixed label suffix, so a count of 12 appears as "12"
        // followed by that label.
        countTv.setText(item.getUserCount() + "人参与");
        nameTv.setText(item.getName());
        // The fund is followed by a literal ".00" and the currency unit, so a fund of 50 is shown
        // as "50.00" plus the unit.
        priceTv.setText((item.getTotalChallengeFund()) + ".00元");
        btnJoin.setVisibility(View.VISIBLE);
        // The start date is treated as epoch milliseconds and compared against the device clock.
        boolean isBegin = System.currentTimeMillis() > item.getStartDate();
        // Once the challenge has started or the user has joined, the button is disabled and grey.
        // Its label reads started when the start time has passed and not started otherwise.
        if (isBegin || item.isJoin()) {
            btnJoin.setClickable(false);
            btnJoin.setEnabled(false);
            btnJoin.setText(isBegin ? "已开始" : "未开始");
            btnJoin.setTextColor(context.getResources().getColor(R.color.text_color_tertiary));
            btnJoin.setBackgroundResource(R.drawable.ic_btn_gray_radius_16);
        } else {
            if (!item.isJoin()) {
                btnJoin.setClickable(true);
                btnJoin.setEnabled(true);
                btnJoin.setText("立即加入");
                btnJoin.setTextColor(context.getResources().getColor(R.color.text_color_primary));
                btnJoin.setBackgroundResource(R.drawable.ic_btn_accent_radius_16);
                btnJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeamBattleDetailsActivity.launch(context, item.getId());
                    }
                });
            } else {
                btnJoin.setVisibility(View.INVISIBLE);
            }
        }

        // A row click is passed to onItemClick, which subclasses may override.
        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(ChallengeEventAdapter.this, v, position);
            }
        });
    }

    /**
     * Looks the challenge up again by position and opens its details screen.
     */
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        TeamBattleDetailsActivity.launch(context, getItem(position).getId());
    }

    public static class ChallengeViewHolder extends BaseViewHolder {
        /**
         * Reassigned on every bind, so it always matches the row the holder currently shows.
         */
        public int position;

        public ChallengeViewHolder(View view) {
            super(view);
        }
    }
}
