package com.pridatro.ljd.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.SelectPayTypeActivity;
import com.pridatro.ljd.widget.PwdEditText;
import com.pridatro.ljd.fragment.Nearby2Fragment;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.presenter.FilePresenter;
import com.pridatro.ljd.ui.parttimejob.JobNearbyFragment;
import com.pridatro.ljd.ui.parttimejob.JobStateFragment;
import com.pridatro.ljd.ui.parttimejob.MyJobsFragment;
import com.pridatro.ljd.ui.parttimejob.MyJoinJobListFragment;
import com.pridatro.ljd.ui.parttimejob.PublishJobStepTwoFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.pridatro.ljd.widget.PhotoGridView;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Part-time tasks ("外快") on the nearby tab, against the server. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobTest extends ServerTestBase {
    private static final double LAT = 31.23, LNG = 121.47;
    private static final long DAY = 86_400_000L;
    private final OkHttpClient http = new OkHttpClient();

    private static JsonObject reply(String json) {
        return new Gson().fromJson(json, JsonObject.class);
    }

    /** The publisher publishes a task where she stands (5 × 1.5 yuan) and pays it from her wallet; returns its id. */
    private String published(String uid, String title, double lat, String steps) throws Exception {
        String query = "api/task/publish?title=" + URLEncoder.encode(title, "UTF-8") + "&num=5&unitPrice=1.5&checkTime=24&deviceLimit=0"
                + "&endDatetime=" + (System.currentTimeMillis() + DAY) + "&textLimit=" + URLEncoder.encode("写下用户名", "UTF-8")
                + "&picLimit=" + URLEncoder.encode("截图个人页", "UTF-8") + "&steps=" + URLEncoder.encode(steps, "UTF-8");
        String id = reply(http.newCall(new Request.Builder().url(server.baseUrl() + query).header("uid", uid)
                .header("latitude", String.valueOf(lat)).header("longitude", String.valueOf(LNG)).build()).execute().body().string())
                .get("data").getAsString();
        JsonObject order = reply(getAs(uid, "api/task/order_info?taskId=" + id)).getAsJsonObject("data").getAsJsonObject("prepayResultDto");
        getAs(uid, "api/pay/request?payType=3&payPasswd=135790&orderUUID=" + order.get("orderUUID").getAsString());
        return id;
    }

    private static <T extends Fragment> T page(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            T found = fragment.getClass() == type ? type.cast(fragment) : page(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        return null;
    }

    private static RecyclerView rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    @Test
    public void nearbyTasksListNearestFirstAndATakenTaskStartsItsCountdown() throws Exception {
        String publisher = signedIn("13800017001", "secret01");
        server.creditWallet(Integer.parseInt(publisher), 200);
        payPasswordSet(publisher, "13800017001", "135790");
        String steps = "[{\"stepDesc\":\"下载并注册应用\",\"pics\":[\"" + server.baseUrl() + "step1.png\"]},{\"stepDesc\":\"截图个人页\",\"pics\":[]}]";
        String far = published(publisher, "远处任务", LAT + 1, steps);
        for (int i = 10; i >= 1; i--) published(publisher, "任务" + i, LAT + i * 0.01, steps);
        assertEquals("117.5", balance(publisher)); // 200 - 11 × 7.5

        signedIn("13800017002", "secret01");
        SPUtil.put("Latitude", String.valueOf(LAT));
        SPUtil.put("Longitude", String.valueOf(LNG));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        JobNearbyFragment nearby = page(home.getSupportFragmentManager().getFragments(), JobNearbyFragment.class);
        waitUntil(() -> nearby.getAdapter().getItemCount() == 10);
        assertEquals("任务1", nearby.getAdapter().getItem(0).getTitle());
        assertEquals("任务10", nearby.getAdapter().getItem(9).getTitle());
        nearby.onPullUp();
        waitUntil(() -> nearby.getAdapter().getItemCount() == 11);
        assertEquals(far, String.valueOf(nearby.getAdapter().getItem(10).getId()));

        View row = rows(nearby.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("剩余5个任务", ((TextView) row.findViewById(R.id.job_count)).getText().toString());
        row.findViewById(R.id.massage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DelegateFragmentActivity details = opened(home, DelegateFragmentActivity.class);
        waitUntil(() -> withText(laidOut(details, R.id.mJobStep_rv), "下载并注册应用") != null);
        View step = laidOut(details, R.id.mJobStep_rv).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, ((RecyclerView) step.findViewById(R.id.mRecyclerViewImage)).getAdapter().getItemCount());
        assertTrue(withText(laidOut(details, R.id.mJobStep_rv), "截图个人页") != null);
        assertTrue(shows(details, "写下用户名"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.mSure).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.timeBotton).getVisibility());

        click(details, R.id.mSure);
        waitUntil(() -> details.findViewById(R.id.timeBotton).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.mSure).getVisibility());
        String first = String.valueOf(nearby.getAdapter().getItem(0).getId());
        JsonObject task = reply(getAs(publisher, "api/task/detail_task?taskId=" + first)).getAsJsonObject("data");
        assertEquals(4, task.getAsJsonObject("lidTask").get("numLeft").getAsInt());
        assertEquals(1, task.get("taskBidCount").getAsInt());
        click(home, R.id.home_tab_my); // the counter of the tasks I took
        waitUntil(() -> "1".equals(((TextView) home.findViewById(R.id.renwu)).getText().toString()));
        assertEquals("1", ((TextView) home.findViewById(R.id.renwu)).getText().toString());
    }

    @Test
    public void aTaskNameOfFourCharactersIsRefusedAtStepOne() throws Exception {
        signedIn("13800017003", "secret01");
        DelegateFragmentActivity stepOne = stepOne();
        ((EditText) stepOne.findViewById(R.id.mNameInput)).setText("拍照打卡");
        ((EditText) stepOne.findViewById(R.id.mCountInput)).setText("5");
        click(stepOne, R.id.right_btn);
        assertTrue(ShadowToast.showedToast("任务名超过4个字"));
        assertNull(shadowOf(stepOne).getNextStartedActivity());
    }

    /** The publisher's task and the taker, signed in, who took it with her own call. */
    private String[] takenTask(String publisherPhone, String takerPhone) throws Exception {
        String publisher = signedIn(publisherPhone, "secret01");
        server.creditWallet(Integer.parseInt(publisher), 50);
        payPasswordSet(publisher, publisherPhone, "135790");
        String id = published(publisher, "下载注册应用", LAT, "[{\"stepDesc\":\"下载并注册应用\",\"pics\":[]}]");
        String taker = signedIn(takerPhone, "secret01");
        getAs(taker, "api/task/take?taskId=" + id);
        return new String[]{publisher, id, taker};
    }

    /** My tab → "我的任务" → that tab of my tasks. */
    private static DelegateFragmentActivity myTasks(String tab) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        clickItem(home, R.id.muser_tab_rv, 3);
        DelegateFragmentActivity mine = opened(home, DelegateFragmentActivity.class);
        withText(mine.findViewById(android.R.id.content), tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return mine;
    }

    @Test
    public void aTakenTaskOpensFromMyTasksAndItsProofIsSubmittedWithAPicture() throws Exception {
        String[] task = takenTask("13800017011", "13800017012");
        DelegateFragmentActivity mine = myTasks("我参与的");
        MyJoinJobListFragment joined = page(mine.getSupportFragmentManager().getFragments(), MyJoinJobListFragment.class);
        waitUntil(() -> joined.getAdapter().getItemCount() == 1);
        rows(joined.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.massage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DelegateFragmentActivity details = opened(mine, DelegateFragmentActivity.class);
        waitUntil(() -> details.findViewById(R.id.timeBotton).getVisibility() == View.VISIBLE);

        click(details, R.id.timeBotton);
        DelegateFragmentActivity commit = opened(details, DelegateFragmentActivity.class);
        ((EditText) commit.findViewById(R.id.content)).setText("小明的账号");
        find(laidOut(commit, R.id.photoGridView).findViewHolderForAdapterPosition(0).itemView, view -> view instanceof ImageView).performClick();
        byte[] picture = pickImage(commit);
        PhotoGridView grid = commit.findViewById(R.id.photoGridView);
        waitUntil(() -> !grid.getUploadImages().isEmpty() && FilePresenter.of().hasRemoteUrl(grid.getUploadImages()));
        click(commit, R.id.submit);
        waitUntil(() -> reply(getAs(task[0], "api/task/bids_of_task?status=1&taskId=" + task[1])).getAsJsonArray("data").size() == 1);
        JsonObject bid = reply(getAs(task[0], "api/task/bids_of_task?status=1&taskId=" + task[1])).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("小明的账号", bid.get("taskText").getAsString());
        assertArrayEquals(picture, storedFile(bid.getAsJsonArray("taskPicList").get(0).getAsString()));

        // under review until the task's 24 check hours after the proof
        String checkEnd = TimeUtils.timeDateStyle3(String.valueOf(bid.get("tijiaoDatetime").getAsLong() + DAY));
        DelegateFragmentActivity again = myTasks("我参与的");
        waitUntil(() -> shows(again, "审核时间:" + checkEnd));
        assertTrue(shows(again, "审核时间:" + checkEnd));
    }

    @Test
    public void thePublisherPassesOneProofPayingItsTakerAndRejectsAnotherWithAReason() throws Exception {
        String[] task = takenTask("13800017021", "13800017022");
        getAs(task[2], "api/task/finish?taskText=A&taskPics=%5B%5D&taskId=" + task[1]);
        String second = signedIn("13800017023", "secret01");
        getAs(second, "api/task/take?taskId=" + task[1]);
        getAs(second, "api/task/finish?taskText=B&taskPics=%5B%5D&taskId=" + task[1]);

        loggedIn("13800017021", "secret01");
        DelegateFragmentActivity mine = myTasks("我发布的");
        MyJobsFragment.PublishedJobListFragment published = page(mine.getSupportFragmentManager().getFragments(), MyJobsFragment.PublishedJobListFragment.class);
        waitUntil(() -> published.getAdapter().getItemCount() == 1);
        assertFalse(rows(published.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remind).isShown());
        rows(published.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DelegateFragmentActivity audit = opened(mine, DelegateFragmentActivity.class);
        JobStateFragment pending = page(audit.getSupportFragmentManager().getFragments(), JobStateFragment.class);
        waitUntil(() -> pending.getAdapter().getItemCount() == 2);

        rows(pending.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.success).performClick();
        waitUntil(() -> "1.5".equals(balance(task[2])));
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> pending.getAdapter().getItemCount() == 1);
        rows(pending.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView reasons = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), view -> view instanceof ListView);
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        waitUntil(() -> reply(getAs(task[0], "api/task/bids_of_task?status=3&taskId=" + task[1])).getAsJsonArray("data").size() == 1);
        JsonObject rejected = reply(getAs(task[0], "api/task/bids_of_task?status=3&taskId=" + task[1])).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("重复提交相同截图!", rejected.get("rejectReason").getAsString());
        assertEquals("0", balance(second));
    }

    /** Taps the choice on the dialog's panel of choices. */
    private static void chosen(int index) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.percent)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTaskPublishedInThreeStepsAndPaidFromTheWalletGoesLive() throws Exception {
        String uid = signedIn("13800017031", "secret01");
        server.creditWallet(Integer.parseInt(uid), 50);
        payPasswordSet(uid, "13800017031", "135790");
        DelegateFragmentActivity stepTwo = stepTwo();
        ((EditText) stepTwo.findViewById(R.id.mStepInput)).setText("下载并注册应用");
        byte[] first = stepPicture(stepTwo, 0);
        click(stepTwo, R.id.mAddStep);
        byte[] second = stepPicture(stepTwo, 1);
        click(stepTwo, R.id.right_btn);
        DelegateFragmentActivity stepThree = opened(stepTwo, DelegateFragmentActivity.class);
        ((EditText) stepThree.findViewById(R.id.mTextInput)).setText("写下用户名");
        click(stepThree, R.id.right_btn);
        DelegateFragmentActivity order = Robolectric.buildActivity(DelegateFragmentActivity.class, waitForNextActivity(stepThree)).setup().get();
        waitUntil(() -> shows(order, "下载注册应用"));
        assertTrue(shows(order, "7.5"));

        click(order, R.id.mPayfor);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        SelectPayTypeActivity pay = Robolectric.buildActivity(SelectPayTypeActivity.class, next[0]).setup().get();
        click(pay, R.id.view_pay_consumptionpay);
        click(pay, R.id.mSurePay);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("135790");
        waitUntil(() -> "42.5".equals(balance(uid)));
        assertEquals("42.5", balance(uid));
        JsonObject live = reply(getAs(uid, "api/task/list_task?taskId=0&type=1")).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("下载注册应用", live.get("title").getAsString());
        assertTrue(live.get("steps").getAsString().contains("\"stepDesc\":\"下载并注册应用\""));
        JsonArray steps = new Gson().fromJson(live.get("steps").getAsString(), JsonArray.class);
        assertArrayEquals(first, storedFile(steps.get(0).getAsJsonObject().getAsJsonArray("pics").get(0).getAsString()));
        assertArrayEquals(second, storedFile(steps.get(1).getAsJsonObject().getAsJsonArray("pics").get(0).getAsString()));
    }

    /** The task form's first step, opened from the home screen. */
    private static DelegateFragmentActivity stepOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the publish icon of the nearby tab's title bar (the posts page below holds a placeholder of that id)
        find(page(home.getSupportFragmentManager().getFragments(), Nearby2Fragment.class).getView(),
                view -> view.getId() == R.id.demandsort && view instanceof ImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return opened(home, DelegateFragmentActivity.class);
    }

    /** The task form's first step, filled in; returns its second step. */
    private static DelegateFragmentActivity stepTwo() {
        SPUtil.put("Latitude", String.valueOf(LAT));
        SPUtil.put("Longitude", String.valueOf(LNG));
        DelegateFragmentActivity stepOne = stepOne();
        ((EditText) stepOne.findViewById(R.id.mNameInput)).setText("下载注册应用");
        ((EditText) stepOne.findViewById(R.id.mCountInput)).setText("5");
        ((EditText) stepOne.findViewById(R.id.mMoneyInput)).setText("1.5");
        click(stepOne, R.id.mEndTime_rv);
        View calendar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        View day = withText(laid(calendar), String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH)));
        while (!day.hasOnClickListeners()) day = (View) day.getParent();
        day.performClick();
        click(stepOne, R.id.mAuditTime_rv);
        chosen(1);
        click(stepOne, R.id.Equipment_rv);
        chosen(0);
        click(stepOne, R.id.right_btn);

        return opened(stepOne, DelegateFragmentActivity.class);
    }

    @Test
    public void aTaskSubmittedJustBeforeLeavingItsFormIsPublishedWithoutAFailureShown() throws Exception {
        String uid = signedIn("13800017032", "secret01");
        DelegateFragmentActivity stepTwo = stepTwo();
        ((EditText) stepTwo.findViewById(R.id.mStepInput)).setText("下载并注册应用");
        click(stepTwo, R.id.right_btn);
        ActivityController<DelegateFragmentActivity> stepThree = Robolectric.buildActivity(DelegateFragmentActivity.class, shadowOf(stepTwo).getNextStartedActivity()).setup();
        ((EditText) stepThree.get().findViewById(R.id.mTextInput)).setText("写下用户名");
        click(stepThree.get(), R.id.right_btn);
        stepThree.pause().stop().destroy(); // the user left at once
        waitUntil(() -> reply(getAs(uid, "api/task/published_tasks?taskId=0&type=1")).getAsJsonArray("data").size() == 1);
        Thread.sleep(1000); // its answer arrives
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Taps "+" of that step's picture grid, picks a picture and waits until it is compressed; returns its bytes. */
    private static byte[] stepPicture(DelegateFragmentActivity stepTwo, int step) throws Exception {
        ViewGroup rows = stepTwo.findViewById(R.id.item);
        RecyclerView grid = rows(rows.getChildAt(step).findViewById(R.id.mRecyclerViewImage));
        find(grid.findViewHolderForAdapterPosition(0).itemView, view -> view instanceof ImageView).performClick();
        byte[] picture = pickImage(stepTwo);
        String path = stepTwo.getCacheDir() + "/" + new String(picture, "UTF-8").substring("picture ".length());
        PublishJobStepTwoFragment page = (PublishJobStepTwoFragment) stepTwo.getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitUntil(() -> page.getUploadImages(Collections.singletonList(new LocalMedia(path, 0, "image/jpeg", 600, 600))).size() == 1);
        return picture;
    }

    private static View laid(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }
}
