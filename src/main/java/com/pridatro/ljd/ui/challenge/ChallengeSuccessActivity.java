/*
 * Shows a review-status screen with a back button and closes itself four seconds after initView
 * runs. The back button and the delayed message both end the activity through finish. mHeadView is
 * assigned by the generated ViewBinding class before initView uses it.
 */
package com.pridatro.ljd.ui.challenge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChallengeSuccessActivity extends BaseActivity {
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;


    @Override
    public void initView() {
        mHeadView.setTitle("审核状态");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Posts message 1 with a 4000 ms delay. handleMessage does not check what, so any message
        // reaching this handler closes the screen.
        handler.sendEmptyMessageDelayed(1, 4000);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * The field initializer runs when the activity object is constructed, so this Handler uses the
     * looper of the constructing thread, and handleMessage and finish run on it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getResId() {
        return R.layout.activity_challenge_success;
    }
}
