/*
 * Adapter for post comments that inflates the given row layout for each item; convert binds
 * nothing, so every row shows only the layout's static content.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.entity.PostComment;

import java.util.List;

public class DynamicDetilsCommentAdapter extends BaseQuickAdapter<PostComment, BaseViewHolder> {
    public DynamicDetilsCommentAdapter(int layoutResId, @Nullable List<PostComment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostComment item) {
    }
}
