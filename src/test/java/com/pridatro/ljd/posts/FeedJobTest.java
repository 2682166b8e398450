/*
 * Runs the nearby tab's posts page against the test server. Helpers publish posts with location
 * headers straight to the server, set nicknames, read posts back and open the home screen at a
 * fixed place stored in SPUtil. page searches the fragment tree for one exact fragment class. rows
 * lays a RecyclerView out whole, so row and text can reach every view holder. Each test builds
 * server state first, then opens the feed and waits for the asynchronous loads before asserting on
 * rows and on the server.
 */
package com.pridatro.ljd.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.fragment.CircleOfBaseFragment;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.nearby.CircleOfNearbyFollowsFragment;
import com.pridatro.ljd.ui.nearby.CircleOfNearbyHotFragment;
import com.pridatro.ljd.ui.nearby.CircleOfXFragment;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The posts feed of the nearby tab's second page (hot, nearby, following), its rows, and the users it suggests. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest extends ServerTestBase {
    /** Where I am: the app sends it with every request. */
    static final double LAT = 31.23, LNG = 121.47;
    /**
     * A separate client lets posts be published straight to the server without going through the
     * app.
     */
    private final OkHttpClient http = new OkHttpClient();

    /** The user publishes a text post through the server from that place. */
    void publishedAt(String uid, double lat, double lng, String text) throws Exception {
        // The place travels in latitude and longitude headers. The response is closed at once
        // because only the side effect matters.
        http.newCall(new Request.Builder().url(server.baseUrl() + "api/post/publish_new")
                .header("uid", uid).header("latitude", String.valueOf(lat)).header("longitude", String.valueOf(lng))
                .post(new FormBody.Builder().add("postText", text).build()).build()).execute().close();
    }

    String named(String phone, String nickName) throws Exception {
        String uid = signedIn(phone, "secret01");
        // The nickname is URL-encoded as UTF-8, so names outside ASCII reach the server intact.
        getAs(uid, "api/user/update/nickname?nickName=" + URLEncoder.encode(nickName, "UTF-8"));
        return uid;
    }

    /** The user's posts as the server holds them, newest first. */
    JsonArray postsOf(String uid) throws Exception {
        return new Gson().fromJson(getAs(uid, "api/post/my_dynamic_post?lookUserId=" + uid), JsonObject.class).getAsJsonArray("data");
    }

    /** The nearby tab's posts page, opened by me at my place. */
    static HomeActivity feed() {
        // The stored coordinates must be written before the home screen is built, so that its
        // requests carry this place.
        SPUtil.put("Latitude", String.valueOf(LAT));
        SPUtil.put("Longitude", String.valueOf(LNG));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.dynamic);
        return home;
    }

    /** The fragment of that class on the home screen (or within its fragments), once it is made. */
    static <T extends Fragment> T page(HomeActivity home, Class<T> type) {
        return page(home.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Searches depth first. A fragment of exactly the given class is returned, and subclasses do
     * not match; otherwise its child fragments are searched. The result is null while no such
     * fragment exists yet, for example before its tab is first opened.
     */
    private static <T extends Fragment> T page(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            T found = fragment.getClass() == type ? type.cast(fragment) : page(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the tab of the posts page. */
    static void tab(HomeActivity home, int id) {
        page(home, CircleOfXFragment.class).getView().findViewById(id).performClick();
        // Idling runs the fragment transactions the tab switch started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns -1 for a page not yet made, so waitUntil conditions can poll it without a null
     * check.
     */
    static int count(CircleOfBaseFragment page) {
        return page == null ? -1 : page.getAdapter().getItemCount();
    }

    /** The page's list laid out whole. */
    static RecyclerView rows(CircleOfBaseFragment page) {
        RecyclerView list = page.getRecyclerView();
        // The list is measured 1080 wide with unbounded height, so every item is bound and not
        // only those on one screen. Without that, findViewHolderForAdapterPosition returns null
        // past the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    static View row(CircleOfBaseFragment page, int position) {
        // Fails with a NullPointerException if no holder exists at that position.
        return rows(page).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hotNearbyAndFollowingShowOtherUsersPostsAndTheListPagesOn() throws Exception {
        String far = named("13800000902", "远客");
        publishedAt(far, 39.9, 116.4, "远方的动态");
        String near = named("13800000901", "近邻");
        for (int i = 1; i <= 21; i++) publishedAt(near, LAT + 0.01, LNG, "附近的动态" + i);
        getAs(near, "api/post/like?postId=" + postsOf(far).get(0).getAsJsonObject().get("id").getAsInt());
        String me = signedIn("13800000903", "secret03");
        getAs(me, "api/v2/user/follow?followUid=" + near + "&type=1");

        HomeActivity home = feed();
        CircleOfNearbyHotFragment hot = page(home, CircleOfNearbyHotFragment.class);
        // The first page holds 20 rows: far's liked post first with 1 like, then near's newest
        // post.
        waitUntil(() -> count(hot) == 20);
        assertEquals("远方的动态", text(row(hot, 0), R.id.user_content_tv));
        assertEquals("1", text(row(hot, 0), R.id.user_like_nub));
        assertEquals("附近的动态21", text(row(hot, 1), R.id.user_content_tv));
        RecyclerView list = hot.getRecyclerView();
        // The list is laid out at 1080 by 1920 and scrolled far past its end, which loads the next
        // page. That makes 22 rows, far's post plus all 21 of near's, with near's oldest post
        // last.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 1_000_000);
        waitUntil(() -> count(hot) == 22);
        assertEquals("附近的动态1", text(row(hot, 21), R.id.user_content_tv));

        tab(home, R.id.nearly);
        // page matches exact classes, so the nearby page is the plain CircleOfBaseFragment. It
        // shows near's posts, newest first, and not the distant one.
        CircleOfBaseFragment nearby = page(home, CircleOfBaseFragment.class);
        waitUntil(() -> count(nearby) == 20);
        assertEquals("附近的动态21", text(row(nearby, 0), R.id.user_content_tv));
        assertNull(withText(rows(nearby), "远方的动态"));

        tab(home, R.id.follow);
        // The following page lists only the followed user's posts, labelled with that user's
        // nickname.
        waitUntil(() -> count(page(home, CircleOfNearbyFollowsFragment.class)) == 20);
        CircleOfNearbyFollowsFragment following = page(home, CircleOfNearbyFollowsFragment.class);
        assertEquals("近邻", text(row(following, 0), R.id.user_name_tv));
        assertNull(withText(rows(following), "远方的动态"));
    }

    @Test
    public void aRowLikesThePostFollowsItsAuthorAndDeletesMyOwnPost() throws Exception {
        String author = named("13800000911", "阿明");
        publishedAt(author, LAT, LNG, "今天跑了十公里");
        String me = signedIn("13800000912", "secret02");
        publishedAt(me, LAT, LNG, "我的第一条动态");
        int postId = postsOf(author).get(0).getAsJsonObject().get("id").getAsInt();

        HomeActivity home = feed();
        CircleOfNearbyHotFragment hot = page(home, CircleOfNearbyHotFragment.class);
        waitUntil(() -> count(hot) == 2);
        // My post, published later, is row 0, so the author's post is row 1, where the delete
        // control is hidden.
        assertEquals("今天跑了十公里", text(row(hot, 1), R.id.user_content_tv));
        assertEquals(View.INVISIBLE, row(hot, 1).findViewById(R.id.user_delete_tv).getVisibility());
        // A first tap likes the post: the count reads 1 and the server stores one like. A second
        // tap unlikes it with a toast, and the count label becomes empty rather than "0".
        tap(row(hot, 1), R.id.user_like_tv);
        waitUntil(() -> "1".equals(text(row(hot, 1), R.id.user_like_nub)));
        assertEquals("1", text(row(hot, 1), R.id.user_like_nub));
        String detail = getAs(author, "api/post/detail2?postId=" + postId);
        assertEquals(1, new Gson().fromJson(detail, JsonObject.class).getAsJsonObject("data").getAsJsonArray("likes").size());
        tap(row(hot, 1), R.id.user_like_tv);
        waitUntil(() -> ShadowToast.showedToast("取消点赞成功"));
        assertEquals("", text(row(hot, 1), R.id.user_like_nub));

        assertEquals("关注", text(row(hot, 1), R.id.state));
        // After the follow tap the button is gone and the author has one fan.
        tap(row(hot, 1), R.id.state);
        waitUntil(() -> row(hot, 1).findViewById(R.id.state).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(hot, 1).findViewById(R.id.state).getVisibility());
        assertEquals(1, user(author).get("fansCount").getAsInt());

        // Deleting my own row asks for confirmation. After the confirm button, the list drops to
        // one row, the server holds none of my posts, and the author's post moves up to row 0.
        tap(row(hot, 0), R.id.user_delete_tv);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(() -> count(hot) == 1);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(0, postsOf(me).size());
        assertEquals("今天跑了十公里", text(row(hot, 0), R.id.user_content_tv));
    }

    @Test
    public void followingNobodyTheFollowingPageSuggestsUsersToFollowAllThenShowsTheirPosts() throws Exception {
        String runner = named("13800000921", "跑者");
        publishedAt(runner, LAT, LNG, "晨跑五公里");
        String walker = named("13800000922", "走者");
        publishedAt(walker, LAT, LNG, "散步一小时");
        String me = signedIn("13800000923", "secret03");

        HomeActivity home = feed();
        tab(home, R.id.follow);
        // With no follows, the page shows suggested users, and the wait ends once the suggestion
        // view named name has been bound with a user's name.
        waitUntil(() -> page(home, CircleOfNearbyFollowsFragment.class) != null
                && "走者".equals(((TextView) page(home, CircleOfNearbyFollowsFragment.class).getView().findViewById(R.id.name)).getText().toString()));
        CircleOfNearbyFollowsFragment following = page(home, CircleOfNearbyFollowsFragment.class);
        assertEquals(View.VISIBLE, following.getView().findViewById(R.id.more).getVisibility());
        assertEquals("跑者", ((TextView) following.getView().findViewById(R.id.name0)).getText().toString());
        // gofor opens the full suggestion list, which has both users.
        following.getView().findViewById(R.id.gofor).performClick();
        DelegateFragmentActivity suggested = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> shows(suggested, "跑者"));
        RecyclerView users = laidOut(suggested, R.id.recycler_view);
        assertEquals(2, users.getAdapter().getItemCount());
        // Following the first suggestion by hand makes followCount 1. followall then follows the
        // rest, giving 2, and the following page fills with both users' posts, newest first.
        users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state).performClick();
        waitUntil(() -> shows(suggested, "已关注"));
        assertEquals(1, user(me).get("followCount").getAsInt());

        click(suggested, R.id.followall);
        waitUntil(() -> count(following) == 2);
        assertEquals(2, user(me).get("followCount").getAsInt());
        assertEquals("已关注", text(laidOut(suggested, R.id.recycler_view).findViewHolderForAdapterPosition(1).itemView, R.id.state));
        assertEquals("散步一小时", text(row(following, 0), R.id.user_content_tv));
    }

    @Test
    public void followingNobodyAndLeavingTheFollowingPageAtOnceLosesNoSuggestion() throws Exception {
        publishedAt(named("13800000931", "跑者"), LAT, LNG, "晨跑五公里");
        publishedAt(named("13800000932", "走者"), LAT, LNG, "散步一小时");
        signedIn("13800000933", "secret03");

        HomeActivity home = feed();
        View tabs = page(home, CircleOfXFragment.class).getView();
        tabs.findViewById(R.id.nearly).performClick(); // makes the following page, which asks for its posts, then for suggestions
        TextView suggestion = page(home, CircleOfNearbyFollowsFragment.class).getView().findViewById(R.id.name);
        // a moment later, before any answer: ButterKnife takes taps again once the frame has passed
        java.lang.reflect.Field taps = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is private and static, so reflection is used and no instance is passed to
        // setBoolean.
        taps.setAccessible(true);
        taps.setBoolean(null, true);
        tab(home, R.id.hot); // the following page's view goes; then the answers come
        // The suggestion view captured earlier must still receive the answer after the page's view
        // has gone.
        waitUntil(() -> "走者".equals(suggestion.getText().toString()));
        tab(home, R.id.follow);
        // On return the view is built again and must show both suggestions, so answers that came
        // while the page was away are not lost.
        waitUntil(() -> page(home, CircleOfNearbyFollowsFragment.class) != null && page(home, CircleOfNearbyFollowsFragment.class).getView() != null
                && "走者".equals(((TextView) page(home, CircleOfNearbyFollowsFragment.class).getView().findViewById(R.id.name)).getText().toString()));
        assertEquals("跑者", ((TextView) page(home, CircleOfNearbyFollowsFragment.class).getView().findViewById(R.id.name0)).getText().toString());
    }
}
