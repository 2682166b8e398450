/*
 * Row holder that finds child views by id on first request and serves later requests for the same
 * id from a per-holder SparseArray, so rebinding a recycled row skips the tree search.
 */
package com.pridatro.ljd.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder for {@link BaseAdapter}: looks child views up by id once and caches them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the view with this id inside the row (the row itself when it has the id), or null.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // Only views that were found are cached, so an id the row lacks is searched again on every
        // call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (V) view;
    }
}
