/*
 * Shows selectable labels and tracks the selected layout positions in postionList. Labels the user
 * already has, passed in through setMyTag, are highlighted the first time they bind, and their
 * positions are added to postionList. After that, whether a row looks selected depends only on
 * that list. setPostion toggles a position but does not refresh any view, so the caller must
 * notify the adapter to see the change and can read the result through getPostionList.
 */
package com.pridatro.ljd.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.LabelsBean;
import com.pridatro.ljd.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的标签的适配器
 */

public class MyTagAdapter extends BaseQuickAdapter<LabelsBean.DataBean, BaseViewHolder> {

    private int postion = -1;
    private ArrayList<Integer> postionList = new ArrayList<>();
    private List<String> myTag = new ArrayList<>();

    public MyTagAdapter(int layoutResId, @Nullable List<LabelsBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * 切换点击的postion的选中状态
     */
    public void setPostion(int postion) {
        // Removal goes through the iterator because List.remove with an int argument removes by
        // index, not by value. Example: [2, 5] toggled with 5 becomes [2]; toggling 3 then gives
        // [2, 3].
        if (postionList.contains(postion)) {
            for (Iterator<Integer> it = postionList.iterator(); it.hasNext(); ) {
                Integer value = it.next();
                if (value.intValue() == postion) {
                    it.remove();
                }
            }
        } else {
            postionList.add(postion);
        }
    }

    /**
     * 设置用户已有的标签
     */

    public void setMyTag(List<String> myTag) {
        // Kept by reference; convert removes matched labels from it, so the caller's list shrinks
        // as rows bind.
        this.myTag = myTag;
    }

    public ArrayList<Integer> getPostionList() {
        // Returns the live list, not a copy, so changes made by the caller change the selection.
        return postionList;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelsBean.DataBean item) {
        TextView textView = helper.getView(R.id.item_mytag_tv);
        // Positions are layout positions, and labels are matched by their trimmed text but
        // displayed untrimmed.
        if (!postionList.contains(helper.getLayoutPosition())) {
            textView.setText(item.getLabel());
            textView.setTextColor(Color.GRAY);
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_participant_label));
            if (Utils.listContainsElement(myTag, item.getLabel().trim())) {
                textView.setText(item.getLabel());
                textView.setTextColor(Color.WHITE);
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_participant_label_ed));
                // Removes the first matching entry, so each label in myTag highlights only the
                // first row bound with it. That row's position is recorded in postionList, so a
                // later rebind keeps it selected until its position is toggled.
                myTag.remove(item.getLabel().trim());
                postionList.add(helper.getLayoutPosition());
            }
        } else {
            textView.setText(item.getLabel());
            textView.setTextColor(Color.WHITE);
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_participant_label_ed));
        }
    }
}
