/*
 * Keeps the groups as the source of truth and rebuilds the flat row list from them on every
 * change, with a head row, the visible items and an optional "more" row per group. addGroup and
 * toggling both end in notifyGroupDataSetChanged, which calls setNewData with the new rows. Head
 * and "more" rows are plain TextViews built in code, while item rows come from the layout id. The
 * first and last data lookups read the groups directly, so folding does not change their results.
 */
package com.pridatro.ljd.ui.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list made of titled groups. Each group shows a head row (a TextView with id R.id.name, bound
 * by the subclass in convertHead), its items (bound in convert) and, for a foldable group with
 * more than {@link #FOLDED_COUNT} items, a "more" row with id R.id.item_group_more; toggling the
 * group (getItem(position).getGroup().toggleExtend() then notifyGroupDataSetChanged) shows all
 * items or folds them again. Groups without items are not shown.
 */
public abstract class BaseGroupListAdapter<T>
        extends BaseSectionQuickAdapterExt<BaseGroupListAdapter.DataSectionEntity<T>, BaseViewHolder> {

    /**
     * Items a folded group shows.
     */
    public static final int FOLDED_COUNT = 3;

    /**
     * The fragment given at construction, kept for subclasses.
     */
    protected Fragment fragment;
    /**
     * Groups in insertion order, which is also the order of their rows.
     */
    private final List<Group<T>> groups = new ArrayList<>();

    public BaseGroupListAdapter(Fragment fragment, int layoutResId) {
        super(layoutResId, 0, 0);
        this.fragment = fragment;
    }

    /**
     * Appends items to the group with this title, creating the group (after the existing ones)
     * when there is none yet, and redraws the list.
     *
     * @param foldable whether the group starts folded to FOLDED_COUNT items with a "more" row
     */
    public void addGroup(String title, @Nullable List<T> data, boolean foldable) {
        // Groups are matched by title, with null matching null. A repeated title appends to the
        // existing group and keeps that group's original foldable setting.
        Group<T> group = null;
        for (Group<T> g : groups) {
            if (g.title == null ? title == null : g.title.equals(title)) {
                group = g;
                break;
            }
        }
        if (group == null) {
            group = new Group<>(title, foldable);
            groups.add(group);
        }
        // Null data still creates the group, but it stays hidden until it has items.
        if (data != null) {
            group.data.addAll(data);
        }
        // Every add rebuilds and redraws the whole list.
        notifyGroupDataSetChanged();
    }

    /**
     * Rebuilds the rows from the groups (after a group was folded or unfolded) and redraws.
     */
    public void notifyGroupDataSetChanged() {
        List<DataSectionEntity<T>> rows = new ArrayList<>();
        for (Group<T> group : groups) {
            // Empty groups produce no rows at all, not even a head.
            if (group.data.isEmpty()) {
                continue;
            }
            rows.add(new DataSectionEntity<T>(group, true, group.title));
            boolean folded = group.foldable && !group.extend;
            // Example: a foldable group of 5 shows 3 items while folded and all 5 when extended; a
            // non-foldable group always shows everything.
            int shown = folded ? Math.min(FOLDED_COUNT, group.data.size()) : group.data.size();
            for (int i = 0; i < shown; i++) {
                rows.add(new DataSectionEntity<T>(group, group.data.get(i)));
            }
            // The "more" row stays when extended so the group can be folded again; a group of
            // exactly 3 items never gets one.
            if (group.foldable && group.data.size() > FOLDED_COUNT) {
                rows.add(new DataSectionEntity<T>(group));
            }
        }
        setNewData(rows);
    }

    /**
     * The item of the row at this data position (null for head and "more" rows).
     */
    @Nullable
    public T getRealItem(int position) {
        DataSectionEntity<T> entity = getItem(position);
        // Head and "more" rows carry no item, so they give null here.
        return entity == null ? null : entity.t;
    }

    /**
     * The first item of the first non-empty group, or null.
     */
    @Nullable
    public T getFristData() {
        // Reads the groups rather than the rows, skipping any group without items.
        for (Group<T> group : groups) {
            if (!group.data.isEmpty()) {
                return group.data.get(0);
            }
        }
        return null;
    }

    /**
     * The last item of the last non-empty group (folded items included), or null.
     */
    @Nullable
    public T getLastData() {
        // Walks the groups backwards and returns an item even if folding hides it.
        for (int i = groups.size() - 1; i >= 0; i--) {
            List<T> data = groups.get(i).data;
            if (!data.isEmpty()) {
                return data.get(data.size() - 1);
            }
        }
        return null;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Head rows are built in code, so their R.id.name TextView is the row view itself.
        if (viewType == SECTION_HEADER_VIEW) {
            TextView head = newRowText(parent, R.id.name);
            head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            head.setTypeface(Typeface.DEFAULT_BOLD);
            head.setTextColor(0xFF333333);
            return createBaseViewHolder(head);
        }
        // The footer view type is the group's "more" row, identified by R.id.item_group_more for
        // click handling.
        if (viewType == SECTION_FOOTER_VIEW) {
            TextView more = newRowText(parent, R.id.item_group_more);
            more.setGravity(Gravity.CENTER);
            more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            more.setTextColor(0xFF999999);
            return createBaseViewHolder(more);
        }
        // All other view types, such as the item rows, are created by the base adapter.
        return super.onCreateDefViewHolder(parent, viewType);
    }

    private static TextView newRowText(ViewGroup parent, int id) {
        // Padding is 16dp horizontally and 12dp vertically, truncated rather than rounded: at
        // density 2.75 that gives 44 and 33 pixels.
        TextView text = new TextView(parent.getContext());
        text.setId(id);
        float density = parent.getResources().getDisplayMetrics().density;
        int h = (int) (16 * density);
        int v = (int) (12 * density);
        text.setPadding(h, v, h, v);
        // RecyclerView.LayoutParams are used because the TextView is itself the row.
        text.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    @Override
    protected void convertFooter(BaseViewHolder helper, DataSectionEntity<T> item) {
        // Guards against a null item or group, which then shows the folded-state label.
        boolean extend = item != null && item.getGroup() != null && item.getGroup().extend;
        ((TextView) helper.itemView).setText(extend ? "收起" : "查看更多");
    }

    /**
     * A group: its title, all its items, and whether it is foldable and currently unfolded.
     */
    public static class Group<T> {
        /**
         * Used to match groups in addGroup and shown in the head row.
         */
        final String title;
        final boolean foldable;
        final List<T> data = new ArrayList<>();
        /**
         * false at creation, so a foldable group starts folded.
         */
        boolean extend;

        Group(String title, boolean foldable) {
            this.title = title;
            this.foldable = foldable;
        }

        /**
         * Unfolds a folded group or folds an unfolded one; call notifyGroupDataSetChanged after.
         */
        public void toggleExtend() {
            // Only flips the flag; the rows change once notifyGroupDataSetChanged rebuilds them.
            extend = !extend;
        }
    }

    /**
     * One row: a group head (isHeader, header = title), an item (t) or the group's "more" row.
     */
    public static class DataSectionEntity<T> extends SectionEntityExt<T> {
        /**
         * The group that owns this row, kept so the "more" row and item rows can reach its fold
         * state.
         */
        private final Group<T> group;

        DataSectionEntity(Group<T> group, boolean isHeader, String header) {
            super(isHeader, header);
            this.group = group;
        }

        DataSectionEntity(Group<T> group, T t) {
            super(t);
            this.group = group;
        }

        DataSectionEntity(Group<T> group) {
            super(true);
            this.group = group;
        }

        public Group<T> getGroup() {
            return group;
        }
    }
}
