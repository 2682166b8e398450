/*
 * Shows one user's honor wall: medal count, rank, avatar, and medals grouped by category. onCreate
 * reads userId from the arguments, and onViewCreated sets up a see-through status bar and top bar,
 * then starts the request. On scroll, the share of the distance from the top bar to the medal list
 * that has been scrolled sets the bar's opacity and blends its title and back icon from white to
 * dark gray. A successful response goes to updateUI, which fills the header and builds a
 * MedalGroupAdapter.
 */
package com.pridatro.ljd.ui.rank;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.model.RankMedalModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.UserRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.DrawableUtil;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.LJObserver;
import com.pridatro.ljd.utils.ViewHelper;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import lj.game.gdx.math.MathUtils;

// 荣誉墙
public class RankHonorFragemnt extends DefaultFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.honor_number)
    TextView honorNumber;
    @BindView(R.id.user_avatar)
    UserAvatarImageView userAvatar;
    @BindView(R.id.user_rank)
    TextView userRank;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    Unbinder unbinder;

    /**
     * Stays 0 when the fragment has no arguments or the key is absent, and 0 is then sent as the
     * user id.
     */
    private int userId;


    public static void launch(Activity from, int userId) {
        Bundle args = new Bundle();
        // The key must match the one onCreate reads.
        args.putInt("userId", userId);
        DelegateFragmentActivity.launch(from, RankHonorFragemnt.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getInt("userId", 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_rank_honor, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is drawn under a translucent status bar, so the container is padded by the
        // status bar height just below, keeping content under the bar.
        QMUIStatusBarHelper.translucent(getActivity());
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());

        topbar.setBackgroundColor(Color.WHITE);
        // Starts fully transparent, with a white title and a white back icon over the header.
        topbar.setBackgroundAlpha(0);
        int statusHeight = QMUIStatusBarHelper.getStatusbarHeight(getActivity());
        View rankHonorContainer = view.findViewById(R.id.rank_honor_container);
        rankHonorContainer.setPadding(0, statusHeight, 0, 0);

        QMUIAlphaImageButton backButton = topbar.addLeftBackImageButton();
        backButton.setImageDrawable(DrawableUtil.tintDrawable(getResources().getDrawable(R.mipmap.ic_topbar_left_back), Color.WHITE));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawableUtil.tintDrawable(getResources().getDrawable(R.mipmap.ic_topbar_left_back), 0xFF383838);
                getActivity().finish();
            }
        });
        topbar.setTitle("荣誉墙").setTextColor(Color.WHITE);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float percent;
                // 0 means the distance has not been measured yet. It is taken on the first scroll,
                // once layout has placed both views.
                if (distanceY == 0) {
                    distanceY = ViewHelper.distanceY((View) topbar, recyclerView);
                }
                // Example: distanceY 400 with scrollY 100 gives 0.25, and scrollY 600 is clamped
                // to 400, giving 1.0.
                percent = MathUtils.clamp(Math.abs(scrollY), 0, distanceY) * 1f / distanceY;
                scrollPercent(percent);
            }
        });
        onGetUserRankHonor();
    }

    /**
     * Pixel distance from the top bar to the medal list, measured lazily by the scroll listener.
     */
    int distanceY;

    private void scrollPercent(float percent) {
        // Blends from white at 0 to dark gray 0xFF383838 at 1.
        int argbEvaluator = (int) ColorUtils.blendARGB(Color.WHITE, 0xFF383838, percent);
        // At half-way or beyond the bar is light enough that the status bar switches to light
        // mode.
        if (percent >= 0.5) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        }
        // Example: 0.5 gives alpha 127, because 255 * 0.5 = 127.5 is truncated.
        topbar.setBackgroundAlpha((int) (255 * percent));
        // Fetches the button that addLeftBackImageButton added, using QMUI's id for it.
        QMUIAlphaImageButton backButton = topbar.findViewById(R.id.qmui_topbar_item_left_back);
        backButton.setImageDrawable(DrawableUtil.tintDrawable(getResources().getDrawable(R.mipmap.ic_topbar_left_back), argbEvaluator));
        topbar.setTitle("荣誉墙").setTextColor(argbEvaluator);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DrawableUtil.tintDrawable(getResources().getDrawable(R.mipmap.ic_topbar_left_back), 0xFF383838);
        unbinder.unbind();
    }

    // 获取个人荣誉墙
    public void onGetUserRankHonor() {
        // The repository takes the id as a string.
        UserRepertory.getInstance().getUserRankHonor(String.valueOf(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LJObserver<LYResponse<RankMedalModel>>() {
                    @Override
                    public void onNext(LYResponse<RankMedalModel> response) {
                        // A null view means onDestroyView has run and the bound fields are
                        // cleared, so the response is dropped.
                        if (getView() == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            RankMedalModel model = response.getData();
                            updateUI(model);
                        } else {
                            LJApp.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to LJObserver.
                        super.onError(e);
                    }
                });
    }

    /**
     * Does nothing unless both the model and its user are present, so the header keeps its layout
     * defaults.
     */
    private void updateUI(RankMedalModel model) {
        if (model != null && model.getUser() != null) {
            honorNumber.setText(String.valueOf(model.getCount()));
            userRank.setText(String.valueOf(model.getRank()));
            User user = model.getUser();
            GlideApp.with(this).load(user.getAvatar()).placeholder(R.color.color_placeholder).into(userAvatar);

            // 布局
            recyclerView.setNestedScrollingEnabled(false);
            // Nested scrolling was turned off just above, so the list moves with the
            // NestedScrollView instead of scrolling separately.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            MedalGroupAdapter adapter = new MedalGroupAdapter(RankHonorFragemnt.this);
            adapter.setNewData(model.getMedals());
            recyclerView.setAdapter(adapter);
        }
    }
}
