/*
 * Row holder whose addOnClickListener makes child views forward their clicks to the owning
 * adapter's child-click listener. setAdapter supplies that adapter, and both methods return the
 * holder so they can be chained while the row is built.
 */
package com.pridatro.ljd.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for {@link BaseAdapterX} (androidx RecyclerView). Child views registered with
 * addOnClickListener report their clicks to the adapter's OnItemChildClickListener with the
 * holder's current adapter position.
 */
public class BaseViewHolderX extends RecyclerView.ViewHolder {

    /**
     * Read at every click rather than captured when the listener is attached; while it is null,
     * clicks do nothing.
     */
    private BaseAdapterX<?, ?> adapter;

    public BaseViewHolderX(View itemView) {
        super(itemView);
    }

    public BaseViewHolderX setAdapter(BaseAdapterX<?, ?> adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * The adapter is looked up when the click happens, so this may be called before setAdapter.
     */
    public BaseViewHolderX addOnClickListener(int viewId) {
        View view = itemView.findViewById(viewId);
        if (view != null) {
            view.setClickable(true);
            // Calling this again for the same id replaces the earlier listener, since a view holds
            // one click listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter == null) {
                        return;
                    }
                    BaseAdapterX.OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                    // Taken at click time, so a row that moved after binding reports where it is
                    // now. NO_POSITION, e.g. while the row is being removed, drops the click.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemChildClick(adapter, v, position);
                    }
                }
            });
        }
        return this;
    }
}
