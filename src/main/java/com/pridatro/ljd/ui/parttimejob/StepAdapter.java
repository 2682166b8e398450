/*
 * Binds each StepInfo into a read-only step row. It numbers the row from its adapter position,
 * shows the description, and fills a three-column grid of the step's pictures with a photo adapter
 * created anew on every bind. Tapping a picture opens ImageEnlargeActivity with the tapped index
 * and the full picture list.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.ImageEnlargeActivity;
import com.pridatro.ljd.adapter.DynamicDetilsPhotoAdapter;
import com.pridatro.ljd.entity.StepInfo;
import com.pridatro.ljd.utils.NumberFormatUtil;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StepAdapter extends BaseQuickAdapter<StepInfo, BaseViewHolder> {
    public StepAdapter(int layoutResId, @Nullable List<StepInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StepInfo item) {
        ((TextView) helper.getView(R.id.mStepName_nub)).setText(helper.getPosition() + 1 + "");
        ((TextView) helper.getView(R.id.mStepName_tv)).setText("第" + NumberFormatUtil.formatInteger(helper.getPosition() + 1) + "步");
        ((TextView) helper.getView(R.id.mStepConnet)).setText(item.getStepDesc() + "");
        // The row number and label come from the holder position plus one, so the first step reads
        // 1.
        RecyclerView imageView = helper.getView(R.id.mRecyclerViewImage);
        DynamicDetilsPhotoAdapter photoAdapter = new DynamicDetilsPhotoAdapter(R.layout.item_dynamic_detils_photo_layout, item.getPics());
        imageView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Recycled rows keep their RecyclerView and its decorations, so spacing is added only
        // once; adding it on every bind would stack the gaps.
        if(imageView.getItemDecorationCount()==0) {
            int spacing = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_8);
            imageView.addItemDecoration(new SpacesItemDecoration(spacing, spacing));
        }
        imageView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ImageEnlargeActivity.class);
                // The position is sent as a string extra, so the receiving activity must read it
                // as one.
                intent.putExtra("position", position + "");
                // The cast requires getPics() to return an ArrayList; any other List type throws
                // ClassCastException here.
                intent.putStringArrayListExtra("imgList", (ArrayList<String>) item.getPics());
                mContext.startActivity(intent);

            }
        });
    }
}
