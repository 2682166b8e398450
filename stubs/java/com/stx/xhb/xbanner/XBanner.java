/* Stand-in for XBanner, which no registry serves: a looping ViewPager whose pages are inflated
 * from the given layout and filled by the XBannerAdapter; taps go to OnItemClickListener and the
 * pages auto-play while more than one is present. */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages loop over a range of twice LOOP_PAGES times the model count and start in its middle, and
 * realPosition maps each position back by modulo: with 3 models getCount gives 600000, the start
 * is 300000, and 300000 % 3 selects model 0.
 */
public class XBanner extends RelativeLayout {
    private static final long INTERVAL = 5000;
    /** Pages on each side of the start page when looping. */
    private static final int LOOP_PAGES = 100000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SimpleBannerInfo> models = new ArrayList<>();
    /** Live page views by pager position. */
    private final SparseArray<View> pages = new SparseArray<>();
    private int layoutResId;
    private XBannerAdapter adapter;
    private OnItemClickListener itemClickListener;
    private boolean autoPlaying;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The transformer argument is ignored and no page animation is installed, unlike XBanner,
     * which applies the chosen transition style.
     */
    public void setPageTransformer(Transformer transformer) {
        // Default is the ViewPager's own slide, so no transformer is installed.
        viewPager.setPageTransformer(true, null);
    }

    /** Gap between pages, in dp. */
    public void setViewPagerMargin(int viewPagerMargin) {
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewPagerMargin,
                getResources().getDisplayMetrics()));
    }

    /** Each model becomes a page inflated from layoutResId. */
    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> models) {
        this.layoutResId = layoutResId;
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        pages.clear();
        viewPager.setAdapter(new XBannerPagerAdapter());
        viewPager.setCurrentItem(this.models.size() > 1 ? LOOP_PAGES * this.models.size() : 0, false);
        startAutoPlay();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < pages.size(); i++) {
            int position = pages.keyAt(i);
            adapter.loadBanner(this, models.get(realPosition(position)), pages.valueAt(i), realPosition(position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        autoPlaying = true;
        if (models.size() > 1) {
            handler.postDelayed(autoPlayTask, INTERVAL);
        }
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(autoPlayTask);
    }

    private int realPosition(int position) {
        return position % models.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoPlayTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && autoPlaying) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlaying) {
            startAutoPlay();
        }
    }

    private class XBannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int size = models.size();
            return size > 1 ? size * LOOP_PAGES * 2 : size;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = realPosition(position);
            final Object model = models.get(real);
            View view = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            container.addView(view);
            pages.put(position, view);
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, model, view, real);
            }
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(XBanner.this, model, v, real);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }
    }
}
