/*
 * Pages a ViewPager through fragments in the order they were added, letting the given activity's
 * fragment manager keep them.
 */
package com.pridatro.ljd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter for tab navigation: one page per added fragment, kept by the activity's
 * fragment manager.
 */
public class NavigationFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public NavigationFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter only asks for a fragment when its manager has none for that page
        // yet, so a page keeps the instance it was first given.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
