/*
 * Shows a task's text and screenshot requirements above three pager tabs. Each tab is a
 * JobStateFragment that lists the bids with one status, and each tab title carries a count. launch
 * packs the task id and the two requirement strings into arguments, and onCreate reads them back.
 * onViewCreated builds the pages, the title strip and the indicator. Child pages call
 * setTitleNumber with their tab index and item count, which stores the count in titleNumbers and
 * makes the navigator rebuild its titles from those counts.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.NavigationFragmentAdapter;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.support.magicindicator.MagicIndicator;
import com.pridatro.ljd.support.magicindicator.ViewPagerHelper;
import com.pridatro.ljd.support.magicindicator.buildins.UIUtil;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.Applog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class JobAuditFragment extends DefaultFragment {
    @BindView(R.id.top_view)
    QMUITopBar topView;
    @BindView(R.id.mJobTextRequirement)
    TextView mJobTextRequirement;
    @BindView(R.id.mJobImageRequirement)
    TextView mJobImageRequirement;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;
    private String text, image;
    private int taskId;

    /**
     * The bundle keys here must match the ones onCreate reads back. The id becomes taskId, which
     * every child page sends as its query filter.
     */
    public static void launch(Context context, int id, String text, String iamge) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("image", iamge);
        bundle.putInt("taskId", id);
        DelegateFragmentActivity.launch(context,
                JobAuditFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must exist, as launch provides them; a fragment created without them fails on
        // the reads below.
        Bundle bundle = getArguments();
        text = bundle.getString("text");
        image = bundle.getString("image");
        taskId = bundle.getInt("taskId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragmentjobaudit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Created in onViewCreated and null before that, so an early setTitleNumber call only stores
     * the count.
     */
    CommonNavigator mCommonNavigator;

    /**
     * The index is the child's status minus one, so it runs from 0 to 2. For example, status 3
     * with 4 bids sets titleNumbers[2] to 4, and notifyDataSetChanged then makes getTitleView
     * recreate every label with the new numbers. An index outside 0..2 throws, and the catch logs
     * it instead of crashing the page.
     */
    public void setTitleNumber(int index, int value) {
        try {
            titleNumbers[index] = value;
            if (mCommonNavigator != null)
                mCommonNavigator.notifyDataSetChanged();
        } catch (Exception e) {
            Applog.e(e);
        }
    }

    /**
     * Holds one count per tab, in the same order as titles; each Integer unboxes when passed to
     * setNumber.
     */
    final Integer[] titleNumbers = new Integer[]{0, 0, 0};

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.translucent(getActivity());

        topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topView.setTitle("任务审核");
        // An empty or null requirement leaves the label blank rather than showing the prefix with
        // nothing after it.
        mJobTextRequirement.setText(TextUtils.isEmpty(text) ? "" : "文字要求:" + text);
        mJobImageRequirement.setText(TextUtils.isEmpty(image) ? "" : "截图要求:" + image);
        final String[] titles = new String[]{
                "待审核", "通过审核", "不通过"
        };
        // Tab position i gets status i + 1, so positions 0, 1 and 2 map to statuses 1, 2 and 3.
        // This matches the status - 1 index the children pass to setTitleNumber.
        NavigationFragmentAdapter adapter = new NavigationFragmentAdapter(getActivity());
        for (int i = 0; i < titles.length; i++) {
            JobStateFragment fragment = new JobStateFragment();
            fragment.setData(this, taskId, i + 1);
            adapter.addFragment(fragment);
        }
        mCommonNavigator = new CommonNavigator(getActivity());
        // Title views are built on demand from titles and titleNumbers, so a changed count only
        // appears after notifyDataSetChanged.
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                PagerTitleNumberView pagerTitleView = new PagerTitleNumberView(context);
                pagerTitleView.setTitle(titles[index]);
                pagerTitleView.setNumber(titleNumbers[index]);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false jumps straight to the tapped page without the
                        // smooth-scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(0xff6769b6);
                // Converts the 2 dp line height to pixels for the screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // With three pages, a limit of 2 keeps every page created alongside the current one, so
        // each child exists and can report its count without being visited.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the views must not be touched again until onCreateView
        // binds a new layout.
        unbinder.unbind();
    }

    /**
     * A title label with a smaller count beside it. It forwards the navigator's selection and
     * scroll callbacks to both children so their colors change together.
     */
    static class PagerTitleNumberView extends LinearLayout implements IMeasurablePagerTitleView {
        ColorTransitionPagerTitleView titleView, numberView;

        public PagerTitleNumberView(Context context) {
            super(context);
            init();
        }

        private void init() {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            titleView = new ColorTransitionPagerTitleView(getContext());
            titleView.setNormalColor(0xffb5b5b5);
            titleView.setSelectedColor(0xff383838);
            // The dimension is already converted to pixels, so unit PX avoids scaling the size a
            // second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_14));
            titleView.setGravity(Gravity.CENTER);
            int padding10 = UIUtil.dip2px(getContext(), 10);
            // Only the title gets left padding, so the number sits directly against the end of the
            // title.
            titleView.setPadding(padding10, 0, 0, 0);
            addView(titleView);

            numberView = new ColorTransitionPagerTitleView(getContext());
            numberView.setNormalColor(0xffb5b5b5);
            numberView.setSelectedColor(0xff383838);
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_8));
            numberView.setPadding(0, 0, 0, 0);
            addView(numberView);
        }


        public void setTitle(String title) {
            titleView.setText(title);
        }


        public void setNumber(int number) {
            numberView.setText(String.valueOf(number));
        }

        @Override
        public int getContentLeft() {
            return 0;
        }

        @Override
        public int getContentTop() {
            return 0;
        }

        @Override
        public int getContentRight() {
            return 0;
        }

        @Override
        public int getContentBottom() {
            return 0;
        }

        @Override
        public void onSelected(int index, int totalCount) {
            // Each child that implements IMeasurablePagerTitleView gets the same call, so the
            // title and the number switch to the selected color together. Any other child is
            // skipped.
            for (int i = 0, j = getChildCount(); i < j; i++) {
                View child = getChildAt(i);
                if (child instanceof IMeasurablePagerTitleView) {
                    ((IMeasurablePagerTitleView) child).onSelected(index, totalCount);
                }
            }
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            for (int i = 0, j = getChildCount(); i < j; i++) {
                View child = getChildAt(i);
                if (child instanceof IMeasurablePagerTitleView) {
                    ((IMeasurablePagerTitleView) child).onDeselected(index, totalCount);
                }
            }
        }

        /**
         * leavePercent is passed on unchanged, so both children blend their colors at the same
         * rate during a swipe.
         */
        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            for (int i = 0, j = getChildCount(); i < j; i++) {
                View child = getChildAt(i);
                if (child instanceof IMeasurablePagerTitleView) {
                    ((IMeasurablePagerTitleView) child).onLeave(index, totalCount, leavePercent, leftToRight);
                }
            }
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            for (int i = 0, j = getChildCount(); i < j; i++) {
                View child = getChildAt(i);
                if (child instanceof IMeasurablePagerTitleView) {
                    ((IMeasurablePagerTitleView) child).onEnter(index, totalCount, enterPercent, leftToRight);
                }
            }
        }
    }
}
