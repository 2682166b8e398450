/*
 * Lists places from the caller's list in a ListView, building each row in code and reusing it
 * through a Holder kept in the row's tag. getView reads selected to show the check mark on one row
 * only. The selection changes only through clearSelection and appears once the list redraws. Each
 * notifyDataSetChanged also calls the loading listener, so the caller can end its loading state at
 * the same moment the rows refresh.
 */
package com.pridatro.ljd.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * ListView adapter for the places around the map centre: name and address per row, with a check
 * mark on the selected row (the first one until clearSelection picks another). The list is kept by
 * reference; each notifyDataSetChanged also tells the OnLoadingFinishListener that loading ended.
 */
public class PlaceListAdapter extends BaseAdapter {

    public interface OnLoadingFinishListener {
        void onLoadingFinished();
    }

    private final LayoutInflater inflater;
    private final List<PoiInfo> list;
    /**
     * Defaults to 0, the first row; a value outside the list shows no check mark anywhere.
     */
    private int selected;
    private OnLoadingFinishListener onLoadingFinishListener;

    public PlaceListAdapter(LayoutInflater inflater, List<PoiInfo> list) {
        this.inflater = inflater;
        this.list = list;
    }

    public void setOnLoadingFinishListener(OnLoadingFinishListener listener) {
        this.onLoadingFinishListener = listener;
    }

    /**
     * Marks the row at position as the selected one.
     */
    public void clearSelection(int position) {
        // Only stores the position; the marks change on the caller's next notifyDataSetChanged.
        selected = position;
    }

    @Override
    public void notifyDataSetChanged() {
        // Every call reaches the listener, including calls made only to redraw a new selection.
        super.notifyDataSetChanged();
        if (onLoadingFinishListener != null) {
            onLoadingFinishListener.onLoadingFinished();
        }
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getItem and getView are never asked for one.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // New rows build a Holder and keep it in the tag; recycled rows read it back, so the views
        // are created once per row view.
        if (convertView == null) {
            holder = new Holder(parent);
            convertView = holder.row;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PoiInfo info = list.get(position);
        holder.name.setText(info.name);
        holder.address.setText(info.address);
        // Empty or null addresses hide the second line so the name sits alone.
        holder.address.setVisibility(TextUtils.isEmpty(info.address) ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the check mark's space in every row, so the text column
        // has the same width throughout.
        holder.check.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    private final class Holder {
        final LinearLayout row;
        final TextView name;
        final TextView address;
        final TextView check;

        Holder(ViewGroup parent) {
            float density = parent.getResources().getDisplayMetrics().density;
            row = new LinearLayout(inflater.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * density);
            row.setPadding(pad, pad, pad, pad);
            // AbsListView layout params because the row goes straight into a ListView; the 12dp
            // padding is 36px at density 3.
            row.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout texts = new LinearLayout(inflater.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            // Zero width with weight 1 lets the text column take all the width left beside the
            // check mark.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            name = new TextView(inflater.getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(0xFF333333);
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(name);

            address = new TextView(inflater.getContext());
            address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            address.setTextColor(0xFF999999);
            address.setSingleLine(true);
            address.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(address);

            check = new TextView(inflater.getContext());
            check.setText("\u2713");
            check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            check.setTextColor(0xFF6769B6);
            row.addView(check);
        }
    }
}
