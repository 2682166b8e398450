/*
 * Fills the rows of a sectioned list in which each MySection wraps a UserTabBean giving a tab's
 * id, name, icon and whether its divider line shows. On every bind, convert reads the unread
 * counters from LJContextStorage and, depending on the tab id, shows a number badge, a dot badge
 * or nothing. The points tab instead shows the user's integral in the right-hand text. Each row's
 * badge is created once and cached as the tag of its muser_tab_name_tvs view, so recycled rows
 * reuse it. Section headers get no data.
 */
package com.pridatro.ljd.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.model.MySection;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.model.UserTabBean;
import com.pridatro.ljd.storage.LJContextStorage;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class UserTabAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {


    public UserTabAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);

    }

    /**
     * Headers stay as inflated from sectionHeadResId; nothing is bound to them.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {

    }


    /**
     * 获取未读计数，没有则返回新的空对象
     * @return
     */
    private UnreadMessageCount getUnreadMessageCount(){
        UnreadMessageCount unreadMessageCount = LJContextStorage.getUnreadMessageCount();
        // Falls back to a new UnreadMessageCount, so convert never has to null-check the counters.
        return unreadMessageCount==null?new UnreadMessageCount():unreadMessageCount;
    }


    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        UnreadMessageCount unreadMessageCount = getUnreadMessageCount();
        // t is the UserTabBean carried by this non-header section.
        UserTabBean t = item.t;
        TextView viewById = helper.getView(R.id.muser_tab_name_tv);
        TextView count = helper.getView(R.id.muser_tab_name_tvs);
        ImageView viewById1 = helper.getView(R.id.muser_tab_icon_tv);

        View view = helper.getView(R.id.line);
        TextView item_right_name = helper.getView(R.id.item_right_name);
        // Cleared on every bind so a recycled row never keeps points text; only tab 12 sets it
        // again.
        item_right_name.setText("");
        viewById.setText(t.getTabName());
        viewById1.setImageResource(t.getTabIcon());
        view.setVisibility(t.isLine()?View.VISIBLE:View.GONE);
        // Badge work needs the muser_tab_name_tvs view; a row layout without it skips all of it.
        if(count!=null){
            Badge badge = (Badge) count.getTag();
            // The first bind of a row view creates the badge and stores it as the tag; later
            // binds, including after recycling, reuse that same badge.
            if(badge==null){
                badge = new QBadgeView(mContext).bindTarget(count);
                badge.setBadgeGravity(Gravity.END|Gravity.CENTER_VERTICAL);
                //设置tv大小
                badge.setBadgeTextSize(8, true);
                //设置文本边距
                badge.setBadgePadding(8, true);
                // 设置阴影
                badge.setShowShadow(false);
                count.setTag(badge);
            }
            // Hiding first makes every tab start from no badge; each case below shows one only
            // when its count calls for it.
            badge.hide(false);
            // Most counters follow one rule: above 0 shows the number, exactly 0 shows a dot
            // (setBadgeNumber(-1) with padding 5), and below 0 keeps the badge hidden. For
            // example, a wallet count of 3 shows 3, 0 shows a dot, and -1 shows nothing.
            switch (t.getId()){
                //账户
                case 1:
                    int myWalletCount = unreadMessageCount.getMyWalletCount();
                    if(myWalletCount>0){
                        badge.setBadgeNumber(myWalletCount);
                    }else if(myWalletCount==0){
                        badge.setBadgePadding(5,true);
                        badge.setBadgeNumber(-1);
                    }else {
                        badge.hide(false);
                    }
                    break;
                //积分
                case 12:
                     // Points come from the stored account; with no account or user, or with 0 or
                     // fewer points, the right-hand text stays empty.
                     UserModel account = LJContextStorage.getInstance().getAccount();
                     if(account!=null&&account.getUser()!=null){
                         int integrates = account.getUser().getIntegral();
                         item_right_name.setText(integrates>0?String.valueOf(integrates):"");
                     }

                    break;
                //徽章
                case 13:
                    int myMedalCount = unreadMessageCount.getMyMedalCount();
                    if(myMedalCount>0){
                        badge.setBadgeNumber(myMedalCount);
                    }else if(myMedalCount==0){
                        badge.setBadgePadding(5,true);
                        badge.setBadgeNumber(-1);
                    }else {
                        badge.hide(false);
                    }
                    break;
                //访客
                case 6:
                    int myVisitorCount = unreadMessageCount.getMyVisitorCount();
                    if(myVisitorCount>0){
                        badge.setBadgeNumber(myVisitorCount);
                    }else if(myVisitorCount==0){
                        badge.setBadgePadding(5,true);
                        badge.setBadgeNumber(-1);
                    }else {
                        badge.hide(false);
                    }
                    break;
                //公益
                case 9:
                    int myPublicWelfare = unreadMessageCount.getMyPublicWelfare();
                    if(myPublicWelfare>0){
                        badge.setBadgeNumber(myPublicWelfare);
                    }else if(myPublicWelfare==0){
                        badge.setBadgePadding(5,true);
                        badge.setBadgeNumber(-1);
                    }else {
                        badge.hide(false);
                    }
                    break;
                //任务
                case 11:
                    int myRenwuX = unreadMessageCount.getMyRenwuX();

                    if(myRenwuX>0){
                        badge.setBadgeNumber(myRenwuX);
                    }else if(myRenwuX==0){
                        badge.setBadgePadding(5,true);
                        badge.setBadgeNumber(-1);
                    }else {
                        badge.hide(false);
                    }
                    break;
                //更新
                case 7:
                    int checkForUpdate = unreadMessageCount.getCheckForUpdate();
                    int useHelp = unreadMessageCount.getUseHelp();
                    // Shows a dot unless the two counts sum to -2 or lower: -1 and -1 give -2 and
                    // hide the badge, while -1 and 0 give -1 and show the dot.
                    if(checkForUpdate+useHelp>-2){
                        badge.setBadgePadding(5,true);
                        badge.setBadgeNumber(-1);
                    }else {
                        badge.hide(false);
                    }
                    break;
                // Tab 5 keeps the badge hidden by the earlier hide call.
                case 5:
                    break;
                case 4:
                    int myInviteForGiftCount = unreadMessageCount.getMyInviteForGiftCount();
                    if(myInviteForGiftCount>0){
                        badge.setBadgeNumber(myInviteForGiftCount);
                    }else if(myInviteForGiftCount==0){
                        badge.setBadgePadding(5,true);
                        badge.setBadgeNumber(-1);
                    }else {
                        badge.hide(false);
                    }
                    break;
                // Tab 2, like any id not listed, never shows a badge.
                case 2:
                    badge.hide(false);

                    break;

                default:
                    badge.hide(false);
            }
        }




    }
}
