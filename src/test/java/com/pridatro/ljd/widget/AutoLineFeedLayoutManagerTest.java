/*
 * Checks that AutoLineFeedLayoutManager places children left to right and starts a new row when
 * the next child would pass the list's width.
 */
package com.pridatro.ljd.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoLineFeedLayoutManagerTest {

    @Test
    public void itemsFillARowThenWrap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new AutoLineFeedLayoutManager(activity, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                // Every item is 400 by 100, so two items fit in a 1000-wide row (800) and a third
                // would need 1200.
                view.setLayoutParams(new RecyclerView.LayoutParams(400, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // Exact 1000 by 2000 specs fix the width the wrapping is judged against. The layout call
        // is what gives the children their positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        // Five items form rows of two, two and one, and each row's top is 100 below the one
        // before.
        int[][] expected = {{0, 0}, {400, 0}, {0, 100}, {400, 100}, {0, 200}};
        for (int i = 0; i < 5; i++) {
            View child = list.getChildAt(i);
            assertEquals("left of " + i, expected[i][0], child.getLeft());
            assertEquals("top of " + i, expected[i][1], child.getTop());
        }
    }
}
