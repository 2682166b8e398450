/*
 * Shows the comments under a friends-circle post, one TextView per comment, with the sender's
 * nickname in bold HTML ahead of the comment text. Tapping the text opens the sender's user detail
 * screen.
 */
package com.pridatro.ljd.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.CircleOfFriendsBean;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;

import java.util.List;

public class FriendsDynamicDetilsCommentAdapter extends BaseQuickAdapter<CircleOfFriendsBean.DataBean.PostCommentBean, BaseViewHolder> {

    public FriendsDynamicDetilsCommentAdapter(int layoutResId, List<CircleOfFriendsBean.DataBean.PostCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CircleOfFriendsBean.DataBean.PostCommentBean item) {
        TextView infoTv = holder.getView(R.id.item_greetsb_massage_info_tv);

        String sendName = item.getSender().getNickName();
        // The value named gender is really the sender's member level. Level 0 gives a black name
        // with no colon, and level 1 gives a red name followed by a colon. Any other level sets no
        // text, so the view keeps whatever it showed before.
        int sendGender =item.getSender().getMemberLevel();
        if(sendGender==0){
            infoTv.setText(Html.fromHtml("<strong><font color=#000000>"+sendName+"</font></strong>"+" "+item.getContent()));
        }else if(sendGender==1){
            infoTv.setText(Html.fromHtml("<strong><font color=#be3840>"+sendName+":</font></strong>"+" "+item.getContent()));
        }
        infoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sender uid arrives as a string and is parsed here, and mContext is cast to
                // Activity. A parse failure or a failed cast is caught and ignored, so the tap
                // simply does nothing.
                try {
                    UIUserDetailFragment.launch((Activity) mContext, "", Integer.valueOf(item.getSenderUid()));
                }catch (Exception e){}
            }
        });
    }
}
