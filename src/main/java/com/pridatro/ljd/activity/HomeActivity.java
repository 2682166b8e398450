package com.pridatro.ljd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.luck.picture.lib.PictureSelector;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.fragment.MessageFragment;
import com.pridatro.ljd.fragment.MyFragment;
import com.pridatro.ljd.fragment.Nearby2Fragment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.RecommendWindowModel;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.presenter.GlobalPresenter;
import com.pridatro.ljd.presenter.Preloading;
import com.pridatro.ljd.repertory.CommonRepertory;
import com.pridatro.ljd.service.IntentService;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.UIChallengeFragment;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.widget.FristLoginPopupWindow;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.LJRecommendWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The home screen: the nearby, challenge, message and my tabs over a bottom bar. A notice handed
 * on by the login is shown once; after the first-run guide, each of the first two tabs shows its
 * tips once. It keeps the red-dot counts fresh, shows the challenge the server recommends, and
 * takes the video the nearby tab picks (request 102) on to PublishVideoActivity.
 */
public class HomeActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.home_tab_nearby, R.id.home_tab_challenge, R.id.home_tab_message, R.id.home_tab_my};

    private final TextView[] tabs = new TextView[TAB_IDS.length];
    private final Fragment[] pages = new Fragment[4];
    private int current = -1;

    @Override
    public int getResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initSwipeBackLayout() {
        super.initSwipeBackLayout();
        setSwipeBackEnable(false);
    }

    @Override
    public void initView() {
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(v -> select(index));
        }
        select(0);
        GlobalPresenter.getInstance();
        Preloading.getInstance().hotfix();
        // GeTui hands its client id to IntentService, which binds it to the signed-in user
        PushManager.getInstance().initialize(getApplicationContext());
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), IntentService.class);
        requestRecommendWindow();
        String notice = getIntent().getStringExtra("noticeBean");
        if (!TextUtils.isEmpty(notice) && !"null".equals(notice)) {
            JumpDialog jumpDialog = new JumpDialog(this);
            jumpDialog.setNoticeBean(notice);
            jumpDialog.show();
        }
    }

    /** Shows the page of the tab, making it on first use. */
    public void select(int index) {
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(pages[current]);
        if (pages[index] == null) {
            pages[index] = newPage(index);
            transaction.add(R.id.home_content, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.tab_selected : R.color.tab_bottom_normal));
        }
        current = index;
        // the guide sets both flags; the nearby and the challenge tab each show their tips once
        String firstFlag = index == 0 ? "isfrist1" : index == 1 ? "isfrist2" : null;
        if (firstFlag != null && Boolean.TRUE.equals(LJContextStorage.get(firstFlag))) {
            LJContextStorage.put(firstFlag, false);
            FristLoginPopupWindow tips = index == 0
                    ? new FristLoginPopupWindow(this, R.mipmap.img_first_nearby_1, R.mipmap.img_first_nearby_2)
                    : new FristLoginPopupWindow(this, R.mipmap.img_first_challenge_1, R.mipmap.img_first_challenge_2);
            View anchor = findViewById(R.id.home_content);
            anchor.post(() -> tips.showPopupWindow(anchor));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonPresenter.getInstance().refreshUnreadMessageCount();
    }

    /** The "my" tab carries the sum of its menu's counts, or a dot when one of them is new without a number. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.UnreadMessageCountEvent event) {
        UnreadMessageCount count = event.getData();
        int sum = 0;
        boolean dot = false;
        for (int n : new int[]{count.getMyWalletCount(), count.getMyInviteForGiftCount(), count.getMyVisitorCount(),
                count.getMyRenwuX(), count.getMyPublicWelfare(), count.getMyMedalCount(), count.getUseHelp(), count.getCheckForUpdate()}) {
            if (n > 0) sum += n;
            dot |= n == 0;
        }
        UnreadMessageCount.badge(tabs[3], sum > 0 ? sum : dot ? 0 : -1);
    }

    @SuppressLint("CheckResult")
    private void requestRecommendWindow() {
        CommonRepertory.of().requestRecommendWindow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    RecommendWindowModel recommended = response.getData();
                    if (response.isSuccess() && recommended != null && !TextUtils.isEmpty(recommended.getChallengeId())) {
                        LJRecommendWindow.of(this, recommended.getChallengeId()).show();
                    }
                }, throwable -> Applog.e(throwable));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the nearby tab picks a video for a new post with the activity, under request 102
        if (requestCode == 102 && resultCode == RESULT_OK && !PictureSelector.obtainMultipleResult(data).isEmpty()) {
            startActivity(new Intent(this, PublishVideoActivity.class)
                    .putExtra(PublishVideoActivity.VIDEO_URL, PictureSelector.obtainMultipleResult(data).get(0).getPath()));
        }
    }

    public int getCurrentTab() {
        return current;
    }

    private static Fragment newPage(int index) {
        switch (index) {
            case 0:
                return new Nearby2Fragment();
            case 1:
                return new UIChallengeFragment();
            case 2:
                return new MessageFragment();
            default:
                return new MyFragment();
        }
    }
}
