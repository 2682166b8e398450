/*
 * Shows a centered notice dialog built from a NoticeBean that is parsed from JSON. setNoticeBean
 * must be called before the dialog is first shown, because onCreate reads the bean to fill the
 * message and to choose which buttons appear. The cancel button only dismisses the dialog. The
 * jump button dismisses it and, for the "demandDetail" destination, opens DemandDetailActivity
 * with a demand id taken from the bean's attached JSON.
 */
package com.pridatro.ljd.view;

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
    private TextView mTipTitle;
    private View mSeparatorLine;
    private TextView info;
    private TextView mCancel;
    private TextView mSure;
    private NoticeBean noticeBean;
    private Gson gson = new Gson();

    /**
     * Gson fills the bean that onCreate reads; onCreate runs on the first show and dereferences
     * the bean, so this call must come before show().
     */
    public void setNoticeBean(String jsonStr) {
        this.noticeBean = gson.fromJson(jsonStr, NoticeBean.class);
    }

    /**
     * Uses the app's DialogStyle theme.
     */
    public JumpDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public JumpDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast_message_layout);

        mTipTitle = (TextView) findViewById(R.id.mTipTitle);
        mSeparatorLine = findViewById(R.id.mSeparatorLine);
        mTipTitle.setText("跳转提示");
        info = (TextView) findViewById(R.id.info);
        info.setText(noticeBean.getContent());
        mCancel = (TextView) findViewById(R.id.btn_no);
        // A button whose flag is false is hidden instead of keeping its layout text.
        if (noticeBean.isShowCancelBtn()){
            mCancel.setText("取消");
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else {
            mCancel.setVisibility(View.GONE);
        }

        mSure = (TextView) findViewById(R.id.btn_ok);
        if (noticeBean.isShouldJump()){
            mSure.setText("跳转");
            mSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    String destUrl = noticeBean.getDestUrl();
                    // Only "demandDetail" starts an Activity; any other destination just leaves
                    // the dialog dismissed.
                    switch (destUrl){
                        case "demandDetail":
                            Intent intent = new Intent(getContext(), DemandDetailActivity.class);
                            String destAttach = noticeBean.getDestAttach();
                            // destAttach is read as a JSON array, and the id comes from the first
                            // object's "paramValue". For example, [{"paramValue":42}] gives
                            // demandId 42.
                            JSONArray jsonArr = JSONObject.parseArray(destAttach);
                            long demandId = jsonArr.getJSONObject(0).getLongValue("paramValue");
                            intent.putExtra(DemandDetailActivity.DEMAND_ID,demandId);
                            getContext().startActivity(intent);
                            break;
                    }
                }
            });
        }else {
            mSure.setVisibility(View.GONE);
        }

        // The gravity step is skipped when the dialog has no window.
        Window dialogWindow = getWindow();
        if (dialogWindow == null){
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
    }

    private InputMethodManager imm;

    /**
     * Fetches the InputMethodManager once ("input_method" is Context.INPUT_METHOD_SERVICE) and
     * hides the keyboard for the focused view with flag 2, HIDE_NOT_ALWAYS. It does nothing when
     * no view has focus.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.imm == null) {
            this.imm = (InputMethodManager)getContext().getSystemService("input_method");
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
