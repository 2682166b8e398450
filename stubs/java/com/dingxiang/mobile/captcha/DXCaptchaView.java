/* Stand-in for DingXiang's slider captcha view (com.dingxiang.mobile.captcha.DXCaptchaView), which
   no registry serves. The real view loads the vendor's captcha page in a WebView; this one shows a
   local check instead: a prompt and a SeekBar the user drags to the right end. Releasing it at the
   end reports DXCAPTCHA_SUCCESS with params {"token": <random UUID>} and locks the slider;
   releasing it before the end resets it and reports DXCAPTCHA_FAIL (empty params), so the user
   can retry. The token is local only: no vendor server ever issued it. The WebView argument of
   handleEvent is always null. Nothing is shown until startToLoad is called. */
package com.dingxiang.mobile.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DXCaptchaView extends LinearLayout {
    private static final int MAX = 100;

    private String appId;
    private DXCaptchaListener listener;
    private TextView prompt;
    private SeekBar slider;

    public DXCaptchaView(Context context) {
        this(context, null);
    }

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(16);
        setPadding(pad, pad, pad, pad);
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public void startToLoad(DXCaptchaListener listener) {
        this.listener = listener;
        removeAllViews();

        prompt = new TextView(getContext());
        prompt.setGravity(Gravity.CENTER);
        prompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        prompt.setText("请按住滑块，拖动到最右边");
        addView(prompt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        slider = new SeekBar(getContext());
        slider.setMax(MAX);
        slider.setProgress(0);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onReleased(seekBar.getProgress());
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        lp.topMargin = dp(16);
        addView(slider, lp);
    }

    private void onReleased(int progress) {
        if (progress >= MAX) {
            slider.setEnabled(false);
            prompt.setText("验证通过");
            Map<String, String> params = new HashMap<>();
            params.put("token", UUID.randomUUID().toString());
            report(DXCaptchaEvent.DXCAPTCHA_SUCCESS, params);
        } else {
            slider.setProgress(0);
            prompt.setText("验证失败，请拖动滑块到最右边");
            report(DXCaptchaEvent.DXCAPTCHA_FAIL, Collections.<String, String>emptyMap());
        }
    }

    private void report(DXCaptchaEvent event, Map<String, String> params) {
        if (listener != null) {
            listener.handleEvent(null, event, params);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
