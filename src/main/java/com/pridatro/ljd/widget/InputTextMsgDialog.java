/*
 * A text entry bar pinned to the bottom of the screen, whose send button hands the typed text to a
 * listener. The constructor calls init() before it adjusts the window, so the views exist by the
 * time it returns; setHint and the listener setter then act on those views and the stored
 * callback. A text watcher keeps the button's enabled state and background in step with whether
 * the field holds any characters. A click passes non-empty text to the listener and then closes
 * the dialog either way.
 */
package com.pridatro.ljd.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class InputTextMsgDialog extends Dialog {
    private EditText messageTextView;
    private TextView confirmBtn;
    private OnItemClickListener mItemClickListener;
    private Context mContext;

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public InputTextMsgDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;

        getWindow().setWindowAnimations(R.style.dialog_center);
        init();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Zero dim leaves the screen behind undimmed, and MATCH_PARENT width with WRAP_CONTENT
        // height stretches the bottom-anchored bar across the screen at its own height.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.dimAmount = 0f;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        // A transparent background, with the zero decor padding set above, removes the default
        // dialog frame so the layout edges meet the window edges.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(true);
        // Asks the window to show the soft keyboard once the dialog takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setHint(String hint) {
        messageTextView.setHint(hint);
    }

    private void init() {
        setContentView(R.layout.dialog_input_text_msg);
        messageTextView = (EditText) findViewById(R.id.et_input_message);
        RelativeLayout rlInputDialog = (RelativeLayout) findViewById(R.id.rl_inputdlg_view);
        confirmBtn = (TextView) findViewById(R.id.confrim_btn);
        // Starts disabled because the field starts empty; only the watcher below enables it.
        confirmBtn.setEnabled(false);
        // Requests the keyboard for the field while the dialog is still being built, alongside the
        // soft input mode set on the window.
        QMUIKeyboardHelper.showKeyboard(messageTextView,0);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text never reaches the listener, but the dialog is dismissed in both
                // branches.
                if (!"".equals(messageTextView.getText().toString())) {
                    mItemClickListener.onItemClick(true, messageTextView.getText().toString());
                }
                InputTextMsgDialog.this.dismiss();
            }
        });

        messageTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any length above zero counts as content, even one space: typing "a" switches to
                // the send-out icon and enables the button, and deleting it reverts both.
                if (s.length() > 0) {
                    confirmBtn.setBackgroundResource(R.mipmap.friends_sendout_icon);
                    confirmBtn.setEnabled(true);

                } else {
                    confirmBtn.setBackgroundResource(R.mipmap.details_sendout_icon);
                    confirmBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The dialog always passes true for the flag, together with the non-empty text.
     */
    public interface OnItemClickListener {
        void onItemClick(boolean isConfrim, String msg);
    }

    @Override
    public void show() {
        super.show();
    }
}
