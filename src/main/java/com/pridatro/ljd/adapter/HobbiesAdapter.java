/*
 * Shows hobby tags that the user can toggle, keeping the selection as a list of adapter positions.
 * A caller flips a position with setPostion and then refreshes the adapter. convert then styles
 * each tag as selected or unselected, depending on whether its layout position is in that list.
 */
package com.pridatro.ljd.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.HobbiesBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HobbiesAdapter extends BaseQuickAdapter<HobbiesBean.DataBean, BaseViewHolder> {
    /**
     * Each position appears at most once, because setPostion removes a position that is already
     * present instead of adding it again.
     */
    private ArrayList<Integer> postionList = new ArrayList<>();

    public HobbiesAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void setPostion(int postion) {
        // Works as a toggle: with list [1, 3], position 3 gives [1]; calling again with 3 gives
        // [1, 3].
        if (postionList.contains(postion)) {
            Iterator<Integer> iterator = postionList.iterator();
            while (iterator.hasNext()) {
                // == here unboxes the Integer and compares numbers, so it also matches values
                // outside the small-Integer cache.
                if (iterator.next() == postion)
                    iterator.remove();
            }
        } else
            postionList.add(postion);
    }

    public ArrayList<Integer> getPostionList() {
        return postionList;
    }

    @Override
    protected void convert(BaseViewHolder helper, HobbiesBean.DataBean item) {
        TextView nameTv = helper.getView(R.id.item_mytag_tv);
        // The check uses the layout position, so the selection stays with positions and not with
        // items. Changing the data moves which tags look selected.
        if (!postionList.contains(helper.getLayoutPosition())) {
            nameTv.setText(item.getHobby());
            nameTv.setTextColor(0xff888888);
            nameTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_participant_label));
        } else {
            nameTv.setText(item.getHobby());
            nameTv.setTextColor(0xffffffff);
            nameTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_participant_label_ed));
        }
    }
}
