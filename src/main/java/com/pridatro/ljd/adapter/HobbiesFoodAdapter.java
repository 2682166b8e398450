/*
 * Shows the food hobby tags as chips that can be toggled, keeping the selection as a list of hobby
 * names. setPostion toggles a name, setPostionList replaces the list, and getPostionList returns
 * it for saving. convert restyles each chip by whether its trimmed name is in the list, so the
 * adapter must be refreshed after a toggle.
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

public class HobbiesFoodAdapter extends BaseQuickAdapter<HobbiesBean.DataBean.HobbyListBean, BaseViewHolder> {
    private ArrayList<String> postionList = new ArrayList<>();

    public HobbiesFoodAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    /**
     * The passed list becomes the selection itself, so the caller and this adapter share one list.
     */
    public void setPostionList(ArrayList<String> postionList) {
        this.postionList = postionList;
    }
    /**
     * A name that is already selected is removed through ArrayList.remove by equals; any other
     * name is appended once.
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
        // Looking up the trimmed name means an entry saved with stray spaces does not match the
        // chip.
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
