/*
 * Lets the user tick friends in a friend list and hands the ticked users back through EventBus.
 * The screen is hosted by DelegateFragmentActivity, inflates a template with a top bar, and places
 * a CFriendFragment in its content area. That fragment installs a CFriendListAdapter whose choices
 * list is the only store of the selection. Row taps and checkbox taps both toggle an entry in
 * choices and redraw the list, so each redraw sets the checkboxes from that list. The confirm
 * button reads the list through getSelectedUser, posts it as a sticky ActivityResultEvent tagged
 * with REQUEST_CODE, and closes the activity.
 */
package com.pridatro.ljd.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.FriendListAdapter;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.fragment.FriendFragment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UIChoiceFriendFragment extends DefaultFragment {
    /**
     * Tag placed in the posted ActivityResultEvent; a receiver matches on it to recognise this
     * picker's result.
     */
    public static final int REQUEST_CODE = 1000;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    Unbinder unbinder;

    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, UIChoiceFriendFragment.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ui_template_second supplies the top bar bound below and the view with id
        // ui_template_second that the child fragment is placed in.
        View view = inflater.inflate(R.layout.ui_template_second, container, false);

        // The Unbinder is kept so onDestroyView can release topbar.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        topbar.setTitle("邀请好友");
        topbar.addLeftBackImageButton();
        // The confirm button gets id R.id.action, which the click listener further down looks up.
        topbar.addRightTextButton("确认", R.id.action);
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Held in a final local so the confirm listener can read its selection; replace drops any
        // fragment already in that container before adding this one.
        final CFriendFragment fragment = new CFriendFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ui_template_second, fragment);
        fragmentTransaction.commitAllowingStateLoss();

        topbar.findViewById(R.id.action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code is 0, and the third argument is the adapter's live choices list
                // rather than a copy. For example, if rows 0 and 3 were ticked in that order, the
                // event carries those two users in that order.
                LJEvent.ActivityResultEvent event = LJEvent.ActivityResultEvent.of(REQUEST_CODE, 0, fragment.getSelectedUser());
                // Sticky, for the opener, which is stopped (and so unregistered) until this screen closes.
                EventBus.getDefault().postSticky(event);
                getActivity().finish();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Friend list in which the friend-list adapter is swapped for CFriendListAdapter and the
     * new-friends entry is hidden, so a row tap toggles selection.
     */
    public static class CFriendFragment extends FriendFragment {
        @Override
        protected void initData() {
            // Builds the choice adapter over the inherited friends list and stores it in
            // mFriendListAdapter, which getSelectedUser later casts back to CFriendListAdapter.
            final CFriendListAdapter mAdapter = new CFriendListAdapter(getActivity(), friends);
            mFriendListAdapter = mAdapter;
            mListView.setAdapter(mFriendListAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Toggle, then redraw; the redraw rebinds the visible rows and sets each
                    // checkbox from choices.
                    mAdapter.selected(i);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Returns the adapter's own choices list, so callers see later toggles and any change they
         * make alters the selection.
         */
        public List<UserModel> getSelectedUser() {
            return ((CFriendListAdapter) mFriendListAdapter).choices;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Hides the new-friends row when the layout has one; the null check covers layouts
            // without it.
            View v = view.findViewById(R.id.re_newfriends);
            if (v != null)
                v.setVisibility(View.GONE);
        }


    }

    public static class CFriendListAdapter extends com.pridatro.ljd.adapter.FriendListAdapter {
        /**
         * Selected users in tap order; contains and remove compare entries with UserModel.equals.
         */
        public List<UserModel> choices = new ArrayList<>();

        public CFriendListAdapter(Context context, List<UserModel> userInfos) {
            super(context, userInfos);
        }

        /**
         * Toggles the user at position i: a user not in choices is appended, and one already there
         * is removed. Example: tapping row 2 (user A) and then row 5 (user B) gives [A, B];
         * tapping row 2 again gives [B].
         */
        public void selected(int i) {
            UserModel userInfo1 = (UserModel) getItem(i);
            if (choices.contains(userInfo1))
                choices.remove(userInfo1);
            else
                choices.add(userInfo1);
        }

        public boolean hasSelected(int i) {
            UserModel userInfo2 = (UserModel) getItem(i);
            return choices.contains(userInfo2);
        }

        /**
         * Inflates the row layout that has the checkbox; onBindViewHolder casts holders to this
         * nested ViewHolder, so rows must come from here.
         */
        protected CFriendListAdapter.ViewHolder onCreateViewHolder(int position, View convertView, ViewGroup parent) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_item_choice, parent, false);
            CFriendListAdapter.ViewHolder vh = new CFriendListAdapter.ViewHolder(item);
            return vh;
        }

        @Override
        protected void onBindViewHolder(FriendListAdapter.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            final CFriendListAdapter.ViewHolder viewHolder = (CFriendListAdapter.ViewHolder) holder;
            // The checked state is set from choices on every bind, so a recycled row does not keep
            // the previous row's tick.
            viewHolder.checkBox.setChecked(hasSelected(position));
            // The listener captures this bind's position; each toggle calls notifyDataSetChanged,
            // so rows are rebound and their listeners renewed.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    selected(position);
                    notifyDataSetChanged();
                }
            });


        }

        /**
         * The parent row holder plus the checkbox found by R.id.checkBox in friend_item_choice.
         */
        public static class ViewHolder extends com.pridatro.ljd.adapter.FriendListAdapter.ViewHolder {
            CheckBox checkBox;

            public ViewHolder(View view) {
                super(view);
                checkBox = view.findViewById(R.id.checkBox);

            }
        }
    }
}
