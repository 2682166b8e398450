/*
 * Shows the travel hobby tags as chips that can be toggled by name. A caller toggles with
 * setPostion or seeds the selection with setPostionList, refreshes the adapter, and reads the
 * result back with getPostionList. convert checks each trimmed hobby name against the list to
 * choose between the selected and the plain chip style.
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

public class HobbiesTravelAdapter extends BaseQuickAdapter<HobbiesBean.DataBean.HobbyListBean, BaseViewHolder> {
    private ArrayList<String> postionList = new ArrayList<>();

    public HobbiesTravelAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * The list is kept by reference and not copied, so it stays shared with whoever passed it in.
     */
    public void setPostionList(ArrayList<String> postionList) {
        this.postionList = postionList;
    }

    /**
     * Toggle: a present name is removed through equals, an absent one is appended. Two calls with
     * one name leave the list as it was.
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
        // Trimming the hobby before the lookup means the stored names are compared without
        // surrounding spaces.
        if (!Utils.listContainsElement(postionList, item.getHobby().trim())) {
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
