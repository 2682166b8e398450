/*
 * Shows one category of hobby tags as toggleable chips, keeping the selection by hobby name rather
 * than by position. setPostion toggles a name, setPostionList replaces the whole list, and convert
 * marks a tag as selected when its trimmed name is found by Utils.listContainsElement. The adapter
 * has to be refreshed after a change before the chips restyle.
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

public class HobbiesBookAdapter extends BaseQuickAdapter<HobbiesBean.DataBean.HobbyListBean, BaseViewHolder> {
    private ArrayList<String> postionList = new ArrayList<>();

    public HobbiesBookAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    /**
     * Keeps a reference to the caller's list, so toggles made here change that list too.
     */
    public void setPostionList(ArrayList<String> postionList) {
        this.postionList = postionList;
    }
    /**
     * Toggles a name: a name already present is removed through ArrayList.remove by equals, and a
     * name not present is appended.
     */
    public void setPostion(String postion) {
        if(Utils.listContainsElement(postionList,postion)){
            postionList.remove(postion);
        }else {
            postionList.add(postion);
        }
    }

    public ArrayList<String> getPostionList() {
        return postionList;
    }

    @Override
    protected void convert(BaseViewHolder helper, HobbiesBean.DataBean.HobbyListBean item) {
        TextView nameTv = helper.getView(R.id.item_mytag_tv);
        // The hobby is trimmed before the lookup, so a stored name must be in trimmed form to show
        // as selected.
        if (!Utils.listContainsElement(postionList,item.getHobby().trim())) {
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
