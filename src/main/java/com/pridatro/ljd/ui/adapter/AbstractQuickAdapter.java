/*
 * Adds first and last item accessors on top of BaseQuickAdapter's data list, returning null for an
 * empty list instead of indexing into it.
 */
package com.pridatro.ljd.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter for paged lists: getFristData/getLastData give the first and last loaded item,
 * whose ids the list fragments send as the cursor of the next pull-down or pull-up request.
 */
public abstract class AbstractQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public AbstractQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AbstractQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * The first data item, or null when there is none.
     */
    @Nullable
    public T getFristData() {
        List<T> data = getData();
        return data.isEmpty() ? null : data.get(0);
    }

    /**
     * The last data item, or null when there is none.
     */
    @Nullable
    public T getLastData() {
        List<T> data = getData();
        // Example: with three items this returns index 2; a single item is both first and last.
        return data.isEmpty() ? null : data.get(data.size() - 1);
    }
}
