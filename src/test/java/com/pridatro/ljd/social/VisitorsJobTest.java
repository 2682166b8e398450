package com.pridatro.ljd.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.MyVisitorActivity;
import com.pridatro.ljd.model.PersonPhotoBean;
import com.pridatro.ljd.ui.DelegateFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import q.rorbin.badgeview.Badge;

/** My visitors, from the "my" tab's menu: who viewed my profile, with the menu's badge. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsJobTest extends ServerTestBase {
    private static final int VISITORS = 2;

    private int visitorBadge(String uid) throws Exception {
        return new Gson().fromJson(getAs(uid, "api/user/red_spot"), JsonObject.class).getAsJsonObject("data").get("myVisitorCount").getAsInt();
    }

    private static int menuBadge(HomeActivity home) {
        View count = laidOut(home, R.id.muser_tab_rv).findViewHolderForAdapterPosition(VISITORS).itemView.findViewById(R.id.muser_tab_name_tvs);
        return count.getTag() == null ? 0 : ((Badge) count.getTag()).getBadgeNumber();
    }

    @Test
    public void aViewOfMyProfileBadgesTheMenuAndListsTheVisitor() throws Exception {
        String visitor = signedIn("13800000521", "secret21");
        getAs(visitor, "api/user/update/nickname?nickName=%E5%B0%8F%E6%9D%8E");
        String me = signedIn("13800000522", "secret22");
        getAs(visitor, "api/v2/post/person_photo?lookUserId=" + me + "&postId=0");

        HomeActivity home = ProfileFollowJobTest.myTab();
        waitUntil(() -> menuBadge(home) == 1);
        assertEquals(1, menuBadge(home));

        clickItem(home, R.id.muser_tab_rv, VISITORS);
        MyVisitorActivity visitors = opened(home, MyVisitorActivity.class);
        waitUntil(() -> shows(visitors, "小李"));
        RecyclerView.ViewHolder row = laidOut(visitors, R.id.nearby_people_recyclerView).findViewHolderForAdapterPosition(0);
        assertTrue(((TextView) row.itemView.findViewById(R.id.mVisitorRecord)).getText().toString().endsWith(" 查看了你的个人资料"));
        assertEquals(-1, visitorBadge(me));

        row.itemView.findViewById(R.id.mAllView).performClick();
        DelegateFragmentActivity profile = opened(visitors, DelegateFragmentActivity.class);
        waitUntil(() -> ("ID:" + visitor).equals(ProfileFollowJobTest.text(profile, R.id.userid)));
        assertEquals(1, visitorBadge(visitor));
    }

    @Test
    public void myProfileHeaderKeepsTheVisitorCountOfItsUser() {
        PersonPhotoBean reply = new Gson().fromJson("{\"msg\":\"success\",\"data\":{\"state\":0,\"user\":{\"uid\":7,\"visitorCount\":3}}}", PersonPhotoBean.class);
        assertEquals(3, reply.getData().getUser().getVisitorCount());
    }
}
