/*
 * Shows one user's challenges in two groups through BaseListFragment. onCreate sets the endpoint,
 * the Gson response type and the userId read from arguments. onGetParams builds each request from
 * the adapter's first or last item. onDownResponse fills both groups only while the adapter is
 * empty, and onUpResponse appends pages to the second group. Child clicks either open a
 * challenge's details or toggle a group's expanded state.
 */
package com.pridatro.ljd.ui.challenge;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.network.response.DataExt;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.ui.adapter.BaseListFragment;
import com.pridatro.ljd.ui.challenge.adapter.ChallengeListAdapter;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.KValue;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class UIChallengeListFragment extends BaseListFragment<ChallengeListAdapter,
        DataExt<List<Challenge>, List<Challenge>>> implements BaseQuickAdapter.OnItemChildClickListener {
    protected QMUITopBarLayout topbar;
    ChallengeListAdapter challengeListAdapter;
    private int userId;

    public static void launch(Context context, int userId) {
        Bundle extras = new Bundle();
        // The key must match the one onCreate reads, because DelegateFragmentActivity passes these
        // extras to the fragment as its arguments.
        extras.putInt("userId", userId);
        DelegateFragmentActivity.launch(context, UIChallengeListFragment.class, extras);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApi(Api.USER_CHALLENGE);
        // The anonymous TypeToken subclass keeps the nested generic type at runtime so Gson can
        // parse the response.
        setResponse(new TypeToken<LYResponse<DataExt<List<Challenge>, List<Challenge>>>>() {
        }.getType());
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields 0, and with no arguments at all userId keeps its default of 0.
            userId = arguments.getInt("userId", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The template holding the top bar wraps the base list view. The wrapper is what
        // onViewCreated receives, so it can find R.id.topbar.
        final ViewGroup superView = (ViewGroup) inflater.inflate(
                R.layout.ui_template_second, container, false);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        superView.addView(view);
        return superView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topbar = view.findViewById(R.id.topbar);
        topbar.addLeftBackImageButton();
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topbar.setTitle("挑战");
    }

    @Override
    protected ChallengeListAdapter onCreateAdapter() {
        // The adapter is also kept in a field so that click handling and request building can
        // reach it.
        challengeListAdapter = new ChallengeListAdapter(this, R.layout.item_challenge_by_user);
        challengeListAdapter.setOnItemChildClickListener(this);
        return challengeListAdapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.item:
                // Lookup failures are logged instead of crashing on a stale position.
                try {
                    Challenge item = challengeListAdapter.getRealItem(position);
                    UIChallengeDetailsFragment.launch(getActivity(), String.valueOf(item.getId()));
                } catch (Exception e) {
                    Applog.e(e);
                }
                break;
            case R.id.item_group_more:
                try {
                    // The group's expanded flag is toggled, then the adapter is told to rebuild
                    // its grouped rows.
                    challengeListAdapter.getItem(position).getGroup().toggleExtend();
                    challengeListAdapter.notifyGroupDataSetChanged();
                } catch (Exception e) {
                    Applog.e(e);
                }
                break;
        }
    }

    @Override
    protected void setListAdapter(ChallengeListAdapter adapter) {
        // This skips the call when the recycler view has not been created yet.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void onDownResponse(LYResponse<DataExt<List<Challenge>, List<Challenge>>> response) {
        // Groups are added only once while the list is empty, so later pull-down responses do not
        // add duplicate groups.
        if (challengeListAdapter.getItemCount() > 0) {
            return;
        }
        // The ext list fills the first group with the flag true, and the data list fills the
        // second group with false.
        challengeListAdapter.addGroup("ta创建的", response.getExt(), true);
        challengeListAdapter.addGroup("ta加入的", response.getData(), false);
    }

    @Override
    protected void onUpResponse(LYResponse<DataExt<List<Challenge>, List<Challenge>>> response) {
        // Paging appends only the data list, and only to the second group.
        challengeListAdapter.addGroup("ta加入的", response.getData(), false);
    }

    @Override
    protected Object onGetParams(int type) {
        ChallengeListAdapter adapter = challengeListAdapter;
        // Type 1 sends the first item's id and any other type sends the last item's id, with 0
        // when there is no item. For type 2 with a last id of 42, the request is minChallengeId
        // 42, beViewUid userId and type 2.
        if (type == 1) {
            return KValue.of("minChallengeId", adapter.getFristData() != null ? adapter.getFristData().getId() : 0)
                    .append("beViewUid", userId)
                    .append("type", type).value();
        } else
            return KValue.of("minChallengeId", adapter.getLastData() != null ? adapter.getLastData().getId() : 0)
                    .append("beViewUid", userId)
                    .append("type", type).value();
    }

    @Override
    public void setEmptyView(boolean isNetworkError) {
        // isNetworkError is ignored, so network errors and empty results show the same
        // placeholder.
        setNotingUi(R.mipmap.fans_nothing, "当前没有挑战！");
    }

    @Override
    protected void onHandEmptyView(ChallengeListAdapter adapter) {

    }
}
