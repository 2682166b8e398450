/*
 * Adds a visible challenge id line to the standard challenge row. The parent binding runs first,
 * then this class shows the challenge_id view, which the default item_challenge_event layout must
 * contain.
 */
package com.pridatro.ljd.ui.challenge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.Challenge;

public class ChallengeCustomAdapter extends ChallengeAdapter {

    public ChallengeCustomAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Challenge item = getItem(position);
        TextView id = holder.getView(R.id.challenge_id);
        id.setVisibility(View.VISIBLE);
        id.setText("挑战者ID:" + item.getId());
    }
}
