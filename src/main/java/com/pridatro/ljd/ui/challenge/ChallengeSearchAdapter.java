/*
 * Binds one row of the challenge search results in the item_challenge_search layout. It reuses
 * ChallengeAdapter's binding and then overrides parts of the row: it hides the join button, shows
 * the challenge id, and sets the name, a colour-coded status label, the total fund, the
 * participant count and the cover image.
 */
package com.pridatro.ljd.ui.challenge;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.ui.challenge.adapter.ChallengeAdapter;
import com.pridatro.ljd.utils.GlideApp;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ChallengeSearchAdapter extends ChallengeAdapter {
    public ChallengeSearchAdapter(Context context) {
        super(context, R.layout.item_challenge_search);
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, final int position) {
        // The base binding runs first, so every setting below replaces whatever the base adapter
        // put into the same views.
        super.onBindViewHolder(holder, position);
        Challenge item = getItem(position);
        Button join = (Button) holder.getView(R.id.btn_join);
        join.setVisibility(View.GONE);// 不显示参加

        TextView cid = (TextView) holder.getView(R.id.challenge_id);
        // Made visible explicitly because the base layout handling may leave it hidden, and rows
        // are recycled between positions.
        cid.setVisibility(View.VISIBLE);
        cid.setText("挑战者ID:"+item.getId());
        TextView name = (TextView) holder.getView(R.id.name);
        // Concatenating with an empty string turns the value into text for setText, so a null name
        // shows as the word null.
        name.setText(""+item.getName());
        TextView state = (TextView) holder.getView(R.id.state);
        // Maps status to a label: 0 and 1 give "not started" on green, 2 gives "in progress" on
        // orange, and 3 and 4 give "ended" in grey on light grey. Any other status leaves the
        // label's text and colours as they were before this switch.
        switch (item.getStatus()) {
            case 0:
            case 1:
                state.setText("未开始");
                state.setTextColor(Color.WHITE);
                state.setBackgroundColor(0xFF52E791);
                break;
            case 2:
                state.setText("进行时");
                state.setTextColor(Color.WHITE);
                state.setBackgroundColor(0xFFF6B48C);
                break;
            case 3:
            case 4:
                state.setText("已结束");
                state.setTextColor(0xFFB5B5B5);
                state.setBackgroundColor(0xFFEEEEEE);
                break;
        }

        TextView price = (TextView) holder.getView(R.id.price);
        // The fund value is shown as returned, followed by the yuan sign, with no number
        // formatting.
        price.setText(item.getTotalChallengeFund() + "元");

        TextView count = (TextView) holder.getView(R.id.challenge_count);
        count.setText("参与人数:" + item.getUserCount() + "人");
        QMUIRadiusImageView icon = (QMUIRadiusImageView) holder.getView(R.id.icon);
        // Any exception thrown while starting the image load is swallowed, so the rest of the row
        // is still bound and the icon keeps what it showed before.
        try {
            GlideApp.with(mContext).load(item.getCoverUrl()).into(icon);
        } catch (Exception e) {

        }
    }

}
