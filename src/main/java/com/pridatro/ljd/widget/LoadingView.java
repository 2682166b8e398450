/*
 * Static helpers that build, show and return a non-cancelable loading dialog with a message and an
 * animated indicator, and dismiss it later. Callers keep the returned Dialog and pass it to
 * dismissLoading, which does nothing for null, for an activity that is finishing, or for a dialog
 * that is already closed.
 */
package com.pridatro.ljd.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingView {

    /**
     * 以写成工具类的方式提供方法，使用就是一句代码
     *
     * @param context
     * @param msg     显示的文字
     * @return
     */
    public static Dialog showLoading(Context context, String msg) {
        // 获得Layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's own layout params are dropped; setContentView
        // below supplies full-size params instead.
        View v = inflater.inflate(R.layout.layout_loading_dialog, null);
        v.setBackgroundColor(0);
        // 提示语句
        TextView tipTextView = (TextView) v.findViewById(R.id.id_tv_loading_dialog_text); // 提示文字

        AVLoadingIndicatorView avi = (AVLoadingIndicatorView) v.findViewById(R.id.AVLoadingIndicatorView);
        // 设置值
        tipTextView.setText(msg);
        // 对话框
        final Dialog mLoadingDialog = new Dialog(context, R.style.loading_dialog_style);
        // A transparent window background leaves only the inflated layout visible.
        mLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 设置点击屏幕不销毁
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();

        // The indicator animation starts only once the dialog is already showing.
        avi.smoothToShow();

        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back closes the dialog. A closed dialog reports isShowing() as false, so
                // dismissLoading then leaves it alone.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mLoadingDialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        return mLoadingDialog;
    }


    public static void dismissLoading(Dialog loading) {
        if (loading == null) {
            return;
        }
        // Skips dismissal while the dialog's activity is finishing.
        if (loading.getContext() instanceof Activity && ((Activity) (loading.getContext())).isFinishing()) {
            return;
        }
        if (loading.isShowing()) {
            // Any exception from dismiss is swallowed, so callers never see a failure from this
            // helper.
            try {
                loading.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
