/*
 * Shows the music hobby tags as chips that can be toggled, keeping the chosen hobby names in a
 * list. setPostion flips one name, setPostionList adopts a list from outside, and getPostionList
 * exposes the current selection. convert always sets the label and then picks the selected or
 * plain style from a lookup of the trimmed name.
 */
package com.pridatro.ljd.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.HobbiesBean;
import com.pridatro.ljd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HobbiesMusicAdapter extends BaseQuickAdapter<HobbiesBean.DataBean.HobbyListBean, BaseViewHolder> {
    private ArrayList<String> postionList = new ArrayList<>();

    public HobbiesMusicAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Holds the given list without copying it, so both sides see every later toggle.
     */
    public void setPostionList(ArrayList<String> postionList) {
        this.postionList = postionList;
    }

    /**
     * Removes the name when the utility finds it and adds it otherwise, so a name never appears
     * twice through this method.
     */
    public void setPostion(String postion) {
        if (Utils.listContainsElement(postionList, postion)) {
            postionList.remove(postion);
        } else {
            postionList.add(postion);
        }
    }

    public ArrayList<String> getPostionList() {
        return postionList;
    }

    @Override
    protected void convert(BaseViewHolder helper, HobbiesBean.DataBean.HobbyListBean item) {
        TextView nameTv = helper.getView(R.id.item_mytag_tv);
        nameTv.setText(item.getHobby());
        // The selection is matched by the trimmed hobby name, so it does not depend on the row's
        // position.
        if (!Utils.listContainsElement(postionList, item.getHobby().trim())) {
            nameTv.setTextColor(0xff888888);
            nameTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_participant_label));
        } else {
            nameTv.setTextColor(0xffffffff);
            nameTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_participant_label_ed));
        }
    }
}
