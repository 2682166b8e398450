/*
 * Binds Challenge items to rows of a BaseAdapter list: each bind fills the cover image,
 * participant count, name, fund and optional bonus, then puts the join button into one of three
 * states. The join button and the whole row both open TeamBattleDetailsActivity with the item's
 * id; the row goes through onItemClick. The Context passed to the constructor is used for image
 * loading, colors and launching, so it must stay valid while the list is shown.
 */
package com.pridatro.ljd.ui.challenge.adapter;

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

public class ChallengeAdapter extends BaseAdapter<Challenge, ChallengeAdapter.ChallengeViewHolder> {

    private Context context;
    private ViewGroup parent;

    /**
     * Uses item_challenge_event as the row layout; a layout given to the other constructor must
     * still contain every view id looked up during binding.
     */
    public ChallengeAdapter(Context context) {
        super(R.layout.item_challenge_event);
        this.context = context;
    }

    public ChallengeAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {

        final Challenge item = getItem(position);
        final ImageView icon;
        TextView _userCount, name, price, initialBonus;
        Button joinBtn;
        // Stores the bound position on the holder; the row click listener below captures the
        // position parameter directly, not this field.
        holder.position = position;
        icon = holder.getView(R.id.icon);
        _userCount = holder.getView(R.id.user_count);
        name = holder.getView(R.id.name);
        price = holder.getView(R.id.price);
        joinBtn = holder.getView(R.id.btn_join);
        initialBonus = holder.getView(R.id.initial_bonus);

        // The bonus label appears only for positive values; zero or negative hides it with GONE so
        // it takes no space.
        int _initialBonus = item.getInitialBonus();
        if (_initialBonus > 0) {
            initialBonus.setVisibility(View.VISIBLE);
            initialBonus.setText(String.valueOf(_initialBonus));
        } else {
            initialBonus.setVisibility(View.GONE);
        }
        GlideApp.with(context)
                .load(item.getCoverUrl())
                .centerCrop()
                .placeholder(R.mipmap.icon_round_default)
                .into(icon);

        _userCount.setText(item.getUserCount() + "人参与");
        name.setText(item.getName());
        // The fund gets a literal ".00" suffix rather than decimal formatting, so a total of 50
        // shows as "50.00元".
        price.setText(item.getTotalChallengeFund() + ".00元");
        // Reset on every bind because a recycled row may still be INVISIBLE from an already joined
        // item.
        joinBtn.setVisibility(View.VISIBLE);

        // When the item hides the join action, status above 1 labels the button started and 1 or
        // less not started; for example, status 2 gives "已开始". The button is disabled and given
        // the gray background.
        if (!item.getShowJoinBtn()) {
            joinBtn.setClickable(false);
            joinBtn.setEnabled(false);//将按钮设置为不可点击
            String sTate = item.getStatus() > 1 ? "已开始" : "未开始";
            joinBtn.setText(sTate);
            joinBtn.setTextColor(context.getResources().getColor(R.color.white));
            joinBtn.setBackgroundResource(R.drawable.ic_btn_gray_radius_16); //未开始或已开始时设置为灰色的背景
        } else {
            // If the user has not joined, the button is enabled and opens the details screen. If
            // they have joined, INVISIBLE hides the button but keeps its space, so the row layout
            // does not shift.
            if (!item.isJoin()) {
                joinBtn.setClickable(true);
                joinBtn.setEnabled(true);//将按钮设置为可点击
                joinBtn.setText("立即加入");
                joinBtn.setTextColor(context.getResources().getColor(R.color.white));
                joinBtn.setBackgroundResource(R.drawable.butten_radius16);
                joinBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeamBattleDetailsActivity.launch(context, item.getId());
                    }
                });
            } else {
                joinBtn.setVisibility(View.INVISIBLE);
            }
        }

        holder.itemView.setClickable(true);
        // Row taps are routed through onItemClick, so a subclass can override that method to
        // change what a tap opens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(ChallengeAdapter.this, v, position);
            }
        });

    }

    public static class ChallengeViewHolder extends BaseViewHolder {

        public int position;

        public ChallengeViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the item again by position and opens the same details screen as the join button.
     */
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        TeamBattleDetailsActivity.launch(context, getItem(position).getId());
    }
}
