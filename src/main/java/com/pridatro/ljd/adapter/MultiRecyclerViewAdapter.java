/*
 * Concatenates child adapters into one list by walking them in order and subtracting each one's
 * row count, which turns a global position into a part and a local position. View types are issued
 * lazily in getItemViewType and stored in types, where onCreateViewHolder looks them up. This
 * relies on RecyclerView asking for a type before it creates a holder of that type. Each part's
 * change notifications reach this adapter through its own observer, and attach and detach calls
 * are forwarded to every part.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after another in a single RecyclerView: the rows of the first added
 * adapter, then those of the second, and so on. Each part creates and binds its own rows (with its
 * own positions, starting at 0); a change notified by any part redraws the whole list. Every
 * (part, view type) pair gets its own view type here, never reused, so rows are only recycled
 * within the part that made them.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MultiRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Parallel to observers: the part at index i is watched by observers.get(i), which clear
    // relies on to unregister it.
    private final List<RecyclerView.Adapter> adapters = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    // Registry of global view types, each entry mapping a number back to its part and that part's
    // own view type.
    private final List<TypeEntry> types = new ArrayList<>();
    // Only ever grows, even across clear, so one number never stands for two different part and
    // type pairs.
    private int nextType;
    // Set while attached, so parts added later can be told about the RecyclerView.
    private RecyclerView recyclerView;

    /**
     * An adapter with a single row showing view (e.g. a header).
     */
    public static RecyclerView.Adapter simpleAdapter(final View view) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Every new holder wraps the same view, so the view is first taken off any parent
                // it still has.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Always exactly one row, and binding has nothing to change.
                return 1;
            }
        };
    }

    public void addAdapter(RecyclerView.Adapter adapter) {
        // Any change inside a part becomes a full redraw here, since the part's local positions
        // would otherwise need the offset of all the parts before it.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        adapters.add(adapter);
        observers.add(observer);
        // A part added after attach still gets the attach call that the earlier parts got.
        if (recyclerView != null) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes all parts.
     */
    public void clear() {
        // Unregisters each part with the observer stored at the same index; the type registry is
        // emptied as well, while nextType keeps counting.
        for (int i = 0; i < adapters.size(); i++) {
            RecyclerView.Adapter adapter = adapters.get(i);
            adapter.unregisterAdapterDataObserver(observers.get(i));
            if (recyclerView != null) {
                adapter.onDetachedFromRecyclerView(recyclerView);
            }
        }
        adapters.clear();
        observers.clear();
        types.clear();
        notifyDataSetChanged();
    }

    /**
     * Number of parts added.
     */
    public int getAdapterCount() {
        return adapters.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter adapter : adapters) {
            // Sum of all parts: parts of 1, 5 and 2 rows give 8.
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With parts of 1, 5 and 2 rows, position 3 skips part one (3 is not below 1, so it
        // becomes 2) and lands in part two at local position 2.
        for (RecyclerView.Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < count) {
                int localType = adapter.getItemViewType(position);
                // Linear search for an existing entry; a new pair of part and local type gets the
                // next free number.
                for (TypeEntry entry : types) {
                    if (entry.adapter == adapter && entry.localType == localType) {
                        return entry.type;
                    }
                }
                TypeEntry entry = new TypeEntry(adapter, localType, nextType++);
                types.add(entry);
                return entry.type;
            }
            position -= count;
        }
        // Positions at or past the total row count are rejected.
        throw new IndexOutOfBoundsException("position " + position + " past the last part");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types already issued by getItemViewType are found; types issued before clear are
        // unknown afterwards.
        for (TypeEntry entry : types) {
            if (entry.type == viewType) {
                return entry.adapter.onCreateViewHolder(parent, entry.localType);
            }
        }
        throw new IllegalStateException("unknown view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Same walk as getItemViewType, handing the part its local position; a holder's
        // getAdapterPosition still counts rows of this combined list, not of its part.
        for (RecyclerView.Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < count) {
                adapter.onBindViewHolder(holder, position);
                return;
            }
            position -= count;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored before forwarding so later addAdapter calls also attach their parts.
        this.recyclerView = recyclerView;
        for (RecyclerView.Adapter adapter : adapters) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (RecyclerView.Adapter adapter : adapters) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
        this.recyclerView = null;
    }

    private static final class TypeEntry {
        final RecyclerView.Adapter adapter;
        final int localType;
        final int type;

        TypeEntry(RecyclerView.Adapter adapter, int localType, int type) {
            this.adapter = adapter;
            this.localType = localType;
            this.type = type;
        }
    }
}
