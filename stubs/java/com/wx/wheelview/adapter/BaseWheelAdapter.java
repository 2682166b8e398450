/* Stand-in for WheelView's (com.wx.wheelview) BaseWheelAdapter, which no registry serves: holds
 * the wheel's items and adds wheelSize/2 invisible rows above and below them, so the first and last
 * items can reach the middle row. Subclasses make the row view for an item in bindView. */
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();
    private int padding = 1;
    private int itemHeight;

    /** Called by WheelView: rows of padding on each side, and the height of every row in px. */
    public void setWheelSize(int wheelSize, int itemHeight) {
        this.padding = wheelSize / 2;
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** The item index that list row position shows, or -1 for a padding row. */
    public int toDataIndex(int position) {
        int index = position - padding;
        return index >= 0 && index < mList.size() ? index : -1;
    }

    @Override
    public int getCount() {
        return mList.isEmpty() ? 0 : mList.size() + 2 * padding;
    }

    @Override
    public T getItem(int position) {
        int index = toDataIndex(position);
        return index < 0 ? null : mList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int index = toDataIndex(position);
        View view = bindView(index < 0 ? 0 : index, convertView, parent);
        view.setVisibility(index < 0 ? View.INVISIBLE : View.VISIBLE);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return view;
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
