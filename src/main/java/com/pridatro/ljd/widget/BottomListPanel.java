/*
 * Shows a list of strings in a QMUI bottom sheet and reports taps on its rows to a listener the
 * caller supplies. A panel is built with of, filled through data and listener in either order,
 * then shown; both setters return the panel so calls can be chained. Each show builds a new
 * ListView around the one shared adapter and keeps the resulting sheet in bottomSheet, which
 * dismiss later closes. The nested adapter copies the rows into its own list, so the caller's list
 * can change afterwards without touching the panel.
 */
package com.pridatro.ljd.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.qmuiteam.qmui.widget.QMUIWrapContentListView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomListPanel {
    /**
     * Used both to build the list view and as the context of the sheet.
     */
    protected Activity context;
    protected OnItemClickListener onItemClickListener;
    /**
     * Created once in the constructor and reused by every show, so data set before or after show
     * goes into the same adapter.
     */
    protected BottomListPanelAdapter mAdapter;
    /**
     * Null until show runs; each show replaces it with a new sheet, so dismiss closes only the
     * most recent one.
     */
    protected QMUIBottomSheet bottomSheet;

    /**
     * Private, so instances come only from of.
     */
    private BottomListPanel(final Activity activity) {
        this.context = activity;
        mAdapter = new BottomListPanelAdapter();
    }

    public static BottomListPanel of(final Activity activity) {
        return new BottomListPanel(activity);
    }




    /**
     * Builds a panel with four fixed strings inside LJApp.runOnUiThread, passing 4 * 1000 as its
     * second argument; each row tap toasts the position and dismisses the panel.
     */
    public static void test_01(final Activity activity) {
        final List<String> data = Arrays.asList("没有完成任务要求!"
                ,"重复提交相同截图!"
                , "提交内容与要求不相符!"
                , "其他");
        LJApp.runOnUiThread(() -> {
            BottomListPanel.of(activity).data(data).listener((BottomListPanel panel, View view, int position, long id) -> {
                LJApp.showToast("click:" + position);
                panel.dismiss();
            }).show();
        }, 4 * 1000);
    }

    /**
     * Replaces the rows rather than appending; an empty list leaves the panel with no rows.
     */
    public BottomListPanel data(final List<String> data) {
        mAdapter.setNewDaas(data);
        return this;
    }


    public BottomListPanel listener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }


    /**
     * The framework's item click is adapted to the panel's own listener, passing this panel so the
     * callback can call dismiss. The listener field is read at click time, so a listener set after
     * show still receives taps.
     */
    public void show() {
        final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                if (BottomListPanel.this.onItemClickListener != null) {
                    BottomListPanel.this.onItemClickListener.onItemClick(BottomListPanel.this, view, position, id);
                }
            }
        };
        final ListView listView = new QMUIWrapContentListView(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setAdapter(mAdapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setDivider(null);
        listView.setBackgroundResource(R.drawable.bottom_pop);
        bottomSheet = new QMUIBottomSheet(context);
        bottomSheet.setContentView(listView);
        bottomSheet.show();

    }

    /**
     * Does nothing if show has never been called.
     */
    public void dismiss () {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BottomListPanel bottomListPanel, View view, int position, long id);
    }

    /**
     * Backs the list with a private ArrayList of strings; each row shows one string.
     */
    static class BottomListPanelAdapter extends BaseAdapter {

        private List<String> datas = new ArrayList<>();

        /**
         * Clear followed by addAll copies the given rows, and notifyDataSetChanged makes any list
         * already attached redraw; a null list fails at addAll.
         */
        public void setNewDaas(List<String> data) {
            datas.clear();
            datas.addAll(data);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public String getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so the id handed to OnItemClickListener is always 0 and only
            // position identifies the row.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The row layout must contain a TextView with id text, which receives the string at
            // position i.
            final View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bottom_list_panel, viewGroup, false);
            final TextView textView =(TextView)view1.findViewById(R.id.text);
            textView.setText(getItem(i));
            return view1;
        }


    }

}
