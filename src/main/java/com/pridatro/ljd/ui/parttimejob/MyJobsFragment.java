/*
 * Builds its layout in code: a top bar, a two-tab row and a content frame with id R.id.container.
 * selectTab colours the tabs, shows one child list in that frame by tag and hides the other, and
 * records currentTab. onSaveInstanceState stores currentTab so a recreated screen reopens the same
 * tab. The nested PublishedJobListFragment, the first tab, gives BaseListFragment the API, the
 * response type, request parameters anchored on the first or last loaded task, and row click
 * handling.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.ui.parttimejob.adapter.MyJobListAdapter;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.KValue;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

/**
 * "My tasks" (我的任务), opened from the task list's "我的" button: two tabs, the tasks the user
 * published (PublishedJobListFragment) and the tasks the user signed up for
 * (MyJoinJobListFragment). Each tab's list is created on first show and kept while switching.
 */
public class MyJobsFragment extends Fragment {

    /**
     * Tags the child fragments are added under; selectTab finds them again by these, also after
     * the child fragment manager restored them on recreation.
     */
    private static final String TAG_PUBLISHED = "published";
    private static final String TAG_JOINED = "joined";
    private static final String STATE_TAB = "tab";

    /**
     * Filled in onCreateView; index i is tab i.
     */
    private final TextView[] tabs = new TextView[2];
    private int currentTab;

    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, MyJobsFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackground));

        QMUITopBarLayout topbar = new QMUITopBarLayout(context);
        topbar.setBackgroundColor(0xFFFFFFFF);
        topbar.setTitle("我的任务");
        // The back button closes the hosting activity, not just this fragment.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        root.addView(topbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        tabRow.setBackgroundColor(0xFFFFFFFF);
        String[] titles = {"我发布的", "我参与的"};
        // 44dp converted to pixels for the screen density, e.g. 132px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Copied into a final local for the anonymous listener, so each tab selects its own
            // index.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabs[i] = tab;
            // Zero width with weight 1 gives each tab half the row.
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, height, 1f));
        }
        root.addView(tabRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        // selectTab adds the child fragments into R.id.container, so the frame needs this id.
        content.setId(R.id.container);
        // Zero height with weight 1 gives the frame all the height left under the bar and tabs.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Dark status bar icons to suit the white top bar.
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
        // Runs here because the tabs and the container must exist first. After recreation the
        // saved tab is reselected; without the key, tab 0 is used.
        selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_TAB, 0));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, currentTab);
    }

    private void selectTab(int index) {
        // Any index other than 0 selects the joined tab, as the tag choice below shows.
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            // Skips tabs not created yet, in case this runs before onCreateView.
            if (tabs[i] == null) {
                continue;
            }
            boolean selected = i == index;
            tabs[i].setTextColor(selected ? ContextCompat.getColor(tabs[i].getContext(), R.color.colorAccent)
                    : ContextCompat.getColor(tabs[i].getContext(), R.color.text_color_tertiary));
        }
        FragmentManager fm = getChildFragmentManager();
        String showTag = index == 0 ? TAG_PUBLISHED : TAG_JOINED;
        String hideTag = index == 0 ? TAG_JOINED : TAG_PUBLISHED;
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding instead of removing keeps the other list's data and scroll position for when the
        // user switches back.
        Fragment hide = fm.findFragmentByTag(hideTag);
        if (hide != null) {
            ft.hide(hide);
        }
        Fragment show = fm.findFragmentByTag(showTag);
        // Only the first show of a tab creates its fragment; later switches reuse it.
        if (show == null) {
            // The joined list is given the account id here; the published list reads it itself in
            // onGetParams.
            int me = LJContextStorage.getInstance().getAccountId();
            show = index == 0 ? new PublishedJobListFragment() : new MyJoinJobListFragment().userId(me);
            ft.add(R.id.container, show, showTag);
        } else {
            ft.show(show);
        }
        // Unlike commit, this does not throw when the state was already saved; the change may then
        // be lost.
        ft.commitAllowingStateLoss();
    }

    /**
     * The tasks the logged-in user published (Api.PART_TIME_MY_PUBLISHED), newest first, paged
     * by task id. A row opens the task; its bottom bar opens the review of the task's
     * submissions, with a badge for submissions waiting for review.
     */
    public static class PublishedJobListFragment extends BaseListFragment<MyJobListAdapter, List<PartTimeJob>> {

        /** 4 = all statuses, as in MyJobListAdapter. */
        private static final int STATUS_ALL = 4;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setApi(Api.PART_TIME_MY_PUBLISHED);
            // The TypeToken keeps the full generic type LYResponse<List<PartTimeJob>> for parsing,
            // which a class literal cannot express.
            setResponse(new TypeToken<LYResponse<List<PartTimeJob>>>() {
            }.getType());
        }

        @Override
        protected MyJobListAdapter onCreateAdapter() {
            // The status filter matches the one sent in onGetParams, so rows of every status are
            // shown.
            MyJobListAdapter adapter = new MyJobListAdapter(R.layout.item_my_jobs2, STATUS_ALL);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A click can arrive for a position the data no longer holds, e.g. after a
                    // refresh replaced the list; such clicks are dropped.
                    if (position < 0 || position >= getAdapter().getData().size()) {
                        return;
                    }
                    PartTimeJob job = getAdapter().getData().get(position);
                    if (view.getId() == R.id.massage) {
                        JobdetailsFragment.launch(getContext(), String.valueOf(job.getId()), 2);
                    } else if (view.getId() == R.id.bottom) {
                        // The audit screen gets the task's text and picture limits along with its
                        // id.
                        JobAuditFragment.launch(getContext(), job.getId(), job.getTextLimit(), job.getPicLimit());
                    }
                }
            });
            return adapter;
        }

        @Override
        protected Object onGetParams(int mode) {
            MyJobListAdapter adapter = getAdapter();
            // A pull-down is anchored on the first loaded task and load-more on the last. With
            // nothing loaded the anchor is null and taskId 0 is sent.
            PartTimeJob anchor = mode == PULL_DOWN ? adapter.getFristData() : adapter.getLastData();
            // The paging mode itself goes out as type, so each request says whether it refreshes
            // or loads more.
            return KValue.of("taskId", anchor != null ? anchor.getId() : 0)
                    .append("type", mode)
                    .append("status", STATUS_ALL)
                    .append("targetUid", LJContextStorage.getInstance().getAccountId())
                    .value();
        }

        @Override
        public void setEmptyView(boolean isEmpty) {
            // Ignores isEmpty and always sets the same picture and text; showNoData decides
            // whether they show.
            setNotingUi(R.mipmap.fans_nothing, "这里空空如野！");
        }

        @Override
        protected void onHandEmptyView(MyJobListAdapter adapter) {
            // After a load, the empty picture is set only when the adapter has no items, and
            // showNoData shows or hides it either way.
            boolean empty = adapter.getItemCount() == 0;
            if (empty) {
                setEmptyView(true);
            }
            showNoData(empty);
        }
    }
}
