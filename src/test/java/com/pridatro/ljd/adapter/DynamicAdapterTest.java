package com.pridatro.ljd.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.pridatro.ljd.model.PostsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicAdapterTest {

    @Test
    public void tappingAPostRowReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostsBean posts = new Gson().fromJson("{\"msg\":\"success\",\"data\":["
                + "{\"id\":5,\"postText\":\"晨跑\",\"recordCreateTime\":\"1700000000000\"},"
                + "{\"id\":6,\"postText\":\"夜跑\",\"recordCreateTime\":\"1700090000000\"}]}", PostsBean.class);
        DynamicAdapter adapter = new DynamicAdapter(activity, new ArrayList<>(posts.getData()));
        final List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener(taps::add);
        RecyclerView list = AdapterLists.laidOut(activity, adapter);

        list.getChildAt(1).performClick();
        assertEquals("[1]", taps.toString());
    }
}
