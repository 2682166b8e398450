/*
 * Renders each group as a bold title above a nested three-column RecyclerView. The grid's adapter
 * is built anew on every bind from the group's subjects and the shared mId list. Clicks inside a
 * grid are turned into a group and child pair using the outer holder's current position. The outer
 * listener runs before the grid redraws, so whatever it does to mId is what the grid shows next.
 */
package com.pridatro.ljd.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatro.ljd.model.SelectTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Right-hand menu of the subject picker: one row per group (position i is group i, the same index
 * as the left menu), each showing the group name over a grid of its subjects
 * ({@link TypeContentAdapter}, which marks the subjects whose ids are in mId). Tapping a subject
 * reports (group index, subject index) and redraws that grid so a changed mId shows at once.
 */
public class SelectTypeTwoMenuAdapter extends RecyclerView.Adapter<SelectTypeTwoMenuAdapter.GroupHolder> {

    /**
     * Number of subjects per grid row.
     */
    private static final int COLUMNS = 3;

    public interface OnItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }

    private final Context context;
    private final List<SelectTypeBean.DataBean> data;
    private ArrayList<Integer> mId;
    private OnItemClickListener onItemClickListener;

    public SelectTypeTwoMenuAdapter(Context context, List<SelectTypeBean.DataBean> data) {
        this.context = context;
        // Null data becomes an empty list so counting and binding never meet null.
        this.data = data == null ? new ArrayList<SelectTypeBean.DataBean>() : data;
    }

    /**
     * Ids of the selected subjects (kept by reference).
     */
    public void setmId(ArrayList<Integer> mId) {
        // Shared with every grid adapter created afterwards; grids bound before this call keep the
        // earlier list until they are bound again.
        this.mId = mId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(parent.getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(0xFF333333);
        int pad = (int) (12 * density);
        title.setPadding(pad, pad, pad, pad / 2);
        row.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inner grid with nested scrolling off, so scroll gestures go to the outer list and the
        // grid lays out in full at its wrap_content height.
        RecyclerView grid = new RecyclerView(parent.getContext());
        grid.setLayoutManager(new GridLayoutManager(parent.getContext(), COLUMNS));
        grid.setNestedScrollingEnabled(false);
        row.addView(grid, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GroupHolder(row, title, grid);
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupHolder holder, int position) {
        SelectTypeBean.DataBean group = data.get(position);
        holder.title.setText(group.getName());
        List<SelectTypeBean.DataBean.SubjectListBean> subjects = group.getSubjectList();
        // A fresh adapter on each bind, so a recycled row takes the new group's subjects and the
        // current mId; null subjects make an empty grid.
        final TypeContentAdapter adapter = new TypeContentAdapter(context,
                subjects == null ? new ArrayList<SelectTypeBean.DataBean.SubjectListBean>() : subjects);
        adapter.setmId(mId);
        adapter.setOnItemClickListener(new TypeContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int childPosition) {
                // The group index is read at click time; NO_POSITION, seen while the row is being
                // laid out or removed, drops the click.
                int groupPosition = holder.getAdapterPosition();
                if (groupPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(groupPosition, childPosition);
                }
                // Redraws only this group's grid, after the listener has had the chance to update
                // mId.
                adapter.notifyDataSetChanged();
            }
        });
        holder.grid.setAdapter(adapter);
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView grid;

        GroupHolder(View itemView, TextView title, RecyclerView grid) {
            super(itemView);
            this.title = title;
            this.grid = grid;
        }
    }
}
