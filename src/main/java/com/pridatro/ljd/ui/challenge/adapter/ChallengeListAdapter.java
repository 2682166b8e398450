/*
 * Renders a sectioned list of challenges. Header rows show the section title; data rows show the
 * name, official badge, fund, cover, participant count, id and a colored status label. Every
 * created holder registers its root view id for child clicks, so row taps arrive through the
 * library's child-click callback rather than an item click. Images load against the fragment
 * passed to the constructor, which ties the requests to its lifecycle.
 */
package com.pridatro.ljd.ui.challenge.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.ui.adapter.BaseGroupListAdapter;
import com.pridatro.ljd.utils.GlideApp;

public class ChallengeListAdapter extends BaseGroupListAdapter<Challenge> {

    public ChallengeListAdapter(Fragment fragment, int listLayoutResId) {
        super(fragment, listLayoutResId);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DataSectionEntity<Challenge> item) {
        helper.setText(R.id.name, item.header);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder h = super.onCreateViewHolder(parent, viewType);
        int id = h.itemView.getId();
        // A root view whose id is 0 is given R.id.item before its id is registered for child
        // clicks below.
        if (id == 0) {
            h.itemView.setId(R.id.item);
        }
        h.addOnClickListener(h.itemView.getId());
        return h;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataSectionEntity<Challenge> entity) {

        Challenge item = entity.t;
        TextView name, state, price, challengeCount, challengeId;
        ImageView avatar, official;

        name = helper.getView(R.id.name);
        official = helper.getView(R.id.official);
        state = helper.getView(R.id.state);
        price = helper.getView(R.id.price);
        challengeCount = helper.getView(R.id.challenge_count);
        challengeId = helper.getView(R.id.challenge_id);
        avatar = helper.getView(R.id.avatar);

        name.setText(item.getName());
        official.setVisibility(item.isOfficial() ? View.VISIBLE : View.GONE);
        // The literal ".00元" suffix is appended to the raw total, so 120 shows as "120.00元".
        price.setText(item.getTotalChallengeFund() + ".00元");
        GlideApp.with(fragment)
                .load(item.getCoverUrl())
                .centerCrop()
                .placeholder(R.mipmap.icon_round_default)
                .into(avatar);
        challengeCount.setText("参与人数:" + item.getUserCount() + "人");
        challengeId.setText("挑战ID:" + item.getId());
        // Visibility is reset before the switch because a recycled row may have been hidden by the
        // default case.
        state.setVisibility(View.VISIBLE);
        // Status 1 shows not started on green, 2 shows in progress on orange, and both 3 and 4
        // show ended in gray; any other value hides the label entirely.
        switch (item.getStatus()) {
            case 1:
                state.setText("未开始");
                state.setTextColor(Color.WHITE);
                state.setBackgroundColor(0xFF52E791);
                break;
            case 2:
                state.setText("进行中");
                state.setTextColor(Color.WHITE);
                state.setBackgroundColor(0xFFF6B48C);
                break;
            case 3:
            case 4:
                state.setText("已结束");
                state.setTextColor(0xFFB5B5B5);
                state.setBackgroundColor(0xFFEEEEEE);
                break;
            default:
                state.setVisibility(View.GONE);
                break;
        }

    }

}
