/*
 * Covers the wallet screens against the test server: balance, top-up, withdrawal and the bill
 * list. myWallet walks from the home screen's "my" tab into MyWalletActivity and waits for the
 * server's balance. Each test credits the wallet through the server, acts on the screens, and
 * checks the result against balance(uid) read back from the server. The withdrawal grid's
 * positions are fixed by the constants above, because the one-yuan item comes first while it is
 * still offered.
 */
package com.pridatro.ljd.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.account.ServerTestBase;
import com.pridatro.ljd.activity.ConsumptionListActivity;
import com.pridatro.ljd.activity.HomeActivity;
import com.pridatro.ljd.activity.MyWalletActivity;
import com.pridatro.ljd.activity.RechargeActivity;
import com.pridatro.ljd.activity.SelectPayTypeActivity;
import com.pridatro.ljd.activity.SuccessActivity;
import com.pridatro.ljd.activity.WithDrawActivity;
import com.pridatro.ljd.widget.PwdEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet, reached from the "my" tab: balance, top-up, withdrawal and the bill list, against the server. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends ServerTestBase {
    /** Withdrawal grid positions (the one-yuan first withdrawal comes first): 1, 10, 20, 50, 100, 200. */
    private static final int WITHDRAW_20 = 2, WITHDRAW_200 = 5;

    /**
     * Reads a TextView's text by id; a ClassCastException is thrown if the view is some other
     * kind.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Home → "my" tab → "我的钱包", waiting for the balance. */
    private static ActivityController<MyWalletActivity> myWallet() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_tab_my);
        clickItem(home, R.id.muser_tab_rv, 0);
        // The wallet is built from the intent the home screen started, because Robolectric does
        // not launch it by itself.
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The "¥" prefix appears only once the balance has arrived from the server.
        waitUntil(() -> text(wallet.get(), R.id.mymoney_money_tv).startsWith("¥"));
        return wallet;
    }

    @Test
    public void theWalletShowsTheServersBalanceAndRefreshesItOnResume() throws Exception {
        String uid = signedIn("13800000201", "secret201");
        server.creditWallet(Integer.parseInt(uid), 30);
        ActivityController<MyWalletActivity> wallet = myWallet();
        // 30 credited shows as "¥30", and a user without membership sees no VIP badge.
        assertEquals("¥30", text(wallet.get(), R.id.mymoney_money_tv));
        assertEquals(View.GONE, wallet.get().findViewById(R.id.mUserIsVip).getVisibility());

        server.creditWallet(Integer.parseInt(uid), 20);
        // Crediting 20 more and pausing then resuming the screen reloads the balance, giving ¥50.
        wallet.pause().resume();
        waitUntil(() -> "¥50".equals(text(wallet.get(), R.id.mymoney_money_tv)));
        assertEquals("¥50", text(wallet.get(), R.id.mymoney_money_tv));
    }

    @Test
    public void aTopUpPaidWithAlipayOrWechatLeavesTheBalanceAsItIs() throws Exception {
        String uid = signedIn("13800000202", "secret202");
        server.creditWallet(Integer.parseInt(uid), 30);
        MyWalletActivity wallet = myWallet().get();
        click(wallet, R.id.mymoney_topup_bt);
        RechargeActivity recharge = opened(wallet, RechargeActivity.class);
        // The top-up screen shows the current balance without the "¥".
        assertEquals("30", text(recharge, R.id.rcharge_usermoney_iv));
        // the amount typed into the screen's field, no preset
        ((EditText) find(recharge.getWindow().getDecorView(), view -> view instanceof EditText && view.isShown())).setText("35");
        click(recharge, R.id.rcharge_save_bt);
        SelectPayTypeActivity pay = Robolectric.buildActivity(SelectPayTypeActivity.class, waitForNextActivity(recharge)).setup().get();
        // The typed 35 reaches the pay screen as "35.0". The wallet option is hidden, so a top-up
        // cannot be paid from the wallet itself.
        assertEquals("35.0", text(pay, R.id.mTeamBattleMoney));
        assertEquals(View.GONE, pay.findViewById(R.id.view_pay_consumptionpay).getVisibility());

        // The first confirm uses the preselected method and reports 支付失败 here. The WeChat attempt
        // then leaves the screen open.
        click(pay, R.id.mSurePay);
        waitUntil(() -> ShadowToast.showedToast("支付失败"));
        assertTrue(ShadowToast.showedToast("支付失败"));
        click(pay, R.id.view_pay_weichat);
        click(pay, R.id.mSurePay);
        // Draining the main looper makes sure any result the WeChat attempt posted has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());
        // Neither attempt changed the server's balance of 30.
        assertEquals("30", balance(uid));
    }

    @Test
    public void aWithdrawalTakesTheAmountFromTheBalance() throws Exception {
        String uid = signedIn("13800000203", "secret203");
        payPasswordSet(uid, "13800000203", "123456");
        server.creditWallet(Integer.parseInt(uid), 30);
        MyWalletActivity wallet = myWallet().get();
        click(wallet, R.id.mymoney_withdraw_bt);
        WithDrawActivity withdraw = opened(wallet, WithDrawActivity.class);
        waitUntil(() -> ((CheckedTextView) withdraw.findViewById(R.id.view_pay_alipay)).isChecked());
        // Position 2 is 20 yuan, so 30 − 20 leaves 10.
        clickItem(withdraw, R.id.rcharge_rv, WITHDRAW_20);
        click(withdraw, R.id.withdraw_save_bt);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("123456");

        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, waitForNextActivity(withdraw)).setup().get();
        assertEquals("恭喜您,提现成功!", text(success, R.id.success_tv));
        // A successful withdrawal shows SuccessActivity and finishes the withdraw screen.
        assertTrue(withdraw.isFinishing());
        assertEquals("10", balance(uid));
    }

    @Test
    public void theOneYuanWithdrawalIsOfferedUntilItIsUsed() throws Exception {
        String uid = signedIn("13800000206", "secret206");
        payPasswordSet(uid, "13800000206", "123456");
        // 0.5 + 2 = 2.5, shown as "¥2.5". Withdrawing 1 yuan leaves 1.5.
        server.creditWallet(Integer.parseInt(uid), 0.5);
        server.creditWallet(Integer.parseInt(uid), 2);
        MyWalletActivity wallet = myWallet().get();
        assertEquals("¥2.5", text(wallet, R.id.mymoney_money_tv));
        click(wallet, R.id.mymoney_withdraw_bt);
        WithDrawActivity withdraw = opened(wallet, WithDrawActivity.class);
        waitUntil(() -> ((CheckedTextView) withdraw.findViewById(R.id.view_pay_alipay)).isChecked());
        clickItem(withdraw, R.id.rcharge_rv, 0); // 1 yuan
        click(withdraw, R.id.withdraw_save_bt);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("123456");
        waitForNextActivity(withdraw);
        assertEquals("1.5", balance(uid));

        // A fresh home screen reads the user again, so the withdraw grid no longer holds the
        // one-yuan item.
        MyWalletActivity again = myWallet().get(); // the "my" tab has read the user again
        click(again, R.id.mymoney_withdraw_bt);
        RecyclerView amounts = opened(again, WithDrawActivity.class).findViewById(R.id.rcharge_rv);
        assertEquals(5, amounts.getAdapter().getItemCount()); // 10, 20, 50, 100, 200
        // A second one-yuan withdrawal sent straight to the server is refused with that message.
        assertTrue(getAs(uid, "api/user/tixian2?type=2&money=1&payPassword=123456").contains("1元提现只能使用一次"));
    }

    @Test
    public void aWithdrawalNeedsAnAmountAndNoMoreThanTheBalance() throws Exception {
        String uid = signedIn("13800000204", "secret204");
        payPasswordSet(uid, "13800000204", "123456");
        server.creditWallet(Integer.parseInt(uid), 30);
        // The withdraw screen is opened directly, without the wallet path.
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        waitUntil(() -> ((CheckedTextView) withdraw.findViewById(R.id.view_pay_alipay)).isChecked());
        click(withdraw, R.id.withdraw_save_bt);
        // With no amount chosen, the screen refuses before asking for the password.
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());

        // 200 yuan is more than the balance of 30, so the server refuses.
        clickItem(withdraw, R.id.rcharge_rv, WITHDRAW_200);
        click(withdraw, R.id.withdraw_save_bt);
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppet)).setText("123456");
        waitUntil(() -> ShadowToast.showedToast("余额不足"));
        assertTrue(ShadowToast.showedToast("余额不足"));
        assertFalse(withdraw.isFinishing());
        // The refused withdrawal leaves the screen open and the balance at 30.
        assertEquals("30", balance(uid));
    }

    @Test
    public void theBillListShowsEveryMovementNewestFirstPageByPage() throws Exception {
        String uid = signedIn("13800000205", "secret205");
        payPasswordSet(uid, "13800000205", "123456");
        // Twenty credits of 1 to 20 yuan plus one 10-yuan withdrawal make 21 movements.
        for (int yuan = 1; yuan <= 20; yuan++) server.creditWallet(Integer.parseInt(uid), yuan);
        getAs(uid, "api/user/tixian2?type=2&money=10&payPassword=123456");
        MyWalletActivity wallet = myWallet().get();
        withText(wallet.getWindow().getDecorView(), "账单").performClick();
        ConsumptionListActivity bills = opened(wallet, ConsumptionListActivity.class);
        RecyclerView list = bills.findViewById(R.id.consumption_rv);
        // The first page holds 20 items, and the newest movement, the −10 withdrawal, is at
        // position 0.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(shows(bills, "提现到支付宝"));
        assertEquals("-10.0", ((TextView) laidOut(bills, R.id.consumption_rv).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_consumptio_money_tv)).getText().toString());

        // Robolectric lays nothing out by itself, so the list is given a 1080×800 size. The long
        // scroll then reaches its end, which loads the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        // Position 20 is the oldest movement, the first 1-yuan credit.
        assertEquals("+1.0", ((TextView) laidOut(bills, R.id.consumption_rv).findViewHolderForAdapterPosition(20)
                .itemView.findViewById(R.id.item_consumptio_money_tv)).getText().toString());
    }
}
