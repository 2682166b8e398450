/*
 * Binds a two-person message thread, putting in front of each message a label for who sent it. The
 * other person's profile is given once at construction and is used for every row the current user
 * did not send.
 */
package com.pridatro.ljd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.CheckCommentBean;
import com.pridatro.ljd.utils.SPUtil;

import java.util.List;

public class GreetsbMessageAdapter extends BaseQuickAdapter<CheckCommentBean.DataBean.ContentBean, BaseViewHolder> {
    private CheckCommentBean.DataBean.LjdUserBean mUserData;

    public GreetsbMessageAdapter(int layoutResId, List data, CheckCommentBean.DataBean.LjdUserBean pUserData) {
        super(layoutResId, data);
        this.mUserData = pUserData;
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckCommentBean.DataBean.ContentBean item) {

        int userUid = item.getSender();
        String uid = SPUtil.getString("user_uid", "");

        // The numeric sender id is turned into a string and compared with the uid stored in shared
        // preferences under user_uid. On a match the message is labelled 我 (me); otherwise it gets
        // the other person's nickname.
        if (("" + userUid).equals(uid)) {
            holder.setText(R.id.item_greetsb_massage_info_tv, "我: " + item.getContent());

        } else {
            holder.setText(R.id.item_greetsb_massage_info_tv, mUserData.getNickName() + ": " + item.getContent());
        }


    }
}
