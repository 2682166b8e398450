/*
 * A bottom-sheet dialog that collects a numeric payment password in a PwdEditText and hands it to
 * a caller-set listener. onCreate sets the layout and title, focuses the field after a short delay
 * and watches its text. When the field is full, the dialog dismisses, hides the keyboard and
 * reports the entry. It also dismisses whenever the soft keyboard closes. The context must be an
 * Activity because onCreate casts it to one.
 */
package com.pridatro.ljd.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * 默认底部布局对话框
 */

public class SetPayPwdDialog extends QMUIBottomSheet {
    private PwdEditText payPwdEditText;
    private TextView mMTitle;
    private InputMethodManager imm;
    private boolean canSure = false;

    public SetPayPwdDialog(Context context) {
        super(context);
        // Kept for the Activity cast in onCreate, so a non-Activity context fails there with a
        // ClassCastException.
        this.context=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_setpaypwd);
        payPwdEditText = findViewById(R.id.ppet);
        mMTitle = findViewById(R.id.mTitle);
        mMTitle.setText("请输入六位数支付密码");
        // Runs 100 ms later on the looper of the thread that created the dialog.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                payPwdEditText.setFocus();
            }
        }, 100);
        payPwdEditText.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String msg) {
                //Note:确认密码 可在此处添加逻辑
                if (msg.length() == payPwdEditText.getTextLength()) {
                    // Runs only when the text reaches the field's full length; for example, with a
                    // length of six, the sixth digit triggers it.
                    dismiss();
                    hideSoftKeyBoard();
                    // With no listener set, the entered password is dropped.
                    if (onDialogCloseListener != null)
                        onDialogCloseListener.getInputNumber(msg);
                }

            }
        });

        QMUIKeyboardHelper.setVisibilityEventListener((Activity) context, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean keyboardVisible, int heightDiff) {
                // Hiding the keyboard, for example with back, also closes the sheet. Returning
                // false leaves the event to other handlers.
                if(!keyboardVisible){
                    dismiss();

                }
                return false;
            }
        });
    }


    public interface OnDialogCloseListener {
        void getInputNumber(String msg);
    }

    private OnDialogCloseListener onDialogCloseListener;
    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
    }



    public void hideSoftKeyBoard() {
        // The input manager is fetched on first use, and the keyboard is hidden only if some view
        // holds focus.
        View view = getCurrentFocus();
        if (imm == null)
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null&&imm!=null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    private Context context;


}
