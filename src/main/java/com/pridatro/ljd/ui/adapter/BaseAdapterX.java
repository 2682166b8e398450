/*
 * Works like BaseAdapter but for the androidx RecyclerView, and also tracks the RecyclerView it is
 * attached to so it can look up live holders. Every created holder is connected to the adapter
 * through setAdapter, and the holder in turn reaches the child-click listener stored here. The
 * data list may become null through the protected field, so the read methods tolerate null and
 * getData recreates the list before any mutation.
 */
package com.pridatro.ljd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * {@link BaseAdapter} for the androidx RecyclerView (used by ViewPager2): one row layout, a data
 * list, child-click listener support through {@link BaseViewHolderX#addOnClickListener}.
 */
public abstract class BaseAdapterX<T, VH extends BaseViewHolderX> extends RecyclerView.Adapter<VH> {

    /**
     * Receives clicks on the child views a holder registered with addOnClickListener.
     */
    public interface OnItemChildClickListener {
        /**
         * position is the position passed along for the clicked row, and adapter is this adapter.
         */
        void onItemChildClick(BaseAdapterX adapter, View view, int position);
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData = new ArrayList<>();

    /**
     * The RecyclerView this adapter is attached to, or null once detached.
     */
    private RecyclerView mRecyclerView;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseAdapterX(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The field is cleared only when the tracked view itself detaches, so detaching another
        // RecyclerView does not drop the current one.
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    /**
     * Inflates mLayoutResId as the holder type the subclass declares (constructor taking the row
     * View) and connects the holder to this adapter.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(mLayoutResId, parent, false);
        Object created = HolderFactory.create(this, BaseAdapterX.class, 1, view);
        // A fallback BaseViewHolderX is used when the factory gives anything else, so every holder
        // still gets connected to this adapter.
        BaseViewHolderX holder = created instanceof BaseViewHolderX ? (BaseViewHolderX) created : new BaseViewHolderX(view);
        holder.setAdapter(this);
        return (VH) holder;
    }

    /**
     * The item at position, or null when position is outside the data.
     */
    @Nullable
    public T getItem(int position) {
        // Null data or an out-of-range position gives null instead of throwing.
        return mData != null && position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    public List<T> getData() {
        // Recreates the list if it was nulled, so every addData call can append safely.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return mData;
    }

    public void addData(@NonNull T item) {
        getData().add(item);
        // The inserted index is the new last position: adding to 4 items notifies position 4.
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(@Nullable Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // getData runs before mData is touched, which guarantees the list exists.
        int start = getData().size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addData(int position, @Nullable Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The position is clamped into 0..size: with 4 items, 10 becomes 4 (append) and -2 becomes
        // 0.
        int at = Math.max(0, Math.min(position, getData().size()));
        mData.addAll(at, items);
        notifyItemRangeInserted(at, items.size());
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * The holder currently laid out for position in the attached RecyclerView, or null.
     */
    @Nullable
    public RecyclerView.ViewHolder getChildViewHolder(int position) {
        // Null when detached, or when no holder is currently laid out for that position.
        return mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
    }
}
