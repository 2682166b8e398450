package com.pridatro.ljd.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.fragment.MessageFragment;
import com.pridatro.ljd.fragment.MyFragment;
import com.pridatro.ljd.fragment.Nearby2Fragment;
import com.pridatro.ljd.ui.UIChallengeFragment;
import com.pridatro.ljd.widget.JumpDialog;

/**
 * The home screen: the nearby, challenge, message and my tabs over a bottom bar. A notice handed
 * on by the login is shown once.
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
