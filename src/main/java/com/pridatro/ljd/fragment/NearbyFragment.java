/*
 * Hosts four child list fragments in a pager and lets a sort popup, opened from the title bar,
 * choose which one is shown. The adapter is filled in onCreate, views are bound in onCreateView,
 * and the adapter is attached in onViewCreated, so the pages exist before the pager is given them.
 * Popup items 0–3 move the pager to the page of the same index and record it in tagn. Picking item
 * 3 again flips sortWay between 1 and 2 and passes it to the attention-count page. The demandsort
 * icon opens PublishDemandActivity instead.
 */
package com.pridatro.ljd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.PublishDemandActivity;
import com.pridatro.ljd.adapter.FragmentAdapter;
import com.pridatro.ljd.widget.NoScrollViewPager;
import com.pridatro.ljd.widget.SortPopupWindow;

public class NearbyFragment extends BaseFragment {
    /**
     * Kept in a field, as the attention-count page is, so the same instance added to the adapter
     * can be reached later; the distance and commission pages are only reachable through the
     * adapter.
     */
    public DemandDateByScoreFragment demandDateByScoreFragment = new DemandDateByScoreFragment();
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    DemandDateByAttentionCountFragment demandDateByAttentionCountFragment = new DemandDateByAttentionCountFragment();
    Unbinder unbinder;
    private FragmentAdapter mFragmentAdapter;
    @BindView(R.id.demand)
    TextView demand;
    @BindView(R.id.demandsort)
    ImageView demandsort;
    /**
     * Starts false and becomes true after any of popup items 0–3 is chosen; until then the popup
     * label ignores sortWay and item 3 does not flip the order.
     */
    private boolean isConcern = false;
    /**
     * Holds 1 or 2: 1 is labelled with an up arrow and 2 with a down arrow, and each repeat choice
     * of item 3 swaps them.
     */
    public int sortWay = 1;
    public int tagn = 0;    // 选中的页面 0：评分；1：距离；2：佣金；3：关注人数
    @BindView(R.id.tabMode)
    LinearLayout tabMode;
    @BindView(R.id.nearbytitlebar)
    RelativeLayout nearbytitlebar;
    @BindView(R.id.up)
    ImageView up;
    @BindView(R.id.dowen)
    ImageView dowen;
    SortPopupWindow sortPopupWindow;
    /**
     * Tracks whether the sort popup is open; showpup and every popup choice keep it and the arrow
     * icons in step.
     */
    private boolean ishow = false;
    @Override
    protected int onLayoutId() {
        return R.layout.fragment_nearby;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager makes the pages belong to this fragment; the addFragment
        // order fixes page indexes 0–3, which must match the tagn values and popup item numbers.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        mFragmentAdapter.addFragment(demandDateByScoreFragment);
        mFragmentAdapter.addFragment(new DemandDateByDistanceFragment());
        mFragmentAdapter.addFragment(new DemandDateByCommissionFragment());
        mFragmentAdapter.addFragment(demandDateByAttentionCountFragment);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPage.setScroll(false);
        viewPage.setAdapter(mFragmentAdapter);
        // Opens on page 0 with no animation, matching the initial tagn of 0.
        viewPage.setCurrentItem(0, false);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, before onViewCreated runs, so viewPage is already set when the
        // adapter is attached; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Exactly one arrow is visible at a time: true shows dowen and hides up, false does the
     * reverse.
     */
    private void upordown(boolean up) {
        if (up){
            this.up.setVisibility(View.INVISIBLE);
            dowen.setVisibility(View.VISIBLE);
        }else {
            this.up.setVisibility(View.VISIBLE);
            dowen.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Acts as a toggle: a second call dismisses the open popup, while an opening call builds a new
     * SortPopupWindow each time with the current tagn.
     */
    private void showpup() {
        if (ishow){
            ishow = false;
            sortPopupWindow.dismiss();
            upordown(ishow);
        }else {
            ishow = true;
            upordown(ishow);
            sortPopupWindow = new SortPopupWindow(getContext(), tagn);
            sortPopupWindow.showPopupWindow(demandsort, nearbytitlebar);
            // The attention-count label is rewritten only after a first selection, so it shows the
            // order currently in use; for example, sortWay 2 gives the down arrow.
            if (isConcern) {
                if (sortWay == 1) {
                    ((TextView)sortPopupWindow.getContentView().findViewById(R.id.mConcernSelector_tv)).setText("按关注数 ↑");
                } else if (sortWay == 2) {
                    ((TextView)sortPopupWindow.getContentView().findViewById(R.id.mConcernSelector_tv)).setText("按关注数 ↓");
                }
            }
            sortPopupWindow.setmItemClickListener(new SortPopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The popup can outlive the view: after onDestroyView unbinds, viewPage is
                    // null and the choice is ignored.
                    if (viewPage == null) return;
                    switch (i) {
                        case 0:
                            tagn = 0;
                            viewPage.setCurrentItem(0, false);
                            isConcern = true;
                            sortPopupWindow.dismiss();
                            ishow = false;
                            upordown(ishow);
                            break;
                        case 1:
                            tagn = 1;
                            viewPage.setCurrentItem(1, false);
                            isConcern = true;
                            sortPopupWindow.dismiss();
                            ishow = false;
                            upordown(ishow);
                            break;
                        case 2:
                            tagn = 2;
                            viewPage.setCurrentItem(2, false);
                            isConcern = true;
                            sortPopupWindow.dismiss();
                            ishow = false;
                            upordown(ishow);
                            break;
                        // Example: with isConcern true and sortWay 1, this sets sortWay to 2,
                        // tells the attention page, relabels to the down arrow and closes. On the
                        // very first choice, isConcern is false, so it only switches page and the
                        // popup stays open.
                        case 3:
                            tagn = 3;
                            viewPage.setCurrentItem(3, false);
                            if (isConcern) {
                                if (sortWay == 1) {
                                    sortWay = 2;
                                    demandDateByAttentionCountFragment.setSortWay(sortWay);
                                    TextView textView = sortPopupWindow.getContentView().findViewById(R.id.mConcernSelector_tv);
                                    textView.setText("按关注数 ↓");
                                    textView.setSelected(true);
                                    sortPopupWindow.dismiss();
                                    ishow = false;
                                    upordown(ishow);
                                } else if (sortWay == 2) {
                                    sortWay = 1;
                                    demandDateByAttentionCountFragment.setSortWay(sortWay);
                                    TextView textView = sortPopupWindow.getContentView().findViewById(R.id.mConcernSelector_tv);
                                    textView.setText("按关注数 ↑");
                                    textView.setSelected(true);
                                    sortPopupWindow.dismiss();
                                    ishow = false;
                                    upordown(ishow);
                                }
                            }
                            isConcern = true;
                            break;
                        // Item 4 only closes the popup; the page and the sort order are left as
                        // they are.
                        case 4:
                            sortPopupWindow.dismiss();
                            ishow = false;
                            upordown(ishow);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so code running after this must null-check them, as the
        // popup listener does.
        unbinder.unbind();
    }

    /**
     * Both views are wired through the generated binding, which routes their clicks here by id.
     */
    @OnClick({R.id.tabMode, R.id.demandsort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tabMode:
                showpup();
                break;
            case R.id.demandsort:
                Intent intent = new Intent(getActivity(), PublishDemandActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }
}
