package com.pridatro.ljd.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.ChouJiangInfoAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.ChouJiangInfo;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.Applog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A user's award record (获奖记录): the prizes the user won in the official challenge draws, one
 * row per record ("第N期官方挑战中获得M等奖！" and the date), loaded once when the screen opens.
 */
public class UIAwardWinningRecordFragment extends Fragment {

    private static final String KEY_UID = "uid";

    private final List<ChouJiangInfo> records = new ArrayList<>();
    private ChouJiangInfoAdapter adapter;
    private TextView emptyView;
    private Disposable request;
    private int uid;

    public static void launch(Context context, int uid) {
        Bundle args = new Bundle();
        args.putInt(KEY_UID, uid);
        DelegateFragmentActivity.launch(context, UIAwardWinningRecordFragment.class, args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        uid = args == null ? 0 : args.getInt(KEY_UID);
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
        topbar.setTitle("获奖记录");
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

        FrameLayout content = new FrameLayout(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChouJiangInfoAdapter(R.layout.item_choujianginfo, records);
        recyclerView.setAdapter(adapter);
        content.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setText("暂无获奖记录");
        emptyView.setTextColor(ContextCompat.getColor(context, R.color.text_color_tertiary));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
        load();
    }

    private void load() {
        request = PostRepertory.getInstance().getchoujianginfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (adapter == null) {
                        return;
                    }
                    if (response.isSuccess()) {
                        List<ChouJiangInfo> data = response.getData();
                        records.clear();
                        if (data != null) {
                            records.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        LJApp.showToast(response.getMessage());
                    }
                    emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    Applog.e(throwable);
                    if (emptyView != null) {
                        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.dispose();
            request = null;
        }
        adapter = null;
        emptyView = null;
    }
}
