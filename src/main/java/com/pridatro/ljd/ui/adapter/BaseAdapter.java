/*
 * Keeps a row layout id and a data list, inflates rows on demand and leaves binding to subclasses.
 * The context is taken from the RecyclerView on attach and refreshed from the parent on each view
 * creation. setNewData swaps in the given list and redraws everything; addLastData appends and
 * notifies only the inserted range.
 */
package com.pridatro.ljd.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for a support RecyclerView: one row layout, a data list, and rows bound by the
 * subclass in onBindViewHolder. Rows are created from mLayoutResId as the holder type the subclass
 * declares (e.g. {@code BaseAdapter<Challenge, ChallengeViewHolder>}), which needs a constructor
 * taking the row View.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Null until the adapter is attached or the first row is created.
     */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData = new ArrayList<>();

    public BaseAdapter(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(mLayoutResId, parent, false);
        // HolderFactory is asked for a holder using this adapter, BaseAdapter.class, index 1 (the
        // position of VH among the type parameters) and the row view. Any result that is not a
        // BaseViewHolder is replaced by a plain BaseViewHolder.
        Object holder = HolderFactory.create(this, BaseAdapter.class, 1, view);
        return (VH) (holder instanceof BaseViewHolder ? holder : new BaseViewHolder(view));
    }

    /**
     * The item at position, or null when position is outside the data.
     */
    public T getItem(int position) {
        // Example: with 3 items, positions 0..2 return items, while -1 and 3 return null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the data (the list itself is kept, not copied) and redraws all rows.
     */
    public void setNewData(@Nullable List<T> data) {
        // Null becomes a new empty list, so getItemCount and addLastData never see null. A
        // non-null list is kept as is, so later appends also change the caller's list.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items after the current ones.
     */
    public void addLastData(@Nullable List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Example: 10 rows plus 5 new ones notify an insert of 5 items starting at position 10.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }
}
