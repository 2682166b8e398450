/*
 * Asks for a payment password in a dialog. onCreate sets the caller's title, styles the
 * PayPwdEditText and focuses it shortly after creation. When the field reports a finished entry,
 * the dialog closes, hides the keyboard and passes the password to the listener registered with
 * setOnDialogCloseListener.
 */
package com.pridatro.ljd.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.PayPwdEditText;

public class SetPayPwdDialog extends Dialog {
    private PayPwdEditText payPwdEditText;
    private boolean canSure = false;
    private TextView mMTitle;
    private String mTitle;//设置标题

    /**
     * The title is kept until onCreate, where the TextView exists to receive it.
     */
    public SetPayPwdDialog(Context context, String title) {
        super(context, R.style.DialogStyle);
        this.mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_setpaypwd);
        payPwdEditText = (PayPwdEditText) findViewById(R.id.ppet);
        mMTitle = (TextView) findViewById(R.id.mTitle);
        mMTitle.setText(mTitle);
        payPwdEditText.initStyle(R.drawable.edit_text_shape, 6, 0.33f, R.color.tab_bottom_normal, R.color.colorAccent, 40);
        //输入完成后关闭对话框并回传密码
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {

            @Override
            public void onFinish(boolean isfinish, String password) {
                // Partial input (isfinish false) is ignored; the callback fires only on completion
                // and is skipped when no listener was set.
                if (isfinish) {
                    dismiss();
                    hideSoftKeyBoard();
                    if (onDialogCloseListener != null) {
                        onDialogCloseListener.getInputNumber(password);
                    }
                }
            }
        });

        // Focus is requested 100 ms later through a Handler on the creating thread's looper, so it
        // happens after onCreate has returned rather than while the content is still being built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEditText.setFocus();
            }
        }, 100);
    }

    private InputMethodManager imm;

    /**
     * Does nothing when no view has focus; the manager is fetched once and reused, and flag 2 is
     * HIDE_NOT_ALWAYS.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.imm == null) {
            this.imm = (InputMethodManager) getContext().getSystemService("input_method");
        }
        if ((localView != null) && (this.imm != null)) {
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }


    private OnDialogCloseListener onDialogCloseListener;

    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
    }

    public interface OnDialogCloseListener {
        void getInputNumber(String ln);
    }
}
