/*
 * Signs several users up against the test server and seeds posts, likes, comments and follows
 * through its HTTP API. It then walks the real screens from HomeActivity to a post's detail and
 * checks what they show against what the server holds. Small helpers here are shared with the
 * other post tests: enc for query values, list and row to reach laid-out RecyclerView rows, and
 * tap to click and drain the main looper. detailOpened waits out the detail screen's start-up
 * requests. Each test seeds data on the server, then drives the UI, and where a change must
 * persist it reads the server back.
 */
package com.pridatro.ljd.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.DynamicDetilsActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.adapter.CircleOfXAdapter;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.user.adapter.PostTimelineAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** A post's detail with its comments and likes tabs, reached from the feed and from the author's timeline. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailJobTest extends ServerTestBase {
    /**
     * UTF-8 form encoding keeps Chinese nicknames, post text and comments intact in query strings;
     * the tests apply it to every free-text value.
     */
    static String enc(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    /** Signs a user up under that nickname; the last one signed up is the one using the app. */
    String named(String phone, String nickName) throws Exception {
        String uid = signedIn(phone, "secret01");
        getAs(uid, "api/user/update/nickname?nickName=" + enc(nickName));
        return uid;
    }

    /** The author publishes a text post through the server; returns its id. */
    int published(String uid, String text) throws Exception {
        getAs(uid, "api/post/publish_new?postText=" + enc(text));
        // Reads the author's own list back to learn the id, since publish_new's answer is not
        // used. The first entry is taken as the new post, which holds while the list is newest
        // first, as the timeline test expects.
        JsonArray posts = new Gson().fromJson(getAs(uid, "api/post/my_dynamic_post?lookUserId=" + uid), JsonObject.class).getAsJsonArray("data");
        return posts.get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** The first list on the screen whose adapter is of that type and holds items. */
    static RecyclerView list(Activity screen, Class<?> adapter) {
        // Matching on both the adapter type and a non-empty adapter skips empty lists of that
        // type; when none matches, callers poll until the result is non-null.
        return (RecyclerView) find(screen.getWindow().getDecorView(), view -> view instanceof RecyclerView
                && adapter.isInstance(((RecyclerView) view).getAdapter()) && ((RecyclerView) view).getAdapter().getItemCount() > 0);
    }

    static View row(RecyclerView list, int position) {
        // A fixed 1080-pixel width and an unbounded height lay out every row, so
        // findViewHolderForAdapterPosition finds a holder for any position and not only the
        // visible ones. Without this layout it returns null and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(View view) {
        view.performClick();
        // Click handlers post work to the main looper; idling runs that work so the next assertion
        // sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The detail screen that the activity opened, once both of the requests for the post that it makes
     * as it starts (initData runs in BaseActivity's onCreate and again in its own) are answered: a late
     * answer would otherwise undo a change the test makes on the screen.
     */
    static DynamicDetilsActivity detailOpened(Activity from) throws InterruptedException {
        DynamicDetilsActivity detail = opened(from, DynamicDetilsActivity.class);
        // Both start-up requests go through OkGo's client, so zero running calls on its dispatcher
        // means both have been answered.
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Their callbacks are posted to the main thread; idling applies them before the test
        // touches the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aFeedRowOpensTheDetailWithTheCommentsAndLikesOfOthers() throws Exception {
        // The third user is signed up last and so becomes the viewer, which lets the test like the
        // post as someone other than the author and the first fan.
        String author = named("13800011001", "作者甲");
        int postId = published(author, "今天跑了十公里");
        String fan = named("13800011002", "路人乙");
        getAs(fan, "api/post/like?postId=" + postId);
        getAs(fan, "api/post/comment?postId=" + postId + "&content=" + enc("真厉害"));
        named("13800011003", "看客丙");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.dynamic);
        waitUntil(() -> list(home, CircleOfXAdapter.class) != null);
        tap(row(list(home, CircleOfXAdapter.class), 0));
        DynamicDetilsActivity detail = detailOpened(home);
        // The comment count arrives with the post's data, so "(1)" shows that the detail has
        // loaded.
        waitUntil(() -> "(1)".equals(text(detail, R.id.user_comment_nub_tv)));
        assertEquals("今天跑了十公里", text(detail, R.id.user_content_tv));
        assertEquals("作者甲", text(detail, R.id.user_name_tv));
        assertEquals("(1)", text(detail, R.id.user_like_nub_tv));
        assertTrue(shows(detail, "真厉害"));

        // The Like tab lists the users who liked the post, which here is the first fan.
        click(detail, R.id.Like);
        assertTrue(shows(detail, "路人乙"));
        // Liking as the viewer raises the count from 1 to 2 and adds the viewer's name to the
        // list.
        click(detail, R.id.user_like_tv);
        waitUntil(() -> "(2)".equals(text(detail, R.id.user_like_nub_tv)));
        assertTrue(ShadowToast.showedToast("点赞成功"));
        assertTrue(shows(detail, "看客丙"));
    }

    @Test
    public void theProfileOfSomeoneIFollowCountsAndListsTheirPostsNewestFirst() throws Exception {
        String author = named("13800011021", "作者甲");
        published(author, "第一条动态");
        int newest = published(author, "第二条动态");
        String me = named("13800011022", "看客丙");
        // The follow is made on the server, so the viewer's follow list already holds the author
        // when the profile tab opens.
        getAs(me, "api/v2/user/follow?followUid=" + author + "&type=1");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        click(home, R.id.gofollow);
        DelegateFragmentActivity follows = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> shows(follows, "作者甲"));
        clickItem(follows, R.id.mRecyclerView, 0);
        DelegateFragmentActivity profile = opened(follows, DelegateFragmentActivity.class);
        // The post count and the timeline load separately, so the test waits for both.
        waitUntil(() -> "2".equals(text(profile, R.id.Instantaneous_nub_rl)) && list(profile, PostTimelineAdapter.class) != null);
        assertEquals("2", text(profile, R.id.Instantaneous_nub_rl));
        RecyclerView timeline = list(profile, PostTimelineAdapter.class);
        assertEquals(2, timeline.getAdapter().getItemCount()); // no publish header on someone else's
        // The second post in row 0 and the first post in row 1 prove the newest-first order.
        assertTrue(withText(row(timeline, 0), "第二条动态") != null);
        assertTrue(withText(row(timeline, 1), "第一条动态") != null);
        tap(row(timeline, 0));
        // The detail is opened by id, and the intent must carry the id of the newest post.
        assertEquals(newest, shadowOf(profile).getNextStartedActivity().getIntExtra(DynamicDetilsActivity.DYNAMIC_ID, 0));
    }

    @Test
    public void onMyOwnPostIReplyToACommentAndDeleteMyOwn() throws Exception {
        String author = named("13800011011", "作者甲");
        int postId = published(author, "周末去爬山");
        String fan = named("13800011012", "路人乙");
        getAs(fan, "api/post/comment?postId=" + postId + "&content=" + enc("带上我"));
        // Logging back in as the author makes the author the viewer again, since the fan was
        // signed up after them.
        loggedIn("13800011011", "secret01");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        click(home, R.id.user_portrait);
        DelegateFragmentActivity profile = opened(home, DelegateFragmentActivity.class);
        // The author's own timeline starts with a publish header, so one post makes two items.
        waitUntil(() -> list(profile, PostTimelineAdapter.class) != null && list(profile, PostTimelineAdapter.class).getAdapter().getItemCount() == 2);
        tap(row(list(profile, PostTimelineAdapter.class), 1)); // after the publish header
        DynamicDetilsActivity detail = detailOpened(profile);
        waitUntil(() -> "(1)".equals(text(detail, R.id.user_comment_nub_tv)));
        EditText input = detail.findViewById(R.id.bootom_et);

        // Text made only of spaces counts as empty, so the send is refused with a toast.
        input.setText("  ");
        click(detail, R.id.bootom_tv);
        waitUntil(() -> ShadowToast.showedToast("请输入评论内容"));
        assertTrue(ShadowToast.showedToast("请输入评论内容"));

        RecyclerView comments = detail.findViewById(R.id.mComment_rv);
        // Tapping another user's comment turns the next send into a reply to that user, as the
        // input's hint shows.
        tap(row(comments, 0).findViewById(R.id.massage));
        assertEquals("回复:@路人乙", input.getHint().toString());
        input.setText("好呀");
        click(detail, R.id.bootom_tv);
        waitUntil(() -> "(2)".equals(text(detail, R.id.user_comment_nub_tv)));
        assertTrue(shows(detail, "回复 路人乙:好呀"));
        // Reading the fan's message list from the server shows the reply reached its target; the
        // first entry there is that reply.
        JsonObject reply = new Gson().fromJson(getAs(fan, "api/post/msg_message_list?commentOrLike=2"), JsonObject.class)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(3, reply.get("type").getAsInt());
        assertEquals("好呀", reply.get("content").getAsString());

        input.setText("我自己说一句");
        click(detail, R.id.bootom_tv);
        waitUntil(() -> "(3)".equals(text(detail, R.id.user_comment_nub_tv)));
        // The list now holds the fan's comment, the reply and the author's own comment, so
        // position 2 is the author's. Tapping one's own comment asks whether to delete it.
        tap(row(comments, 2).findViewById(R.id.massage));
        View confirm = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(confirm);
        waitUntil(() -> "(2)".equals(text(detail, R.id.user_comment_nub_tv)));
        assertFalse(shows(detail, "我自己说一句"));
        // The server also holds two comments afterwards, so the deletion did not happen only on
        // screen.
        JsonObject shown = new Gson().fromJson(getAs(author, "api/post/detail2?postId=" + postId), JsonObject.class).getAsJsonObject("data");
        assertEquals(2, shown.getAsJsonArray("comments").size());
    }
}
