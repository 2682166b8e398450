/*
 * Checks the message tab's likes list. A picture post is liked and commented on through the
 * server, and the author logs back in. The list must then show only the like, open the picture
 * full size from the row's image, and open the post's detail from the row's text. The test borrows
 * PostDetailJobTest's helpers for encoding, finding a list, laying out a row and tapping.
 */
package com.pridatro.ljd.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.DynamicDetilsActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.adapter.DynamicMassageAdapter;
import com.pridatro.ljd.ui.DelegateFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The likes another user gives my posts, listed from the message tab. */
@RunWith(RobolectricTestRunner.class)
public class PostMessagesJobTest extends ServerTestBase {
    @Test
    public void aLikeOnMyPictureShowsOnTheMessageTabAndOpensThePost() throws Exception {
        String picture = "http://img.uploads.example/summit.jpg";
        String author = signedIn("13800011101", "secret01");
        // pics takes a JSON array of picture URLs, URL-encoded as a single query value.
        getAs(author, "api/post/publish_new?postText=" + PostDetailJobTest.enc("山顶") + "&pics=" + PostDetailJobTest.enc("[\"" + picture + "\"]"));
        String fan = signedIn("13800011102", "secret02");
        getAs(fan, "api/user/update/nickname?nickName=" + PostDetailJobTest.enc("路人乙"));
        // The post is addressed as id 1, the only post published in this test.
        getAs(fan, "api/post/like?postId=1");
        getAs(fan, "api/post/comment?postId=1&content=" + PostDetailJobTest.enc("风景真好"));
        // Logging back in makes the author the viewer, since the fan was signed up last.
        loggedIn("13800011101", "secret01");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_message);
        click(home, R.id.mSystemNotice2);
        DelegateFragmentActivity likes = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> PostDetailJobTest.list(likes, DynamicMassageAdapter.class) != null);
        RecyclerView list = PostDetailJobTest.list(likes, DynamicMassageAdapter.class);
        assertEquals(1, list.getAdapter().getItemCount()); // the likes only, not the comment
        View row = PostDetailJobTest.row(list, 0);
        assertTrue(withText(row, "路人乙") != null && withText(row, "点赞了你的动态") != null);
        assertFalse(shows(likes, "风景真好"));

        // The row's picture opens the enlarged-image screen, with the post's one picture as its
        // imgList.
        PostDetailJobTest.tap(row.findViewById(R.id.mUserPic));
        Intent enlarge = shadowOf(likes).getNextStartedActivity();
        assertEquals(ImageEnlargeActivity.class.getName(), enlarge.getComponent().getClassName());
        assertEquals(Collections.singletonList(picture), enlarge.getStringArrayListExtra("imgList"));
        PostDetailJobTest.tap(row.findViewById(R.id.massage));
        DynamicDetilsActivity detail = opened(likes, DynamicDetilsActivity.class);
        // The like count of "(1)" shows that the detail has loaded the liked post.
        waitUntil(() -> "(1)".equals(PostDetailJobTest.text(detail, R.id.user_like_nub_tv)));
        assertEquals("山顶", PostDetailJobTest.text(detail, R.id.user_content_tv));
    }
}
