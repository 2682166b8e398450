/*
 * Abstract source of tag views: subclasses supply the count, views, items, popularity and
 * theme-colour handling, and the owner registers a listener through the protected setter that
 * notifyDataSetChanged calls.
 */
package com.pridatro.ljd.widget.tagcloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {

    private OnDataSetChangeListener onDataSetChangeListener; // 监听数据是否已改变

    public abstract View getView(Context context, final int position, ViewGroup parent);

    public abstract int getCount(); // 返回item的个数

    public abstract Object getItem(int index); // 返回当前的item

    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor, float alpha);

    /**
     * A listener must be set first, because it is called without a null check.
     */
    public final void notifyDataSetChanged() {
        onDataSetChangeListener.onChange();
    }

    protected void setOnDataSetChangeListener(OnDataSetChangeListener onDataSetChangeListener) {
        this.onDataSetChangeListener = onDataSetChangeListener;
    }

    protected interface OnDataSetChangeListener {
        void onChange();
    }
}
