/*
 * Shows the fans of the user whose id arrives in the "uid" argument, as a paged UserListFragment
 * list framed by a top bar with a back button. launch packs the id into the arguments, onCreate
 * reads it back, and onGetParams sends it as beViewUid together with an id anchor taken from the
 * adapter's first or last item. Rows use UserFansAdapter, with this fragment receiving child
 * clicks. An empty result shows a placeholder image and message.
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
import com.pridatro.ljd.ui.user.adapter.UserAdapter;
import com.pridatro.ljd.ui.user.adapter.UserFansAdapter;
import com.pridatro.ljd.utils.KValue;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UIFans2ListFragment extends UserListFragment {
    protected QMUITopBarLayout topbar;
    /**
     * The viewed user's id; onCreate needs the arguments to be set, as launch does.
     */
    private int uid;
    public static void launch(Context context, int id){
        Bundle args=new Bundle();
        args.putInt("uid",id);
        DelegateFragmentActivity.launch(context,UIFans2ListFragment.class,args);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid=getArguments().getInt("uid");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.ui_template_second, container, false);
        // The parent's list view is added as the last child of the template's root, which must
        // therefore be a ViewGroup.
        viewGroup.addView(super.onCreateView(inflater, container, savedInstanceState));
        return viewGroup;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up by id because the top bar belongs to the template inflated in onCreateView;
        // subclasses use this field after super.onViewCreated.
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

    @Override
    protected UserAdapter onCreateAdapter() {
        UserFansAdapter adapter = new UserFansAdapter(this, R.layout.item_fans);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    public void setEmptyView(boolean foucus) {
        setNotingUi(R.mipmap.icon_details_comment, "你还没有粉丝哦，快去让更多人认识你吧~");
    }

    @Override
    protected Object onGetParams(int type) {
        UserAdapter adapter = getAdapter();
        // Type 1 anchors on the first loaded item, and any other type anchors on the last; an
        // empty adapter sends 0. Example: with items of ids 40 down to 21 loaded, type 1 sends
        // followId 40 and type 2 sends followId 21, each with beViewUid and type.
        if (type == 1) {
            return KValue.of("followId", adapter.getFristData() == null ? 0 : adapter.getFristData().getId()).append("beViewUid",uid).append("type", type).value();
        } else {
            return KValue.of("followId", adapter.getLastData() == null ? 0 : adapter.getLastData().getId()).append("beViewUid",uid).append("type", type).value();
        }
    }
}
