package com.pridatro.ljd.welfare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.LJPayActivity;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.widget.PwdEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

/** Public welfare, from the "my" tab's "公益" menu item: the running activity, its fund and donors, and donating. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobTest extends ServerTestBase {
    private static final int WELFARE = 6;

    /** The public-welfare home, reached from the "my" tab's menu. */
    private static DelegateFragmentActivity welfareHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        clickItem(home, R.id.muser_tab_rv, WELFARE);
        return opened(home, DelegateFragmentActivity.class);
    }

    private static String text(DelegateFragmentActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user donates from their wallet (credited for it) by their own calls. */
    private void donated(String uid, int money, String name) throws Exception {
        server.creditWallet(Integer.parseInt(uid), money);
        JsonObject order = new Gson().fromJson(getAs(uid, "api/user/request_order?type=9&data="
                + URLEncoder.encode("{\"money\":\"" + money + "\",\"name\":\"" + name + "\",\"phone\":\"\"}", "UTF-8")), JsonObject.class).getAsJsonObject("data");
        getAs(uid, "api/pay/request?payType=3&payPasswd=123456&orderUUID=" + order.get("orderUUID").getAsString());
    }

    @Test
    public void anotherUsersDonationShowsOnTheWelfareHome() throws Exception {
        String donor = signedIn("13800018001", "secret8001");
        payPasswordSet(donor, "13800018001", "123456");
        donated(donor, 20, "王先生");

        signedIn("13800018002", "secret8002");
        DelegateFragmentActivity welfare = welfareHome();
        waitUntil(() -> shows(welfare, "王先生"));
        assertTrue(shows(welfare, "王先生"));
        assertEquals("20", text(welfare, R.id.mAllmoney));
        assertTrue(shows(welfare, "爱心助学"));
        assertEquals("申请援助", text(welfare, R.id.NeedAssistance));
    }

    @Test
    public void aWalletDonationAddsToTheFundAndToMyRecords() throws Exception {
        String uid = signedIn("13800018003", "secret8003");
        payPasswordSet(uid, "13800018003", "123456");
        server.creditWallet(Integer.parseInt(uid), 50);
        DelegateFragmentActivity welfare = welfareHome();
        waitUntil(() -> shows(welfare, "爱心助学"));

        click(welfare, R.id.mjoin_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.sure).isEnabled()); // no amount yet
        ((EditText) dialog.findViewById(R.id.money)).setText("12.5");
        dialog.findViewById(R.id.noname).performClick(); // anonymous hides the name, and back
        assertFalse(dialog.findViewById(R.id.name).isShown());
        dialog.findViewById(R.id.noname).performClick();
        ((EditText) dialog.findViewById(R.id.name)).setText("李女士");
        ((EditText) dialog.findViewById(R.id.phone)).setText("13800018003");
        assertTrue(dialog.findViewById(R.id.sure).isEnabled());
        dialog.findViewById(R.id.sure).performClick();

        LJPayActivity pay = Robolectric.buildActivity(LJPayActivity.class, waitForNextActivity(welfare)).setup().get();
        click(pay, R.id.view_pay_consumptionpay);
        click(pay, R.id.mSurePay);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("123456");
        waitUntil(() -> "12.5".equals(text(welfare, R.id.mAllmoney)));
        assertEquals("12.5", text(welfare, R.id.mAllmoney));
        assertEquals("我捐助了12.5元", text(welfare, R.id.mypay));
        assertTrue(shows(welfare, "李女士"));
        assertEquals("37.5", balance(uid));
        assertTrue(getAs(uid, "api/v2/public_welfare/my_juankuan_info?juankuanMinId=0").contains("李女士"));
    }

    private static void typed(DelegateFragmentActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void anApplicationWithTwoPhotosIsSubmittedOnceTheIdCardNumberIsRight() throws Exception {
        String uid = signedIn("13800018004", "secret8004");
        DelegateFragmentActivity welfare = welfareHome();
        waitUntil(() -> "申请援助".equals(text(welfare, R.id.NeedAssistance)));
        click(welfare, R.id.NeedAssistance);
        DelegateFragmentActivity apply = opened(welfare, DelegateFragmentActivity.class);
        typed(apply, R.id.name, "张三");
        typed(apply, R.id.phone, "13800018004");
        typed(apply, R.id.mid, "110105194912310021");
        typed(apply, R.id.money, "5000");
        typed(apply, R.id.thing, "手术费用");
        typed(apply, R.id.details, "家中老人需要手术");
        click(apply, R.id.NeedAssistance);
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());

        typed(apply, R.id.mid, "11010519491231002X");
        find(laidOut(apply, R.id.mRecyclerViewImage).findViewHolderForAdapterPosition(0).itemView, v -> v instanceof ImageView).performClick();
        byte[][] pictures = pickImages(apply, 2);
        // the user waits until both photos are uploaded (the form sends those done), then taps submit until it goes
        java.lang.reflect.Field uploaded = com.pridatro.ljd.ui.publicwelfare.ApplyForAssistanceFragment.class.getDeclaredField("mImageURL");
        uploaded.setAccessible(true);
        Object form = apply.getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitUntil(() -> ((List<?>) uploaded.get(form)).size() == 2);
        waitUntil(() -> {
            click(apply, R.id.NeedAssistance);
            return "申请已提交".equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue(apply.isFinishing());
        JsonObject mine = new Gson().fromJson(getAs(uid, "api/v2/public_welfare/my_apply_info"), JsonObject.class).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("手术费用", mine.get("assistanceEvents").getAsString());
        assertEquals("11010519491231002X", mine.get("idCard").getAsString());
        assertEquals("5000", mine.get("targetMoney").getAsString());
        assertArrayEquals(pictures[0], storedFile(mine.get("pics").getAsString()));
        assertArrayEquals(pictures[1], storedFile(mine.getAsJsonArray("picList").get(1).getAsString()));
    }

    @Test
    public void myPendingApplicationOpensFromTheWelfareHomeWithItsState() throws Exception {
        String uid = signedIn("13800018005", "secret8005");
        getAs(uid, "api/v2/public_welfare/apply?name=%E6%9D%8E%E5%9B%9B&phone=13800018005&idCard=11010519491231002X&targetMoney=800"
                + "&assistanceEvents=" + URLEncoder.encode("助学金", "UTF-8") + "&assistanceExplain=" + URLEncoder.encode("学费不足", "UTF-8")
                + "&pics=" + URLEncoder.encode("http://img.cdn.example/a.jpg", "UTF-8"));
        DelegateFragmentActivity welfare = welfareHome();
        waitUntil(() -> "审核中...".equals(text(welfare, R.id.NeedAssistance)));
        click(welfare, R.id.NeedAssistance);
        DelegateFragmentActivity records = opened(welfare, DelegateFragmentActivity.class);
        waitUntil(() -> shows(records, "助学金"));
        assertTrue(shows(records, "申请中..."));
        assertTrue(shows(records, "学费不足"));
    }

    @Test
    public void moreDonorsListsEveryDonation() throws Exception {
        String donor = signedIn("13800018006", "secret8006");
        payPasswordSet(donor, "13800018006", "123456");
        for (String name : new String[]{"赵一", "钱二", "孙三", "李四"}) donated(donor, 10, name);
        signedIn("13800018007", "secret8007");
        DelegateFragmentActivity welfare = welfareHome();
        waitUntil(() -> shows(welfare, "李四"));
        assertFalse(shows(welfare, "赵一"));
        click(welfare, R.id.more);
        DelegateFragmentActivity list = opened(welfare, DelegateFragmentActivity.class);
        waitUntil(() -> shows(list, "赵一"));
        assertTrue(shows(list, "赵一"));
        assertTrue(shows(list, "李四"));
    }

    @Test
    public void myDonationRecordsListOnlyMine() throws Exception {
        String other = signedIn("13800018008", "secret8008");
        payPasswordSet(other, "13800018008", "123456");
        donated(other, 77, "路人");
        String uid = signedIn("13800018009", "secret8009");
        payPasswordSet(uid, "13800018009", "123456");
        donated(uid, 15, "我");
        donated(uid, 25, "我");
        DelegateFragmentActivity welfare = welfareHome();
        waitUntil(() -> "我捐助了40.0元".equals(text(welfare, R.id.mypay)));
        click(welfare, R.id.mypay);
        DelegateFragmentActivity records = opened(welfare, DelegateFragmentActivity.class);
        waitUntil(() -> shows(records, "25"));
        assertTrue(shows(records, "我援助了"));
        assertTrue(shows(records, "15"));
        assertFalse(shows(records, "77"));

        // scrolled to the end, the list asks for more: the empty page after the last keeps the records shown
        RecyclerView list = records.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 1_000_000);
        waitUntil(() -> records.findViewById(R.id.nothing).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getVisibility());

        // with the network down, a pull to refresh says so and its spinner stops
        System.setProperty("ljd.server", "http://127.0.0.1:1");
        SmartRefreshLayout pull = records.findViewById(R.id.smart_refresh_layout);
        pull.autoRefresh();
        waitUntil(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void theNoticesShowTheTotalsAndARowOpensItsEventPage() throws Exception {
        String donor = signedIn("13800018010", "secret8010");
        payPasswordSet(donor, "13800018010", "123456");
        donated(donor, 12, "周五");
        String uid = signedIn("13800018011", "secret8011");
        DelegateFragmentActivity welfare = welfareHome();
        waitUntil(() -> shows(welfare, "周五"));
        click(welfare, R.id.right_btn);
        DelegateFragmentActivity notices = opened(welfare, DelegateFragmentActivity.class);
        waitUntil(() -> "12".equals(text(notices, R.id.money)));
        assertEquals("1", text(notices, R.id.number_of_times));
        assertTrue(find(laidOut(notices, R.id.recycler_view), v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith(" 爱心助学")) != null);

        laidOut(notices, R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottom).performClick();
        android.content.Intent page = waitForNextActivity(notices);
        assertEquals(com.pridatro.ljd.activity.WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("eventsId=1&uid=" + uid));
    }
}
