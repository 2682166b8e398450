package com.pridatro.ljd.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.BaseActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.widget.AVPlayer;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class AVVideoPlayerActivity extends BaseActivity {

    AVPlayer mVideoView;
    private Uri mUri;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, AVVideoPlayerActivity.class);
        // Uri.encode stops characters such as & or ? inside the video URL from splitting the
        // query, so getQueryParameter gets the whole URL back.
        intent.setData(Uri.parse("av://com.pridatro.ljd/player?url=" + Uri.encode(url)));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_video_player);
        mVideoView = (AVPlayer) findViewById(R.id.mVideoView);

        // Any exception while reading the URI or setting up the player shows a toast and closes
        // the screen. The back view and status bar are still set up after that.
        try {

            mUri = getIntent().getData();
            String url = mUri.getQueryParameter("url");
            mVideoView.setUp(url, "", 2);
            LJApp.runOnUiThread(() -> {
                mVideoView.startVideo();
            }, 200L);
        } catch (Exception e) {
            LJApp.showToast("不支持");
            finish();
        }

        findViewById(R.id.av_back).setOnClickListener(view -> {
            AVPlayer.releaseAllVideos();
            AVVideoPlayerActivity.this.finish();
        });
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AVPlayer.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AVPlayer.releaseAllVideos();
    }
}
