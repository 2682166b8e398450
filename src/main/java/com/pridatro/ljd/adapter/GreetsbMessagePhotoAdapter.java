/*
 * Shows each string in the list as an image, which Glide loads into the row's photo view with the
 * string as its source.
 */
package com.pridatro.ljd.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;

import java.util.List;

public class GreetsbMessagePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GreetsbMessagePhotoAdapter(int layoutResId,  List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        try {
            // No placeholder or error image is set. An IllegalArgumentException is swallowed, so
            // the row is left without an image.
            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.item_greetsb_massage_photo_iv));
        }catch (IllegalArgumentException e){}


    }
}
