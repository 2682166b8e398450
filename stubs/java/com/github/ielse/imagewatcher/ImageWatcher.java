/* Stand-in for ImageWatcher's viewer view (com.github.ielse.imagewatcher), which no registry
   serves: a black full-screen FrameLayout paging through pictures (a support ViewPager of
   fit-centre ImageViews) with a "n/total" index. Pictures are fetched through the app's Loader; a
   tap on a picture closes the viewer. ImageWatcherHelper adds it over an activity. */
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {

    /** Fetches the picture behind a Uri and reports it through the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    private final ViewPager pager;
    private final TextView index;
    private final List<Uri> urls = new ArrayList<>();
    private Loader loader;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setClickable(true); // keep touches from reaching the screen underneath
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        index = new TextView(context);
        index.setTextColor(Color.WHITE);
        index.setTextSize(16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(index, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    /** Shows urlList starting at initPos. */
    public void show(List<Uri> urlList, int initPos) {
        urls.clear();
        if (urlList != null) urls.addAll(urlList);
        pager.setAdapter(new Pages());
        int pos = Math.max(0, Math.min(initPos, urls.size() - 1));
        pager.setCurrentItem(pos, false);
        updateIndex(pos);
        setVisibility(VISIBLE);
    }

    /** Closes the viewer if it is open; returns whether it was. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        dismiss();
        return true;
    }

    void dismiss() {
        setVisibility(GONE);
        pager.setAdapter(null);
        urls.clear();
    }

    private void updateIndex(int position) {
        index.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        index.setText((position + 1) + "/" + urls.size());
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setOnClickListener(v -> dismiss());
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (loader != null) {
                loader.load(container.getContext(), urls.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        iv.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        iv.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        iv.setImageDrawable(errorDrawable);
                    }
                });
            }
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
