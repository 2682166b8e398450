/*
 * Drives the home screen under Robolectric against the test server to check the challenge lists:
 * the challenge tab's joined and recommended pages, the my tab's challenge count, and the created
 * and joined lists, including the ones reached through a fan's profile. Each test first seeds
 * accounts, challenges and joins through server calls. It then builds a fresh HomeActivity and
 * walks the UI, polling with waitUntil until asynchronous loads land before it asserts anything.
 * The private list helper is called again on every poll, because a page's rows only get view
 * holders once its RecyclerView is measured and laid out.
 */
package com.pridatro.ljd.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.challenge.ChallengeRecommendFragment;
import com.pridatro.ljd.ui.challenge.ChallengeSelfFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The challenges I joined (the challenge tab's third page), and a user's created and joined challenges. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeListsJobTest extends ChallengeServerTest {
    /**
     * Takes the first RecyclerView under the root and lays it out 1080 pixels wide with unbounded
     * height, so every adapter row is bound; without this layout pass,
     * findViewHolderForAdapterPosition and text searches would see no rows.
     */
    private static RecyclerView list(View root) {
        RecyclerView list = (RecyclerView) find(root, view -> view instanceof RecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    @Test
    public void myChallengesListTheOnesIJoinedAndOpenTheirDetail() throws Exception {
        // One owner publishes two challenges, and the signed-in user joins only the first; the
        // second is the control that must stay off the joined page.
        String owner = creator("13800014101");
        int run = published(owner, "晨跑打卡", 0, DAY);
        published(owner, "早睡挑战", 0, DAY);
        String uid = signedIn("13800014102", "secret");
        getAs(uid, "api/challenge/join?challengeId=" + run);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_challenge);
        ((ViewGroup) home.findViewById(R.id.toptab)).getChildAt(2).performClick();
        // The tab click adds the page fragment asynchronously, so its view can only be read after
        // this wait.
        waitUntil(() -> fragment(home.getSupportFragmentManager().getFragments(), ChallengeSelfFragment.class) != null);
        View page = fragment(home.getSupportFragmentManager().getFragments(), ChallengeSelfFragment.class).getView();
        // The count must settle at 1 and not 2, because only the joined challenge belongs on this
        // page.
        waitUntil(() -> list(page).getAdapter().getItemCount() == 1);
        assertEquals(1, list(page).getAdapter().getItemCount());
        assertTrue(withText(list(page), "晨跑打卡") != null);
        assertTrue(withText(list(page), "早睡挑战") == null);

        // Tapping the row opens the detail screen; since the viewer has already joined, the button
        // offers the group chat instead of a join.
        list(page).findViewHolderForAdapterPosition(0).itemView.performClick();
        DelegateFragmentActivity detail = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> "晨跑打卡".equals(text(detail, R.id.team_title_tv)));
        assertEquals("进入群聊参与打卡", text(detail, R.id.team_join_button_btn));
    }

    @Test
    public void theRecommendedPageShowsTheTotalsAboveTheOpenChallenges() throws Exception {
        String owner = creator("13800014107");
        int run = published(owner, "晨跑打卡", 0, DAY);
        String uid = signedIn("13800014108", "secret");
        getAs(uid, "api/challenge/join?challengeId=" + run);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_challenge);
        ((ViewGroup) home.findViewById(R.id.toptab)).getChildAt(0).performClick();
        waitUntil(() -> fragment(home.getSupportFragmentManager().getFragments(), ChallengeRecommendFragment.class) != null);
        RecyclerView list = ((ChallengeRecommendFragment) fragment(home.getSupportFragmentManager().getFragments(), ChallengeRecommendFragment.class)).getRecyclerView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3); // the totals, the title, the challenge
        // on one screen: the totals take no more than their height
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // With the owner and one joiner on the only challenge, the totals header's join count is
        // expected to read 2.
        assertEquals("2", ((TextView) list.findViewById(R.id.AllJoinPeopleCount)).getText().toString());
        assertTrue(withText(list, "晨跑打卡") != null);
    }

    @Test
    public void theMyTabsChallengeCountOpensWhatIJoinedAndCreated() throws Exception {
        String owner = creator("13800014103");
        int run = published(owner, "晨跑打卡", 0, DAY);
        // This account joins the owner's challenge and also publishes its own, so the my tab's
        // count of 2 is one joined plus one created.
        String uid = creator("13800014104");
        getAs(uid, "api/challenge/join?challengeId=" + run);
        published(uid, "早睡挑战", 0, DAY);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        // The count arrives from the server after the tab opens, so the assertion only follows the
        // wait.
        waitUntil(() -> "2".equals(text(home, R.id.mchallenge)));
        assertEquals("2", text(home, R.id.mchallenge));
        // The list page is checked for both section headings and for one challenge under each.
        click(home, R.id.gochallenge);
        DelegateFragmentActivity challenges = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> shows(challenges, "晨跑打卡"));
        assertTrue(shows(challenges, "ta创建的"));
        assertTrue(shows(challenges, "早睡挑战"));
        assertTrue(shows(challenges, "ta加入的"));
    }

    @Test
    public void aProfileOpensTheUsersCreatedChallenges() throws Exception {
        String owner = creator("13800014105");
        published(owner, "晨跑打卡", 0, DAY);
        String me = signedIn("13800014106", "secret");
        // The owner follows the signed-in user, so the owner becomes the single row in that user's
        // fans list used below.
        getAs(owner, "api/v2/user/follow?followUid=" + me + "&type=1");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        // The path is my portrait, then my profile's fans link, then the first fan's profile, then
        // that profile's challenge link.
        click(home, R.id.user_portrait);
        DelegateFragmentActivity mine = opened(home, DelegateFragmentActivity.class);
        click(mine, R.id.gofans);
        DelegateFragmentActivity fans = opened(mine, DelegateFragmentActivity.class);
        waitUntil(() -> laidOut(fans, R.id.mRecyclerView).getAdapter().getItemCount() == 1);
        clickItem(fans, R.id.mRecyclerView, 0);
        DelegateFragmentActivity profile = opened(fans, DelegateFragmentActivity.class);
        click(profile, R.id.gochallenge);
        DelegateFragmentActivity challenges = opened(profile, DelegateFragmentActivity.class);
        waitUntil(() -> shows(challenges, "晨跑打卡"));
        assertTrue(shows(challenges, "ta创建的"));
        // Only the owner's one challenge is published in this test, so the other name must not
        // appear on the owner's lists.
        assertFalse(shows(challenges, "早睡挑战"));
    }
}
