package com.pridatro.ljd.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.pridatro.ljd.app.LJApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base for the app's fragments, the counterpart of BaseActivity.
 * <p>
 * onCreateView inflates onLayoutId() (0 means the subclass builds its own view) and binds it with
 * ButterKnife. Several subclasses call super.onCreateView twice in one pass, so the inflated view
 * is kept until onDestroyView and a second call returns the same view. The init hooks run from
 * onViewCreated, in this order: initPresenter(), onInitView(root), onInitData(); they therefore
 * also run for subclasses that inflate their own view without calling super.onCreateView.
 * <p>
 * The bound fields are kept when the view is destroyed: the app's fragments fill them from answers
 * that can come after that (a pager page left at once), and those that want them cleared unbind
 * their own binding. The next onCreateView binds them to the new view.
 * <p>
 * The fragment is registered with EventBus from onCreate to onDestroy, so @Subscribe methods in
 * subclasses receive events while the fragment exists.
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;
    private InputMethodManager imm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEventRegistered();
    }

    /**
     * The layout inflated by onCreateView; 0 (the default) inflates nothing.
     */
    protected int onLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView != null) {
            return mRootView;
        }
        int layoutId = onLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mRootView = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound by now. initView runs before initData, which fills the bound views.
        initPresenter();
        onInitView(mRootView != null ? mRootView : view);
        onInitData();
    }

    public void initPresenter() {
    }

    /**
     * @param view the view inflated from onLayoutId() (the fragment's view when there is none)
     */
    public void onInitView(View view) {
    }

    public void onInitData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView inflates and binds a fresh view.
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onEventUnregister();
        imm = null;
    }

    public void onEventRegistered() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onEventUnregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Gives every fragment one subscriber method, so registering never fails for subclasses that
     * have none of their own (as BaseActivity.onMessageEvent does).
     */
    @Subscribe
    public void onMessageEvent(String status) {
    }

    /**
     * Looks the id up in the fragment's view; null before the view exists.
     */
    public View findViewById(int id) {
        View root = getView() != null ? getView() : mRootView;
        return root == null ? null : root.findViewById(id);
    }

    public void ToastView(String msg) {
        LJApp.showToast(msg);
    }

    public void showTAG(String msg) {
        Log.e("tag", "------------->" + msg);
    }

    /**
     * Hides the soft keyboard of the view that has focus in the host activity, if any.
     */
    public void hideSoftKeyBoard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
