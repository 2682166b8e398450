/*
 * Generic BaseAdapter base class that keeps its rows in dataSet and leaves getView to subclasses,
 * which inflate views through mInflater. The add and remove methods change the list but never call
 * notifyDataSetChanged, so callers must. getDataSet returns the live list, and setDataSet swaps
 * the reference without copying.
 */
package com.pridatro.ljd.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapters<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> dataSet;
    protected LayoutInflater mInflater;

    public BaseAdapters(Context context) {
        this(context, new ArrayList());
    }

    public BaseAdapters(Context context, List<T> list) {
        this.mContext = context;
        this.dataSet = list;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public Context getContext() {
        return this.mContext;
    }

    public void addData(T item) {
        // A null item is ignored rather than stored.
        if (item != null)
            this.dataSet.add(item);
    }

    public void addData(Collection<T> collection) {
        if (collection != null)
            this.dataSet.addAll(collection);
    }

    public void addData(int index, Collection<T> collection) {
        if (collection != null)
            this.dataSet.addAll(index, collection);
    }

    public void removeData(Collection<T> collection) {
        if (collection != null)
            this.dataSet.removeAll(collection);
    }

    public void removeAll() {
        this.dataSet.clear();
    }

    public void remove(T item) {
        if (item != null)
            this.dataSet.remove(item);
    }

    public void remove(int index) {
        this.dataSet.remove(index);
    }

    public List<T> subData(int start, int count) {
        // Takes a start and a length, not an end: subData(2, 3) returns positions 2 to 4 as a view
        // backed by dataSet.
        return this.dataSet.subList(start, count + start);
    }

    public int getCount() {
        return this.dataSet.size();
    }

    public T getItem(int position) {
        return this.dataSet.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    public List<T> getDataSet() {
        return this.dataSet;
    }

    public void setDataSet(List<T> list) {
        this.dataSet = list;
    }
}
