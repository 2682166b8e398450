/*
 * Renders one row per medal category: a title bar, then a three-column grid of that category's
 * medals. For each row convert builds a MedalAdapter over the category's data and installs it with
 * a grid layout and spacing on the row's inner RecyclerView. The enclosing fragment supplies
 * resources, the activity context and the Glide lifecycle.
 */
package com.pridatro.ljd.ui.rank;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.MedalListModel;
import com.pridatro.ljd.ui.adapter.AbstractQuickAdapter;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;

public class MedalGroupAdapter extends AbstractQuickAdapter<MedalListModel, MedalGroupAdapter.MedalViewHolder> {

    private Fragment fragment;

    public MedalGroupAdapter(Fragment fragment) {
        super(R.layout.item_rank_medal_group);
        this.fragment = fragment;
    }

    @Override
    protected void convert(MedalViewHolder helper, MedalListModel item) {
        Resources resources = fragment.getResources();
        helper.name.setText(item.getName());
        // The inner grid does not scroll on its own, so the outer list scrolls past it.
        helper.recyclerView.setNestedScrollingEnabled(false);
        // Each bind creates a fresh inner adapter, so a recycled row shows only the current
        // category's medals.
        MedalAdapter adapter = new MedalAdapter(fragment);
        helper.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
        // hs and vs are the dp_16 and dp_8 dimensions in pixels, passed to SpacesItemDecoration in
        // that order.
        int hs = resources.getDimensionPixelSize(R.dimen.dp_16);
        int vs = resources.getDimensionPixelSize(R.dimen.dp_8);
        helper.recyclerView.addItemDecoration(new SpacesItemDecoration(hs, vs));
        adapter.setNewData(item.getData());
        helper.recyclerView.setAdapter(adapter);
    }

    class MedalViewHolder extends BaseViewHolder {

        TextView name;
        RecyclerView recyclerView;

        public MedalViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.bar_name);
            recyclerView = view.findViewById(R.id.item_recycler_view);
        }
    }
}
