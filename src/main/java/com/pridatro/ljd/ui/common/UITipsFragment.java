/*
 * Shows a full-screen tip with a title, icon, message and description, then closes its host
 * activity after three seconds. launch packs the four values into a Bundle and opens the fragment
 * through DelegateFragmentActivity. onCreate reads them back, using empty strings and 0 as
 * defaults, and onViewCreated applies them to the views bound in onCreateView. The back button and
 * the timer both finish the whole activity rather than popping the fragment.
 */
package com.pridatro.ljd.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UITipsFragment extends DefaultFragment {

    Unbinder unbinder;

    protected String navTitle;
    protected String contentStr;
    protected String desc;
    protected int iconResId;

    @BindView(R.id.topbar) QMUITopBarLayout topbar;
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.tertiary) TextView tertiary;

    /**
     * These Bundle keys must match the ones read in onCreate; the icon is stored under "iconResId"
     * and the message under "content".
     */
    public static void launch(Context context, String navTitle, int iconResId, String contentStr, String desc) {
        Bundle args = new Bundle();
        args.putString("navTitle", navTitle);
        args.putInt("iconResId", iconResId);
        args.putString("content", contentStr);
        args.putString("desc", desc);
        DelegateFragmentActivity.launch(context, UITipsFragment.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be created through
        // launch or otherwise given arguments.
        Bundle args = getArguments();
        navTitle = args.getString("navTitle", "");
        contentStr = args.getString("content", "");
        desc = args.getString("desc", "");
        iconResId = args.getInt("iconResId", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_tips_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds QMUI's back button, then finds it by the library's id so its tap finishes the
        // activity.
        topbar.addLeftBackImageButton();
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(v -> getActivity().finish());

        // An exception here stops the remaining setters in this block and is ignored; the close
        // timer below is still scheduled.
        try {
            topbar.setTitle(navTitle);
            icon.setImageResource(iconResId);
            content.setText(contentStr);
            tertiary.setText(desc);
        } catch (Exception e) {}

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips finishing if the fragment was detached or its activity was gone before the
                // 3000 ms delay ended.
                if (isAdded() && getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 3000);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields stay null until the next onCreateView binds them
        // again.
        unbinder.unbind();
    }
}
