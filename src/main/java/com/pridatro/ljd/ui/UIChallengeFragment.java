/*
 * Hosts three challenge lists in a ViewPager under a row of text tabs, and shows a search button
 * only while the second page is current. The adapter and its fragments are created once in
 * onCreate and attached after the view is bound, so the same adapter is reused if the view is
 * recreated. onPageSelected restyles the tabs whenever the page changes, whether by swipe or by a
 * tab click. Clicking the search button opens the challenge search screen.
 */
package com.pridatro.ljd.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.FragmentAdapter;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.ui.challenge.ChallengeCustomFragment;
import com.pridatro.ljd.ui.challenge.ChallengeRecommendFragment;
import com.pridatro.ljd.ui.challenge.ChallengeSelfFragment;
import com.pridatro.ljd.ui.challenge.UIChallengeSearchFragment;

public class UIChallengeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    FragmentAdapter mFragmentAdapter;
    @BindView(R.id.tab_search)
    RelativeLayout tabSearch;
    @BindView(R.id.toptab)
    LinearLayout toptab;
    Unbinder unbinder;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager is used because the pages are nested inside this fragment.
        // The order of adding (recommend, custom, self) sets their page positions to 0, 1 and 2.
        this.mFragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        this.mFragmentAdapter.addFragment(new ChallengeRecommendFragment());
        this.mFragmentAdapter.addFragment(new ChallengeCustomFragment());
        this.mFragmentAdapter.addFragment(new ChallengeSelfFragment());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.ui_challenge, container, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called by hand before any page change arrives, so tab 0 starts styled as selected and
        // the search button starts hidden.
        onPageSelected(0);
        this.viewPage.setAdapter(this.mFragmentAdapter);
        // Removing before adding ensures this fragment is registered as a listener only once.
        this.viewPage.removeOnPageChangeListener(this);
        this.viewPage.addOnPageChangeListener(this);
        intTabListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the views must not be touched after this until
        // onCreateView binds again.
        this.unbinder.unbind();
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            this.tabSearch.setVisibility(0);
        } else {
            this.tabSearch.setVisibility(4);
        }
        // Every child of toptab is cast to TextView, so the tab row may contain only TextViews.
        for (int i = 0; i < this.toptab.getChildCount(); i++) {
            TextView textView = (TextView) this.toptab.getChildAt(i);
            boolean selected = i == position;
            try {
                int normalTextSize = getResources().getDimensionPixelSize(R.dimen.dp_14);
                int selectedTextSize = getResources().getDimensionPixelSize(R.dimen.dp_18);
                float textSize = selected ? selectedTextSize : normalTextSize;
                // Unit 0 is pixels, which matches the pixel sizes read from resources. If a lookup
                // throws, the size is left as it is, but the selected state is still updated
                // below.
                textView.setTextSize(0, textSize);
            } catch (Exception e) {
            }
            textView.setSelected(selected);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void intTabListener() {
        for (int i = 0; i < this.toptab.getChildCount(); i++) {
            View tab = this.toptab.getChildAt(i);
            tab.setClickable(true);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches without animation. When the page actually changes, setCurrentItem
                    // also calls onPageSelected, which restyles the tabs.
                    UIChallengeFragment.this.viewPage.setCurrentItem(position, false);
                    if (position == 1) {
                        UIChallengeFragment.this.tabSearch.setVisibility(0);
                    } else {
                        UIChallengeFragment.this.tabSearch.setVisibility(4);
                    }
                }
            });
        }
    }

    @OnClick({R.id.tab_search})
    public void onClick(View v) {
        if (v.getId() == R.id.tab_search) {
            UIChallengeSearchFragment.launch(getActivity());
        }
    }
}
