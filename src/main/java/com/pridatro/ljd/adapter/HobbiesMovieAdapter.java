/*
 * Shows the movie hobby tags as chips that can be selected by name. setPostion adds or removes one
 * name, setPostionList replaces the selection with a shared list, and getPostionList hands it
 * back. convert styles a chip as selected when its trimmed hobby name is in the list; the owner
 * refreshes the adapter after a change.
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

public class HobbiesMovieAdapter extends BaseQuickAdapter<HobbiesBean.DataBean.HobbyListBean, BaseViewHolder> {
    private ArrayList<String> postionList = new ArrayList<>();

    public HobbiesMovieAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Assigns the caller's list directly, so later toggles show up in the caller's list as well.
     */
    public void setPostionList(ArrayList<String> postionList) {
        this.postionList = postionList;
    }

    /**
     * Toggle: with selection [Drama], a call with Drama empties the list and a call with Comedy
     * gives [Drama, Comedy].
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
        // Trimming the hobby before the lookup lets a label with spaces around it still match a
        // stored name.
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
