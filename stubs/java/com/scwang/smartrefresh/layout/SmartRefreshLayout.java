/* Stand-in for SmartRefreshLayout 1.1.x's SmartRefreshLayout, which no registry serves: a
 * SwipeRefreshLayout (support library) around one content child. Pull-down and autoRefresh() call
 * the OnRefreshListener; scrolling the content's list to its end (auto load-more) or dragging up
 * there calls the OnLoadMoreListener. finishRefresh()/finishLoadMore() end those states. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    /** Children the base class adds itself (its spinner, which it moves to the front at times). */
    private final List<View> ownChildren = new ArrayList<>();
    private final float dragToLoadDistance;

    // Named in full: SwipeRefreshLayout's own OnRefreshListener shadows an import here.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean noMoreData = false;
    private boolean loading = false;

    private RecyclerView hookedRecyclerView;
    private View lastScrollTarget;
    private int lastScrollY;
    private float downY;
    private boolean dragLoadTried;

    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && enableAutoLoadMore) {
                tryLoadMore();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener treeScrollListener = () -> {
        View target = findScrollTarget();
        if (target == null || target instanceof RecyclerView) {
            return;
        }
        int scrollY = target.getScrollY();
        boolean down = target == lastScrollTarget && scrollY > lastScrollY;
        lastScrollTarget = target;
        lastScrollY = scrollY;
        if (down && enableAutoLoadMore) {
            tryLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < getChildCount(); i++) {
            ownChildren.add(getChildAt(i));
        }
        dragToLoadDistance = 48 * context.getResources().getDisplayMetrics().density;
        super.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    // ---- RefreshLayout ----

    /** Shows the spinner and then (posted, so a listener set just after still runs) calls onRefresh. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || isRefreshing() || loading) {
            return false;
        }
        setRefreshing(true);
        post(() -> {
            if (isRefreshing() && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /** Ends the refresh; like the library, a refresh also clears the no-more-data state. */
    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        setEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns load-more on unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    // ---- load more ----

    private void tryLoadMore() {
        if (!enableLoadMore || loadMoreListener == null || loading || noMoreData || isRefreshing()) {
            return;
        }
        View target = findScrollTarget();
        if (target == null || target.canScrollVertically(1)) {
            return;
        }
        boolean contentFull = target.canScrollVertically(-1);
        if (!contentFull && !enableLoadMoreWhenContentNotFull) {
            return;
        }
        loading = true;
        // Posted so the listener may change the adapter outside a RecyclerView scroll pass.
        post(() -> {
            if (loading && loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        });
    }

    /** An upward drag at the end of the content also asks for more (the library's pull-up). */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragLoadTried = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragLoadTried && downY - ev.getY() > dragToLoadDistance) {
                    dragLoadTried = true;
                    tryLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The content child, or the first list/scroll view inside it. */
    private View findScrollTarget() {
        View content = null;
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (!ownChildren.contains(getChildAt(i))) {
                content = getChildAt(i);
            }
        }
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView || view instanceof AbsListView
                    || view instanceof ScrollView || view instanceof NestedScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private void hookScrollTarget() {
        View target = findScrollTarget();
        RecyclerView recyclerView = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (recyclerView != hookedRecyclerView) {
            if (hookedRecyclerView != null) {
                hookedRecyclerView.removeOnScrollListener(recyclerScrollListener);
            }
            hookedRecyclerView = recyclerView;
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(recyclerScrollListener);
            }
        }
    }

    /** Pull-down is not taken while the list inside the content can still scroll up. */
    @Override
    public boolean canChildScrollUp() {
        View target = findScrollTarget();
        return target != null ? target.canScrollVertically(-1) : super.canChildScrollUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(treeScrollListener);
        hookScrollTarget();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(treeScrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        hookScrollTarget();
    }
}
