/*
 * A centred prompt dialog driven by a JSON notice. setNoticeBean parses the string with Gson into
 * a NoticeBean, and onCreate reads that bean to fill in the message and choose which buttons
 * appear. setNoticeBean must therefore run before the dialog is first shown, because onCreate
 * dereferences the bean. When the notice allows a jump, the confirm button dismisses the dialog
 * and routes on the notice's destination key; the single handled key opens the demand detail
 * screen with an id taken from the attached JSON.
 */
package com.pridatro.ljd.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.DemandDetailActivity;
import com.pridatro.ljd.model.NoticeBean;

public class JumpDialog extends Dialog {
    private NoticeBean noticeBean;
    private OnDialogCloseListener onDialogCloseListener;
    private InputMethodManager imm;
    private Gson gson=new Gson();
    public JumpDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public JumpDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Replaces any earlier bean; the string is expected to be a JSON object whose fields match
     * NoticeBean.
     */
    public void setNoticeBean(String result) {
        this.noticeBean = gson.fromJson(result,NoticeBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast_message_layout);
        TextView title = ((TextView) findViewById(R.id.mTipTitle));
        View mSeparatorLine = findViewById(R.id.mSeparatorLine);
        title.setText("跳转提示");
        ((TextView) findViewById(R.id.info)).setText(noticeBean.getContent());
        TextView mNegativeButton = (TextView) findViewById(R.id.btn_no);
        // Without the cancel flag the negative button is set to GONE, so it takes no space in the
        // layout instead of leaving a blank gap.
        if (noticeBean.isShowCancelBtn()) {
            mNegativeButton.setText("取消");
            mNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else{
            mNegativeButton.setVisibility(View.GONE);
        }
        TextView mPositiveButton = (TextView) findViewById(R.id.btn_ok);
        if (noticeBean.isShouldJump()){
            mPositiveButton.setText("跳转");
            mPositiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before routing, so it closes even when the
                    // destination key matches no case.
                    dismiss();
                    String destUrl = noticeBean.getDestUrl();
                    // A String switch compares with equals, and keys other than demandDetail do
                    // nothing beyond the dismiss above.
                    switch (destUrl) {
                        case "demandDetail":
                            Intent intent = new Intent(getContext(), DemandDetailActivity.class);

                            // destAttach holds a JSON array, and the first element's paramValue,
                            // read as a long, becomes the demand id; for example
                            // [{"paramValue":42}] opens demand 42.
                            JSONArray array = JSONObject.parseArray(noticeBean.getDestAttach());
                            intent.putExtra(DemandDetailActivity.DEMAND_ID, array.getJSONObject(0).getLongValue("paramValue"));

                            getContext().startActivity(intent);
                            break;

                    }
                }
            });
        }else{
            mPositiveButton.setVisibility(View.GONE);
        }

        // getWindow can return null, and in that case centring is skipped.
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // The input manager is looked up once and reused on later calls.
        if (this.imm == null) {
            this.imm = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        // With no focused view there is no window token to close the keyboard for, so nothing
        // happens.
        if ((localView != null) && (this.imm != null)) {
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
    }

    public interface OnDialogCloseListener {
        void getInputNumber(String number);
    }
}
