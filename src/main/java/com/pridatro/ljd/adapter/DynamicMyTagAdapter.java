package com.pridatro.ljd.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatro.ljd.R;

import java.util.List;

/**
 * The user's labels on a profile, one label per row of the given layout, shown in its
 * R.id.item_mytag_tv. The list is kept by reference, so callers refill it and call
 * notifyDataSetChanged.
 */
public class DynamicMyTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicMyTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindTag(helper, item);
    }

    /**
     * Puts the text into the row's R.id.item_mytag_tv; a layout without that id gets it in its
     * first TextView, or in a TextView added to the row.
     */
    static void bindTag(BaseViewHolder helper, String text) {
        TextView textView = helper.getView(R.id.item_mytag_tv);
        if (textView == null) {
            textView = findTextView(helper.itemView);
        }
        if (textView == null && helper.itemView instanceof ViewGroup) {
            textView = new TextView(helper.itemView.getContext());
            textView.setId(R.id.item_mytag_tv);
            ((ViewGroup) helper.itemView).addView(textView);
        }
        if (textView != null) {
            textView.setText(text);
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
