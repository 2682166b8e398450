package com.pridatro.ljd.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.FriendApplyListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplyFriendListAdapterTest {

    @Test
    public void settledRequestsLoseTheirActionsAndOpenOnesRouteTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FriendApplyListBean bean = new Gson().fromJson("{\"msg\":\"success\",\"data\":["
                + "{\"applyInfo\":{\"status\":\"1\",\"validationInfo\":\"hi\"},\"user\":{\"nickName\":\"amy\",\"gender\":2}},"
                + "{\"applyInfo\":{\"status\":\"0\",\"validationInfo\":\"let us be friends\"},\"user\":{\"nickName\":\"bob\",\"gender\":1}}]}",
                FriendApplyListBean.class);
        List<FriendApplyListBean.DataBean> data = new ArrayList<>(bean.getData());
        ApplyFriendListAdapter adapter = new ApplyFriendListAdapter(R.layout.item_applyfriendlist_layout, data);
        final List<String> taps = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) ->
                taps.add(view.getId() == R.id.item_apply_ok_bt ? "ok:" + position : "other:" + position));
        RecyclerView list = AdapterLists.laidOut(activity, adapter);

        View settled = list.getChildAt(0);
        TextView settledOk = settled.findViewById(R.id.item_apply_ok_bt);
        assertEquals("amy", ((TextView) settled.findViewById(R.id.item_apply_name_tv)).getText().toString());
        assertEquals("已通过", settledOk.getText().toString());
        assertFalse(settledOk.isEnabled());
        assertEquals(View.GONE, settled.findViewById(R.id.item_apply_no_tv).getVisibility());

        View open = list.getChildAt(1);
        assertEquals("let us be friends", ((TextView) open.findViewById(R.id.item_apply_info_tv)).getText().toString());
        assertTrue(open.findViewById(R.id.item_apply_ok_bt).isEnabled());
        assertEquals(View.VISIBLE, open.findViewById(R.id.item_apply_no_tv).getVisibility());
        open.findViewById(R.id.item_apply_ok_bt).performClick();
        open.findViewById(R.id.item_apply_no_tv).performClick();
        assertEquals("[ok:1, other:1]", taps.toString());
    }
}
