/*
 * Renders one medal per grid cell: a picture, its name and its description. The picture URL
 * depends on whether the user holds the medal, and Glide loads it tied to the given fragment.
 */
package com.pridatro.ljd.ui.rank;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.entity.Medal;
import com.pridatro.ljd.ui.adapter.AbstractQuickAdapter;
import com.pridatro.ljd.utils.GlideApp;

public class MedalAdapter extends AbstractQuickAdapter<Medal, MedalAdapter.MedalViewHolder> {

    /**
     * Passed to GlideApp.with so image loads follow this fragment's lifecycle.
     */
    private Fragment fragment;

    public MedalAdapter(Fragment fragment) {
        super(R.layout.item_rank_medal);
        this.fragment = fragment;
    }

    @Override
    protected void convert(MedalViewHolder helper, Medal item) {
        // A medal the user has uses its normal picture; any other uses the gray one.
        String picture = item.isHasThisMedal()? item.getPicture() : item.getGrayPicture();
        GlideApp.with(fragment).load(picture).placeholder(R.color.color_placeholder).into(helper.icon);
        helper.name.setText(item.getName());
        helper.description.setText(item.getDescription());
    }

    /**
     * Looks up the three child views once per row so convert only sets their content.
     */
    class MedalViewHolder extends BaseViewHolder {

        ImageView icon;
        TextView name;
        TextView description;

        public MedalViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.description);
        }
    }
}
