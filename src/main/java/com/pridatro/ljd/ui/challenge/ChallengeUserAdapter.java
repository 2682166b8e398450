/*
 * Binds each Challenge into a list row and opens TeamBattleDetailsActivity with the challenge id
 * when a row is tapped. convert loads the icon with Glide, shortens the name, adds an official
 * badge sized to the text, and picks a state badge and its margins from getState. It also shows a
 * check-in review label from getDakaState and rebuilds a strip of day cells. Recycled holders keep
 * their old view state, so convert resets or overwrites every view it touches on each bind.
 */
package com.pridatro.ljd.ui.challenge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.TeamBattleDetailsActivity;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;

public class ChallengeUserAdapter extends BaseQuickAdapter<Challenge, ChallengeUserAdapter.ChallengeViewHolder> {

    private Context context;

    public ChallengeUserAdapter(Context context) {
        super(R.layout.item_challenge_user);
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the click callback, and the id of the item at that
                // position is what the details screen is opened with.
                TeamBattleDetailsActivity.launch(context, ChallengeUserAdapter.this.getItem(position).getId());
            }
        });
    }

    @Override
    protected void convert(ChallengeViewHolder helper, Challenge item) {
        GlideApp.with(context).load(item.getIcon())
                .centerCrop()
                .placeholder(R.color.color_placeholder)
                .into(helper.icon);
        String name = item.getName();
        if (name != null) {
            // Names over six characters are cut to the first six plus "...", so an 8-character
            // name shows 6 characters and the ellipsis. A null name sets no text, so a recycled
            // row keeps whatever it showed before.
            if (name.length() > 6)
                helper.name.setText(name.substring(0, 6) + "...");
            else
                helper.name.setText(name);
        }

        Drawable drawable = null;
        if (item.isOfficial()) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_challenge_official, context.getTheme());
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the badge gets a square
            // bound equal to the text size in pixels and matches the line height.
            int h = (int) helper.name.getTextSize();
            drawable.setBounds(0, 0, h, h);
        }
        // This runs even when drawable is null, which clears an official badge left on a recycled
        // row.
        helper.name.setCompoundDrawables(null, null, drawable, null);

        helper.time.setText(TimeUtils.timeDateStyle(item.getStartDate()));

        int state = item.getState();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.state.getLayoutParams();
        // State 1 falls through into case 2 and shares its margin and badge code, with the ternary
        // choosing the started or ongoing icon. State 3 falls into case 4 in the same way,
        // choosing the fail or seal icon. Any other state leaves the badge image and margins as
        // they were.
        switch (state) {
            case 1:
                helper.day.setVisibility(View.GONE);
            case 2:
                Resources resources = helper.itemView.getResources();
                int top = resources.getDimensionPixelSize(R.dimen.dp_4);
                int rt = resources.getDimensionPixelSize(R.dimen.dp_16);
                params.setMargins(0, top, rt, 0);
                helper.state.setImageResource(state == 1 ? R.mipmap.icon_challenge_started : R.mipmap.icon_challenge_ongoing);
                helper.day.setVisibility(View.VISIBLE);
                break;
            case 3:
                helper.day.setVisibility(View.GONE);
                helper.challenge_punch.setVisibility(View.GONE);
            case 4:
                params.setMargins(0, 0, 0, 0);
                helper.state.setImageResource(state == 3 ? R.mipmap.icon_challenge_fail : R.mipmap.icon_challenge_seal);
                helper.day.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The margins were changed on the existing params object, and setting it back makes the
        // view apply the new margins.
        helper.state.setLayoutParams(params);

        // These defaults are restored before the switch because a recycled holder may still show
        // the layout or retry view from an earlier item.
        helper.dakastateLayout.setVisibility(View.VISIBLE);
        helper.dakaStateRe.setVisibility(View.GONE);

        // Values 2, 3 and 4 each set label text and colour, and only 4 also shows the retry view.
        // Any other value clears the label and hides its layout.
        switch (item.getDakaState()) {
            case 2:
                helper.dakastate.setText("审核成功");
                helper.dakastate.setTextColor(0xFF52E791);
                break;
            case 3:
                helper.dakastate.setText("审核中");
                helper.dakastate.setTextColor(0xFFF6B48C);
                break;
            case 4:
                helper.dakastate.setText("审核失败");
                helper.dakastate.setTextColor(0xFFF26C70);
                helper.dakaStateRe.setVisibility(View.VISIBLE);
                break;
            default:
                helper.dakastate.setText("");
                helper.dakastateLayout.setVisibility(View.GONE);
                break;
        }

        // The punch view shows only when getDakaState and getState are both 2. This also overrides
        // the hide done in case 3 above.
        if (item.getDakaState() == 2 && item.getState() == 2){
            helper.challenge_punch.setVisibility(View.VISIBLE);
        }else {
            helper.challenge_punch.setVisibility(View.GONE);
        }


        // Worked case: days 5 and dakaDays 2 give cells 0 and 1 in the highlight colour and cells
        // 2 to 4 in grey. Only cell 4 uses the margin-free params.
        int scope = item.getDays();
        int count = item.getDakaDays();
        LinearLayout linearLayout = helper.day;

        // The holder is reused, so old cells are removed first; otherwise cells from earlier items
        // would pile up.
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        // Weight 1 with MATCH_PARENT makes every cell an equal share of the strip. The right gap
        // is 15 raw pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.setMargins(0, 0, 15, 0);
        // Used only for the last cell, so the strip ends flush with no trailing gap.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params1.weight = 1;
        params1.setMargins(0, 0, 0, 0);
        // one cell per challenge day; checked-in days get the highlight colour, the last cell has no right margin
        for (int i = 0; i < scope; ++i) {
            if (i < count) {
                TextView textView = new TextView(mContext);
                textView.setBackgroundColor(0xFF8587EE);
                if (linearLayout != null) {
                    if (i == scope - 1) {
                        linearLayout.addView(textView, params1);
                    } else linearLayout.addView(textView, layoutParams);
                }
            } else {
                TextView textView = new TextView(mContext);
                textView.setBackgroundColor(0xFFDEDEDE);
                if (linearLayout != null) {
                    if (i == scope - 1) {
                        linearLayout.addView(textView, params1);
                    } else linearLayout.addView(textView, layoutParams);
                }
            }
        }


    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The bound position is stored on the holder after the base class has bound it.
        holder.position=position;
    }

    public static class ChallengeViewHolder extends BaseViewHolder {

        public int position;
        /**
         * Java runs these field initializers after super(view) returns, so getView can already
         * find the children of the row view here.
         */
        ImageView icon = this.getView(R.id.icon);
        TextView name = this.getView(R.id.name);
        TextView time = this.getView(R.id.time);
        ImageView state = this.getView(R.id.state);
        TextView dakastate = this.getView(R.id.dakastate);
        View dakastateLayout = this.getView(R.id.dakastate_layout);
        LinearLayout day = this.getView(R.id.day);
        View dakaStateRe = this.getView(R.id.daka_state_re);
        ImageView challenge_punch = this.getView(R.id.challenge_punch);

        public ChallengeViewHolder(View view) {
            super(view);
        }
    }
}
