package com.pridatro.ljd.entity;

import android.view.View;

import com.pridatro.ljd.R;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Red-dot counts from api/user/red_spot. A count above 0 shows a number, 0 shows a plain dot and a
 * negative count shows nothing, the same rule SettingActivity and UserTabAdapter apply.
 */
public class UnreadMessageCount {
    private int checkForUpdate;
    private int useHelp;
    private int myRenwuX;
    private int myVisitorCount;
    private int myInviteForGiftCount;
    private int myMedalCount;
    private int myPublicWelfare;
    private int myWalletCount;
    private int settingSetAlipay;
    private int settingSetWechat;
    private int settingSetPasswdCount;
    private int settingSetPayPasswdCount;
    private int settingSetPhoneCount;
    private int taskCanjiadeWeitijiaoCount;
    private int taskCanjiadeShenhezhongCount;
    private int taskCanjiadePassedCount;
    private int taskCanjiadeNotpassedCount;

    public UnreadMessageCount() {
    }

    /**
     * Shows number on view with the rule above and returns the badge. The badge is kept in the
     * view's tag under R.id.badge, so calling this again for the same view updates that badge
     * instead of stacking a new one; badge(view, -1) hides it. view must have a parent.
     */
    public static Badge badge(View view, int number) {
        Badge badge;
        Object tag = view.getTag(R.id.badge);
        if (tag instanceof Badge) {
            badge = (Badge) tag;
        } else {
            badge = new QBadgeView(view.getContext()).bindTarget(view);
            badge.setBadgeTextSize(8, true);
            view.setTag(R.id.badge, badge);
        }
        if (number > 0) {
            badge.setBadgePadding(8, true);
            badge.setBadgeNumber(number);
        } else if (number == 0) {
            badge.setBadgePadding(5, true);
            badge.setBadgeNumber(-1);
        } else {
            badge.hide(false);
        }
        return badge;
    }

    public int getCheckForUpdate() {
        return checkForUpdate;
    }

    public int getUseHelp() {
        return useHelp;
    }

    public int getMyRenwuX() {
        return myRenwuX;
    }

    public int getMyVisitorCount() {
        return myVisitorCount;
    }

    public int getMyInviteForGiftCount() {
        return myInviteForGiftCount;
    }

    public int getMyMedalCount() {
        return myMedalCount;
    }

    public int getMyPublicWelfare() {
        return myPublicWelfare;
    }

    public int getMyWalletCount() {
        return myWalletCount;
    }

    public int getSettingSetAlipay() {
        return settingSetAlipay;
    }

    public int getSettingSetWechat() {
        return settingSetWechat;
    }

    public int getSettingSetPasswdCount() {
        return settingSetPasswdCount;
    }

    public int getSettingSetPayPasswdCount() {
        return settingSetPayPasswdCount;
    }

    public int getSettingSetPhoneCount() {
        return settingSetPhoneCount;
    }

    public int getTaskCanjiadeWeitijiaoCount() {
        return taskCanjiadeWeitijiaoCount;
    }

    public int getTaskCanjiadeShenhezhongCount() {
        return taskCanjiadeShenhezhongCount;
    }

    public int getTaskCanjiadePassedCount() {
        return taskCanjiadePassedCount;
    }

    public int getTaskCanjiadeNotpassedCount() {
        return taskCanjiadeNotpassedCount;
    }
}
