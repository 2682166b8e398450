/*
 * Shows a fans list through UserListFragment inside a template layout with a top bar, whose back
 * button finishes the hosting activity. Unlike UIFans2ListFragment, it takes no user id and leaves
 * the adapter and request parameters to UserListFragment. It only adds the title, the back button
 * and the empty placeholder.
 */
package com.pridatro.ljd.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatro.ljd.R;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UIFansListFragment extends UserListFragment {
    protected QMUITopBarLayout topbar;

    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, UIFansListFragment.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.ui_template_second, container, false);
        // The list from UserListFragment is added as the last child of the template's root view.
        viewGroup.addView(super.onCreateView(inflater, container, savedInstanceState));
        return viewGroup;
    }

    @Override
    public void setEmptyView(boolean foucus) {
        // The flag is ignored; the same image and text are shown in every case.
        setNotingUi(R.mipmap.icon_details_comment, "你还没有粉丝哦，快去让更多人认识你吧~");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found by id after super.onViewCreated, because the top bar comes from the template
        // inflated in onCreateView.
        topbar = (QMUITopBarLayout) view.findViewById(R.id.topbar);
        topbar.addLeftBackImageButton();
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topbar.setTitle("粉丝");

    }


}
