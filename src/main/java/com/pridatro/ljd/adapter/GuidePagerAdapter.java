/*
 * Hands a ViewPager a fixed list of ready views, one per page. A page's view is added to the pager
 * when the pager asks for it and removed when the pager lets it go.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the guide screen: each page is one of the given, already inflated views (the context
 * is the hosting activity; the pages need nothing from it).
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final List<View> views;

    public GuidePagerAdapter(List<View> views, Context context) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the page view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = views.get(position);
        // A view can have only one parent, so a page still attached elsewhere is detached before
        // the pager adds it.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
