/*
 * Lists users, each with an avatar, a name colored by member level, a time, and a follow button
 * whose label and style come from the model's state. onCreateViewHolder sends clicks on the button
 * and on the whole row to the item-child click callback. findPostion and updateUserModel let a
 * caller merge a changed UserModel into the matching row by user id.
 */
package com.pridatro.ljd.ui.user.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;

public class UserAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder>  {
    protected Fragment fragment;

    public UserAdapter(Fragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    public UserModel getFristData() {
        // An empty list returns a new UserModel instead of null, so callers never need a null
        // check.
        return getItemCount() <= 0 ? new UserModel() : getItem(0);
    }

    public UserModel getLastData() {
        return getItemCount() <= 0 ? new UserModel() : getItem(getItemCount() - 1);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.addOnClickListener(R.id.state);
        // A row with no id gets R.id.item, because addOnClickListener needs an id to route the
        // click.
        int id = holder.itemView.getId();
        if (id == View.NO_ID) {
            id = R.id.item;
            holder.itemView.setId(id);
        }
        holder.addOnClickListener(id);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        ImageView avatarImage = helper.getView(R.id.avatar);
        TextView nameText = helper.getView(R.id.name);
        TextView contentText = helper.getView(R.id.content);
        TextView timeText = helper.getView(R.id.time);
        TextView stateText = helper.getView(R.id.state);
        ImageView memberImage = helper.getView(R.id.member_icon);

        GlideApp.with(fragment)
                .load(item.getAvatar())
                .placeholder(R.color.color_placeholder)
                .into(avatarImage);
        nameText.setText(item.getDisplayName());
        if(item.getUser()!=null){
            // The name color and the member icon change only when a User is attached; otherwise
            // the recycled row keeps its previous state.
            if(item.getUser().getMemberLevel() == 0) {
                nameText.setTextColor(0xFF656565);
                memberImage.setVisibility(View.GONE);
            }else{
                nameText.setTextColor(0xFFECB1AD);
                memberImage.setVisibility(View.VISIBLE);
            }
        }
        if (timeText != null && item.getUser() != null)
            timeText.setText(TimeUtils.getCreateTime(item.getUser().getRecordCreateTime() + ""));
        // The account id is turned into a string for the comparison, and for the signed-in user's
        // own row the button is hidden but keeps its space.
        if((item.getUserId()).equals(LJContextStorage.getInstance().getAccountId()+"")){
            stateText.setVisibility(View.INVISIBLE);
        }else
            stateText.setVisibility(View.VISIBLE);
        contentText.setText("关注了你");
        // A state other than 0, 1 or 2 leaves the button showing whatever a recycled holder last
        // displayed.
        switch (item.getState()) {
            case 0:
                stateText.setText("关注");
                stateText.setTextColor(0xFFffffff);
                stateText.setBackgroundResource(R.drawable.selector_btn_accent_radius_20);
                break;
            case 1:
                stateText.setText("相互关注");
                stateText.setTextColor(0xFFB5B5B5);
                stateText.setBackgroundResource(R.drawable.ic_btn_gray_radius_20);
                break;
            case 2:
                stateText.setText("已关注");
                stateText.setTextColor(0xFFB5B5B5);
                stateText.setBackgroundResource(R.drawable.ic_btn_gray_radius_20);
                break;
        }
    }


    /**
     * Linear scan by user id: returns the first matching index, or -1 when none matches.
     */
    public int findPostion(UserModel userModel) {
        for (int i = 0; i < getItemCount(); i++) {
            UserModel item = getItem(i);
            if (userModel.getUserId().equals(item.getUserId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the new follow state and the four counts into the existing item in place and returns
     * its position, or -1 if not found. The row itself is not refreshed here.
     */
    public int updateUserModel(UserModel userModel) {
        int position = findPostion(userModel);
        if (position < 0) return position;

        UserModel item = getItem(position);
        item.setState(userModel.getState());
        User user = item.getUser();

        //更新数字
        User userinfo = userModel.getUser();

        {
            user.setFansCount(userinfo.getFansCount());
            user.setChallengeCount(userinfo.getChallengeCount());
            user.setFollowCount(userinfo.getFollowCount());
            user.setDemandCount(userinfo.getDemandCount());
        }

        return position;
    }
}
