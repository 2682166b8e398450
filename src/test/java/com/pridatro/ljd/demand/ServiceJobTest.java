/*
 * Covers services from a buyer's side against a test server. Bob publishes a service after Amy
 * follows him, so Amy's system notices lead to its detail. The tests invite the service through
 * the order screen, chat with Bob, rate him, cancel, and meet a deleted service. detailFromNotice
 * keeps the detail as an ActivityController, so backTo can pause and resume it to stand for
 * returning from the order, rating or chat screen. Amy signs in last and so is the app's user,
 * except where Bob is logged in again.
 */
package com.pridatro.ljd.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.activity.PublishCommentActivity;
import com.pridatro.ljd.activity.ServiceDetailActivity;
import com.pridatro.ljd.activity.ServiceOrderActivity;
import com.pridatro.ljd.activity.SystemNoticeActivity;
import com.pridatro.ljd.im.activity.ChatActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import io.rong.imkit.RongExtension;

/** Services: a publisher's fans open a new service from its notice, invite it, chat with the publisher and rate them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobTest extends ServerTestBase {
    /**
     * One day in milliseconds, used here to back-date Bob's birthday.
     */
    private static final long DAY = 86_400_000L;

    /** Bob ("波波", 30) publishes a study-supervision service at 20 yuan a day with two pictures, by his own call, after Amy followed him; Amy is signed in. */
    private String[] bobPublishedAndAmyFollows() throws Exception {
        String bob = signedIn("13800019201", "secret01");
        getAs(bob, "api/user/update/nickname?nickName=" + URLEncoder.encode("波波", "UTF-8"));
        // The birthday is now − (30 × 365 + 20) days. Thirty years hold only seven or eight leap
        // days, so this lands past Bob's 30th birthday and well before his 31st, and the detail
        // shows 30岁.
        getAs(bob, "api/user/update/birthday?birthday=" + (System.currentTimeMillis() - (30 * 365 + 20) * DAY));
        // Amy signs in after Bob, so the app screens opened later are hers.
        String amy = signedIn("13800019202", "secret02");
        getAs(amy, "api/user/update/nickname?nickName=" + URLEncoder.encode("艾米", "UTF-8"));
        getAs(amy, "api/v2/user/follow?followUid=" + bob + "&type=1");
        // Bob publishes after Amy's follow, which is what gives her the fans notice. Both picture
        // URLs point at the test server.
        getAs(bob, "api/v2/service/publish/second?subjectIds=3&serviceGender=3&serviceExpense=20.0&serviceDesc="
                + URLEncoder.encode("每天早上督促背单词", "UTF-8") + "&pics=" + server.baseUrl() + "s1.png&pics=" + server.baseUrl() + "s2.png");
        return new String[]{bob, amy};
    }

    /** Message tab → system notices → the newest notice: the service detail, loaded. */
    private ActivityController<ServiceDetailActivity> detailFromNotice() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_message);
        click(home, R.id.mSystemNotice1);
        SystemNoticeActivity notices = opened(home, SystemNoticeActivity.class);
        waitUntil(() -> laidOut(notices, R.id.nearby_people_recyclerView).getAdapter().getItemCount() > 0);
        clickItem(notices, R.id.nearby_people_recyclerView, 0);
        // The detail is built from the intent the notice started and returned as a controller, so
        // tests can later pause and resume it.
        ActivityController<ServiceDetailActivity> detail = Robolectric.buildActivity(ServiceDetailActivity.class, shadowOf(notices).getNextStartedActivity()).setup();
        // Either the detail loads, showing 服务分：0分 with no ratings yet, or the server reports the
        // service deleted, the case the last test waits for.
        waitUntil(() -> shows(detail.get(), "服务分：0分") || ShadowToast.showedToast("该服务已删除"));
        return detail;
    }

    /** Back on the detail from a screen it opened: it loads again, until the view shows or hides. */
    private static void backTo(ActivityController<ServiceDetailActivity> detail, int id, int visibility) throws Exception {
        // Pausing and resuming stands for coming back from the screen the detail opened; the wait
        // covers the reload that follows.
        detail.pause().resume();
        waitUntil(() -> detail.get().findViewById(id).getVisibility() == visibility);
        assertEquals(visibility, detail.get().findViewById(id).getVisibility());
    }

    private static void tap(View view) {
        view.performClick();
        // Idles the main looper so whatever the click posts, dialogs or started screens, is done
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order screen's start date (today), days and commission, filled in through its pickers and dialog. */
    private static void filledIn(ServiceOrderActivity order, int days, String commission) {
        click(order, R.id.mOrderBeginTime);
        // The date dialog is accepted as it opens, keeping today's date.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(order, R.id.mOrderDay);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first visible NumberPicker in the dialog is taken as the day wheel.
        NumberPicker wheel = (NumberPicker) find(picker.getWindow().getDecorView(), view -> view instanceof NumberPicker && view.getVisibility() == View.VISIBLE);
        // The wheel's values start at 0 for one day, so days − 1 picks the count: 2 days gives
        // value 1, which the screen shows as 2天.
        wheel.setValue(days - 1);
        // NumberPicker.setValue does not notify its listener, so the change is passed to the
        // screen's listener by hand.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, days - 1);
        tap(withText(picker.getWindow().getDecorView(), "确定"));
        click(order, R.id.mOrderMoney);
        Dialog money = ShadowDialog.getLatestDialog();
        ((EditText) money.findViewById(R.id.info)).setText(commission);
        tap(money.findViewById(R.id.btn_ok));
    }

    @Test
    public void aFansNoticeOpensTheServiceWithItsPublisherPriceAndPictures() throws Exception {
        bobPublishedAndAmyFollows();
        ServiceDetailActivity detail = detailFromNotice().get();
        assertTrue(shows(detail, "学习监督"));
        // The price shows with two decimals, serviceExpense 20.0 as 20.00.
        assertTrue(shows(detail, "20.00"));
        assertTrue(shows(detail, "不限"));
        assertTrue(shows(detail, "每天早上督促背单词"));
        assertTrue(shows(detail, "波波 30岁"));
        // Amy has not invited yet, so she sees the invite button but neither the message nor the
        // rate button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mParticipant).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.mPublisherMessageBtn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.mPublisherEvaluationBtn).getVisibility());

        // The first clickable ImageView in the banner is tapped. The screen it starts receives
        // both pictures in imgList.
        tap(find(detail.findViewById(R.id.mBanner), view -> view instanceof ImageView && view.hasOnClickListeners()));
        Intent enlarge = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageEnlargeActivity.class.getName(), enlarge.getComponent().getClassName());
        assertEquals(2, enlarge.getStringArrayListExtra("imgList").size());
    }

    @Test
    public void invitingTheServiceForTwoDaysPutsTheBuyerInItsChatWithThePublisher() throws Exception {
        String bob = bobPublishedAndAmyFollows()[0];
        ActivityController<ServiceDetailActivity> detail = detailFromNotice();
        click(detail.get(), R.id.mParticipant);
        ServiceOrderActivity order = opened(detail.get(), ServiceOrderActivity.class);
        // The daily minimum comes from serviceExpense 20.0.
        assertEquals("20.00元", ((TextView) order.findViewById(R.id.mServiceLowMoneyOfOnDay)).getText().toString());
        // Two days at 20 a day give a minimum of 40, so a commission of 40 is accepted.
        filledIn(order, 2, "40");
        assertEquals("2天", ((TextView) order.findViewById(R.id.mOrderDay)).getText().toString());
        click(order, R.id.mOrder);
        waitUntil(order::isFinishing);
        assertEquals("服务邀请成功", ShadowToast.getTextOfLatestToast());

        // After the invitation the reloaded detail shows the message button, hides the invite
        // button and offers 取消.
        backTo(detail, R.id.mPublisherMessageBtn, View.VISIBLE);
        assertEquals(View.GONE, detail.get().findViewById(R.id.mParticipant).getVisibility());
        assertEquals("取消", ((TextView) detail.get().findViewById(R.id.right_name)).getText().toString());
        click(detail.get(), R.id.mPublisherMessageBtn);
        // The chat is built from the detail's started intent, and its title is the service's name.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, waitForNextActivity(detail.get())).setup().get();
        assertEquals("学习监督", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
        waitUntil(() -> chat.findViewById(R.id.right_name_info).getVisibility() == View.VISIBLE);
        ((RongExtension) find(chat.getWindow().getDecorView(), view -> view instanceof RongExtension)).getInputEditText().setText("明早六点叫我");
        withText(chat.getWindow().getDecorView(), "发送").performClick();
        // Bob's held messages are read from the server until the text arrives.
        waitUntil(() -> getAs(bob, "api/rong/receive").contains("明早六点叫我"));
        assertTrue(getAs(bob, "api/rong/receive").contains("明早六点叫我"));
        // The invitation also left a notice for Bob.
        assertTrue(getAs(bob, "api/misc/notices").contains("艾米邀请了你的服务「学习监督」"));
        click(chat, R.id.right_name_info); // the chat's settings lead back to the service
        DelegateFragmentActivity settings = opened(chat, DelegateFragmentActivity.class);
        click(settings, R.id.goforinfo);
        opened(settings, ServiceDetailActivity.class);
    }

    @Test
    public void theBuyerRatesThePublisherOnceWithALevelAndTags() throws Exception {
        String amy = bobPublishedAndAmyFollows()[1];
        // Amy buys through the server for two days at 40. serviceId=1 is Bob's service, the only
        // one these tests create.
        getAs(amy, "api/service/buy?serviceId=1&startDate=" + System.currentTimeMillis() + "&days=2&commission=40");
        ActivityController<ServiceDetailActivity> detail = detailFromNotice();
        click(detail.get(), R.id.mPublisherEvaluationBtn);
        PublishCommentActivity comment = opened(detail.get(), PublishCommentActivity.class);
        // The tag list first holds 准时. After the ordinary level is chosen it holds 还可以, and item 1
        // is picked.
        waitUntil(() -> withText(laidOut(comment, R.id.mRecyclerView), "准时") != null);
        click(comment, R.id.mOrdinaryComment);
        waitUntil(() -> withText(laidOut(comment, R.id.mRecyclerView), "还可以") != null);
        clickItem(comment, R.id.mRecyclerView, 1);
        click(comment, R.id.mPublishComment);
        waitUntil(comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Back on the detail the rate button is gone, since a rating is accepted once.
        backTo(detail, R.id.mPublisherEvaluationBtn, View.GONE);
        assertTrue(shows(detail.get(), "服务分：3分")); // one ordinary rating: 3 points
    }

    @Test
    public void cancellingTheInvitationBringsBackTheInviteButton() throws Exception {
        String amy = bobPublishedAndAmyFollows()[1];
        // One day at 20 is exactly the minimum, bought through the server.
        getAs(amy, "api/service/buy?serviceId=1&startDate=" + System.currentTimeMillis() + "&days=1&commission=20");
        ServiceDetailActivity detail = detailFromNotice().get();
        assertEquals(View.GONE, detail.findViewById(R.id.mParticipant).getVisibility());
        // For a buyer with an invitation, right_name is the cancel action.
        click(detail, R.id.right_name);
        waitUntil(() -> detail.findViewById(R.id.mParticipant).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("取消服务成功"));
        assertEquals(View.GONE, detail.findViewById(R.id.mPublisherMessageBtn).getVisibility());
    }

    @Test
    public void aCommissionBelowTheDailyMinimumTimesTheDaysIsRefusedOnTheOrderScreen() throws Exception {
        String amy = bobPublishedAndAmyFollows()[1];
        ServiceDetailActivity detail = detailFromNotice().get();
        click(detail, R.id.mParticipant);
        ServiceOrderActivity order = opened(detail, ServiceOrderActivity.class);
        // Three days at 20 a day need at least 60, and 59 falls short.
        filledIn(order, 3, "59");
        click(order, R.id.mOrder);
        assertEquals("您的佣金少于每日最低佣金，请重新设置", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        filledIn(order, 3, "59.5"); // a commission with cents is compared the same way
        click(order, R.id.mOrder);
        assertEquals("您的佣金少于每日最低佣金，请重新设置", ShadowToast.getTextOfLatestToast());
        // The refused orders left no invitation, so the server still offers Amy the invite button.
        assertTrue(getAs(amy, "api/service/detail?serviceId=1").contains("\"showInviteBtn\":true"));
    }

    @Test
    public void aServiceItsPublisherDeletedShowsTheServersMessageToTheBuyer() throws Exception {
        String amy = bobPublishedAndAmyFollows()[1];
        getAs(amy, "api/service/buy?serviceId=1&startDate=" + System.currentTimeMillis() + "&days=1&commission=20");
        loggedIn("13800019201", "secret01"); // Bob, told of Amy's invitation, deletes the service
        ServiceDetailActivity own = detailFromNotice().get();
        // For the publisher, right_name reads 删除 instead of 取消.
        assertEquals("删除", ((TextView) own.findViewById(R.id.right_name)).getText().toString());
        click(own, R.id.right_name);
        // Deleting goes through the confirm dialog's OK button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitUntil(own::isFinishing);
        assertEquals("删除服务成功", ShadowToast.getTextOfLatestToast());

        loggedIn("13800019202", "secret02");
        // Clearing the toasts makes sure the deleted message checked below can only come from
        // Amy's visit.
        ShadowToast.reset();
        // The wait inside detailFromNotice ends on the deleted toast, because the detail never
        // loads.
        detailFromNotice();
        assertTrue(ShadowToast.showedToast("该服务已删除"));
    }
}
