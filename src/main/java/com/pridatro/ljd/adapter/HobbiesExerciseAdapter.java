/*
 * Shows the exercise hobby tags as chips that can be toggled by name. setPostion flips a name in
 * the selection list and setPostionList swaps in a shared list. convert sets the label on every
 * bind and picks the selected or plain style by looking up the trimmed name. The caller refreshes
 * the adapter after each change.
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

public class HobbiesExerciseAdapter extends BaseQuickAdapter<HobbiesBean.DataBean.HobbyListBean, BaseViewHolder> {
    private ArrayList<String> postionList = new ArrayList<>();

    public HobbiesExerciseAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    /**
     * The list is stored by reference, so it is shared with the caller and not copied.
     */
    public void setPostionList(ArrayList<String> postionList) {
        this.postionList = postionList;
    }
    /**
     * A name that is present is removed and an absent one is added, so calling twice with the same
     * name restores the original selection.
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
        nameTv.setText(item.getHobby());
        // The lookup uses the trimmed hobby name, so a name with surrounding spaces matches its
        // trimmed entry in the list.
        if (!Utils.listContainsElement(postionList,item.getHobby().trim())) {
            nameTv.setTextColor(0xff888888);
            nameTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_participant_label));
        } else {
            nameTv.setTextColor(0xffffffff);
            nameTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_participant_label_ed));
        }
    }
}
