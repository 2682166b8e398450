/*
 * Binds each donation record to a list row with a fixed label, the formatted pay time and the
 * amount. The time and amount are set only when present.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.LjdPublicWelfareJuankuanOrder;
import com.pridatro.ljd.utils.TimeUtils;

import java.util.List;

public class RecordsofcontributionsAdapter extends BaseQuickAdapter<LjdPublicWelfareJuankuanOrder, BaseViewHolder> {
    public RecordsofcontributionsAdapter(int layoutResId, @Nullable List<LjdPublicWelfareJuankuanOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LjdPublicWelfareJuankuanOrder item) {
        TextView who = helper.getView(R.id.who);
        who.setText("我援助了");
        if (item.getPayTime() != null) {
            TextView title = helper.getView(R.id.title);
            title.setText(TimeUtils.timeTodated(item.getPayTime()) + "");

        }
        if (item.getMoney() != null) {
            TextView mony = helper.getView(R.id.mony);
            mony.setText(item.getMoney() + "");

        }
        // The third child of the label's parent must be a TextView, and its compound drawables are
        // cleared.
        ViewGroup who_parent = (ViewGroup) helper.getView(R.id.who).getParent();
        TextView who_b = (TextView) who_parent.getChildAt(2);
        who_b.setCompoundDrawables(null,null,null,null);

        // The bottom view gets a listener that does nothing, which makes it clickable and consumes
        // taps on it.
        helper.getView(R.id.bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
