package com.pridatro.ljd.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.adapter.CircleOfXAdapter;
import com.pridatro.ljd.ui.AVVideoPlayerActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.widget.shinebutton.ShineButton;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Videos: the full-screen videos opened from a video post of the nearby tab, their comments sheet, the official challenge's template video. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest extends ServerTestBase {
    private static final String VIDEO = "&video=http://img.uploads.example/default_avatar.png&videoWidth=720&videoHeight=1280";

    /** The hot page of the nearby tab's posts, with its rows laid out. */
    private static RecyclerView feed(HomeActivity home) {
        View content = home.findViewById(android.R.id.content);
        RecyclerView list = (RecyclerView) find(content, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof CircleOfXAdapter);
        if (list == null) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    /** Opens the full-screen videos from the newest video post on the nearby tab's posts. */
    private static DelegateFragmentActivity videos(HomeActivity home) throws Exception {
        click(home, R.id.dynamic);
        waitUntil(() -> feed(home) != null && feed(home).getAdapter().getItemCount() > 0);
        feed(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return opened(home, DelegateFragmentActivity.class);
    }

    /** The page of the vertical pager showing that post's text. */
    private static View page(DelegateFragmentActivity screen, String text) {
        shows(screen, text);
        View content = screen.findViewById(android.R.id.content);
        View shown = withText(content, text);
        while (shown != null && shown.getId() != R.id.view_page_2) {
            View parent = (View) shown.getParent();
            if (parent instanceof androidx.recyclerview.widget.RecyclerView) return shown;
            shown = parent;
        }
        return null;
    }

    /** The video post at that place of the videos, as the server shows it to that user. */
    private JsonObject video(String uid, int index) throws Exception {
        return new Gson().fromJson(getAs(uid, "api/v2/post/nearby_video"), JsonObject.class).getAsJsonArray("data").get(index).getAsJsonObject();
    }

    @Test
    public void aVideoRowOpensTheFullScreenVideosWhereALikeAndAFollowReachTheServer() throws Exception {
        String author = signedIn("13800012001", "secret01");
        getAs(author, "api/post/publish_new?postText=%E6%99%A8%E8%B7%91" + VIDEO);
        getAs(author, "api/post/publish_new?postText=%E5%A4%9C%E8%B7%91" + VIDEO);
        String me = signedIn("13800012002", "secret02");

        // the newest video opens first, the older one follows it from the server's next page
        DelegateFragmentActivity screen = videos(Robolectric.buildActivity(HomeActivity.class).setup().get());
        waitUntil(() -> page(screen, "晨跑") != null);
        View page = page(screen, "夜跑");
        assertTrue(page.getTop() < page(screen, "晨跑").getTop());
        assertEquals("0", ((TextView) page.findViewById(R.id.like_value)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_follow).getVisibility());

        page.findViewById(R.id.like).performClick();
        waitUntil(() -> video(me, 0).get("hasLiked").getAsBoolean());
        assertEquals("1", ((TextView) page.findViewById(R.id.like_value)).getText().toString());
        assertTrue(((ShineButton) page.findViewById(R.id.like)).isChecked());
        assertEquals(1, video(me, 0).get("likeCount").getAsInt());

        page.findViewById(R.id.user_follow).performClick();
        waitUntil(() -> video(me, 0).get("state").getAsInt() != 0);
        assertEquals(1, user(me).get("followCount").getAsInt());
        assertEquals(1, user(author).get("fansCount").getAsInt());
        assertEquals(View.GONE, page.findViewById(R.id.user_follow).getVisibility());
    }

    /** The comments the sheet lists, top to bottom, with its list laid out whole. */
    private static List<String> comments(Dialog sheet) {
        RecyclerView list = (RecyclerView) find(sheet.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.mUserName)).getText() + ":" + ((TextView) row.findViewById(R.id.mUserCommit)).getText());
        }
        return shown;
    }

    @Test
    public void theCommentsSheetListsAnotherUsersCommentsAndSendsMineButNotAnEmptyOne() throws Exception {
        String author = signedIn("13800012011", "secret11");
        getAs(author, "api/post/publish_new?postText=%E6%99%A8%E8%B7%91" + VIDEO);
        String fan = signedIn("13800012012", "secret12");
        getAs(fan, "api/user/update/nickname?nickName=%E9%98%BF%E9%A3%9E");
        int postId = video(fan, 0).get("postId").getAsInt();
        getAs(fan, "api/post/comment?postId=" + postId + "&content=%E5%A5%BD%E7%9C%8B");
        getAs(fan, "api/post/comment?postId=" + postId + "&content=%E8%B7%91%E5%BE%97%E5%BF%AB");
        String me = signedIn("13800012013", "secret13");
        getAs(me, "api/user/update/nickname?nickName=%E5%B0%8F%E6%9D%8E");

        DelegateFragmentActivity screen = videos(Robolectric.buildActivity(HomeActivity.class).setup().get());
        waitUntil(() -> page(screen, "晨跑") != null);
        View page = page(screen, "晨跑");
        assertEquals("2", ((TextView) page.findViewById(R.id.comment_value)).getText().toString());
        page.findViewById(R.id.comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitUntil(() -> comments(sheet).size() == 2);
        assertEquals(Arrays.asList("阿飞:跑得快", "阿飞:好看"), comments(sheet));

        sheet.findViewById(R.id.bootom_et).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        box.findViewById(R.id.bootom_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.isShowing());
        ((TextView) box.findViewById(R.id.bootom_et)).setText("加油");
        box.findViewById(R.id.bootom_tv).performClick();
        assertFalse(box.isShowing());
        waitUntil(() -> comments(sheet).size() == 3);
        assertEquals(Arrays.asList("小李:加油", "阿飞:跑得快", "阿飞:好看"), comments(sheet));
        assertEquals(3, video(me, 0).get("commentCount").getAsInt());

        // with the network down, a comment that can't be sent says so
        System.setProperty("ljd.server", "http://127.0.0.1:1");
        sheet.findViewById(R.id.bootom_et).performClick();
        Dialog offline = ShadowDialog.getLatestDialog();
        ((TextView) offline.findViewById(R.id.bootom_et)).setText("再来");
        offline.findViewById(R.id.bootom_tv).performClick();
        waitUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        System.setProperty("ljd.server", server.baseUrl());

        sheet.findViewById(R.id.panel_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) page.findViewById(R.id.comment_value)).getText().toString());
    }

    @Test
    public void theOfficialChallengesTemplateVideoPlaysFullScreenUntilBack() throws Exception {
        signedIn("13800012021", "secret21");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_challenge); // the recommended page: the official challenges' banner, then its detail
        ViewGroup[] pages = new ViewGroup[1];
        waitUntil(() -> !shows(home, "没有可加入挑战！") && (pages[0] = (ViewGroup) find(home.findViewById(android.R.id.content), v -> v instanceof ViewPager
                && v.getParent() instanceof XBanner)) != null && pages[0].getChildCount() > 0);
        pages[0].getChildAt(0).performClick();
        DelegateFragmentActivity detail = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> shows(detail, "官方挑战：早起三天"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.moretuch).getVisibility()); // 打卡示例
        click(detail, R.id.moretuch);
        AVVideoPlayerActivity screen = opened(detail, AVVideoPlayerActivity.class);
        byte[] video = storedFile(screen.getIntent().getData().getQueryParameter("url"));
        assertEquals("ftyp", new String(video, 4, 4, java.nio.charset.StandardCharsets.US_ASCII)); // an MP4 the server serves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertSame(screen.findViewById(R.id.mVideoView), GSYVideoManager.instance().listener());

        click(screen, R.id.av_back);
        assertTrue(screen.isFinishing());
        assertNull(GSYVideoManager.instance().listener());
    }
}
