/*
 * Loads the image URLs of one post into square, rounded-corner thumbnails, one per grid cell.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;
import com.pridatro.ljd.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 动态详情，图片适配器
 */
public class DynamicDetilsPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public DynamicDetilsPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = ((ImageView) helper.getView(R.id.item_dynamic_detils_photo_iv));
        try{
            // A fixed query suffix is appended to every item before loading, so each item is
            // expected to be a bare image URL.
            String url = item + "?imageView2/0/w/640/h/640";
            // The corner radius is dp_4 in pixels. The transforms run in the given order: the
            // image is cropped to a square first, and then its corners are rounded.
            int radius = helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_4);
            // Skipping the memory cache means every bind loads the image again rather than reusing
            // an in-memory copy.
            GlideApp.with(mContext)
                    .load(url)
                    .transforms(new CropSquareTransformation(),new RoundedCornersTransformation(radius,0))
                    .skipMemoryCache(true)
                    .into(imageView);
        }catch (IllegalArgumentException e){

        }
    }
}
