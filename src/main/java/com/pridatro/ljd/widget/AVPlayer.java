/*
 * Extends the standard GSY video player for list and normal playback, adding a polled buffering
 * estimate, a fullscreen button tied to orientation handling, and a long-press dialog that
 * downloads the current video into the gallery. setUp stores the URL, loads a cover and resets
 * state. The prepare callbacks then start and stop a Timer that samples received-byte counts every
 * 100 ms and posts progress to a main-looper handler. The timer, task and byte baseline are shared
 * by the start, stop and handler code, and each start first stops any earlier run.
 */
package com.pridatro.ljd.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.Download;
import com.pridatro.ljd.utils.LJPermissions;
import com.pridatro.ljd.widget.media.AVLoadingProgressView;
import com.pridatro.ljd.widget.media.AVStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AVPlayer extends AVStandardGSYVideoPlayer {

    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_NORMAL = 2;

    /**
     * Kept equal to the superclass mPlayPosition by setPlayPosition, and re-applied on each setUp.
     */
    public int positionInList;

    private String title;
    /**
     * Stored by setUp and used only in the buffer-progress log lines.
     */
    private String url;
    public static final int DEFAUBLT_PAGE_BUFFER = 65536;
    /**
     * Created on the main looper, so progress posted from the Timer thread is applied to views on
     * the UI thread.
     */
    protected UIHandler handler = new UIHandler();
    protected Timer timer;
    protected TimerTask task;
    public static String TAG = "AVPlayer";
    /**
     * Stays null unless the context is an Activity, so every use below is null-checked.
     */
    protected OrientationUtils mOrientation;

    public AVPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setIsTouchWiget(true);
        super.setAutoFullWithSize(true);
        super.setRotateViewAuto(false);
        super.setShowFullAnimation(false);

        // Routes the library's lifecycle events into this class: start of preparation begins
        // buffer polling, while a finished prepare or an error stops it.
        super.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                AVPlayer.this.onStartPrepared(url);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                AVPlayer.this.onPrepared(url);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // A video that cannot load stops the buffer polling, as a prepared one does.
                stopBufferProgress();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Keeps the default handling first, then returns the screen to portrait when
                // orientation handling exists.
                super.onQuitFullscreen(url, objects);
                if (mOrientation != null) {
                    mOrientation.backToProtVideo();
                }
            }
        });
        getBackButton().setVisibility(View.INVISIBLE);
        // onGetOrientationUtils casts the context to Activity, so it is only called when that cast
        // holds.
        if (getContext() instanceof Activity) {
            mOrientation = onGetOrientationUtils();
        }
    }

    public static void releaseAllVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    public static boolean backPress() {
        // Uses the app's current activity rather than a player instance, so it can be called
        // statically; it returns the library's answer to whether a fullscreen window was closed.
        return GSYVideoManager.backFromWindowFull(LJApp.of().currentActivity());
    }

    public AVPlayer(Context context) {
        this(context, null);
    }

    protected OrientationUtils onGetOrientationUtils() {
        return new OrientationUtils((Activity) getContext(), this);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }

    public void startVideo() {
        super.startPrepare();
    }

    /**
     * Disables orientation handling until onStartPrepared enables it again, so rotation cannot
     * react before playback begins to prepare.
     */
    public void setUp(String url, String title, int index) {
        this.title = title;
        this.url = url;
        stopBufferProgress();
        if (mOrientation != null) {
            mOrientation.setEnable(false);
        }
        myOnGestureListener.setUrl(url);
        loadCoverImage(!TextUtils.isEmpty(url) && url.startsWith("http") ? (url + "?vframe/jpg/offset/1") : url, R.color.black);
        super.setUp(url, true, null, null, title);
        // Re-applies the stored list position, since the superclass setUp may have reset
        // mPlayPosition.
        this.setPlayPosition(positionInList);
        getBackButton().setVisibility(View.INVISIBLE);
        // Replaces the fullscreen click so the orientation helper reacts to the click first, then
        // the player enters fullscreen with action bar and status bar flags set to true.
        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrientation != null) {
                    mOrientation.resolveByClick();
                }
                startWindowFullscreen(getContext(), true, true);
            }
        });
    }

    /**
     * Restores portrait before asking the library to leave fullscreen; the return value is true
     * only if a fullscreen window was closed.
     */
    public boolean onBackPressed() {
        if (mOrientation != null) {
            mOrientation.backToProtVideo();
        }
        return GSYVideoManager.backFromWindowFull(getContext());
    }

    @Override
    public void setPlayPosition(int position) {
        this.positionInList = position;
        this.mPlayPosition = position;
    }

    /**
     * Records the cover URL and default resource in the superclass fields, then lets Glide load
     * the URL into the cover view.
     */
    @Override
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        Glide.with(getContext()).load(mCoverOriginUrl).into(mCoverImage);
    }

    /**
     * Orientation handling is enabled only from here, matching its disabling in setUp.
     */
    protected void onStartPrepared(String url) {
        playBufferProgress();
        if (mOrientation != null) {
            mOrientation.setEnable(true);
        }
    }

    protected void onPrepared(String url) {
        stopBufferProgress();
    }

    protected boolean isPlaying() {
        return getCurrentState() == CURRENT_STATE_PLAYING;
    }

    /**
     * Only acts when the loading bar is an AVLoadingProgressView; any other bar type leaves the
     * call without effect.
     */
    protected void setLoadingProgress(int progress, boolean animated) {
        if (mLoadingProgressBar instanceof AVLoadingProgressView) {
            ((AVLoadingProgressView) mLoadingProgressBar).setProgress(progress, true);
        }
    }

    /**
     * Looks up this app's uid by package name and returns 0 when per-uid receive counts are
     * unsupported; otherwise it returns the device-wide received byte total from getTotalRxBytes.
     */
    public long getUidBytes() {

        PackageManager pm = getContext().getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo("com.pridatro.ljd", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        long downbyte = 0;
        if (TrafficStats.getUidRxBytes(ai.uid) == TrafficStats.UNSUPPORTED) {
            downbyte = 0;
        } else {
            downbyte = TrafficStats.getTotalRxBytes();
        }
        return downbyte;
    }

    /**
     * Baseline byte count for the current polling run; 0 means the next tick must take a new
     * baseline.
     */
    protected long oldBytes;

    /**
     * Resetting oldBytes makes the next polling run measure from its own start instead of an
     * earlier video's baseline.
     */
    private void stopBufferProgress() {
        Log.d(TAG, "stopBufferProgress:" + this.url);
        oldBytes = 0;
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        setLoadingProgress(0, true);
    }

    /**
     * Stopping first means at most one timer belongs to this player, so repeated prepares do not
     * stack polling threads.
     */
    private void playBufferProgress() {
        stopBufferProgress();
        Log.d(TAG, "playBufferProgress:" + this.url);
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The first tick only sets the baseline: with oldBytes 0, oldBytes becomes
                // totalBytes and the difference is 0, so nothing is posted.
                long totalBytes = getUidBytes();
                if (oldBytes == 0) {
                    oldBytes = totalBytes;
                }
                long bytes = totalBytes - oldBytes;
                // Each 10 KiB received since the baseline adds one point: 512000 bytes gives
                // 512000 / 10 / 1024 = 50, and 1013760 bytes or more is capped at 99.
                int progress = Math.min(99, (int) (bytes / 10 / 1024));
                Log.d(TAG, oldBytes + "/" + totalBytes + " progress:" + progress);
                // At 99 the polling ends on its own, though the value from this tick is still
                // posted below.
                if (progress == 99) {
                    if (task != null) {
                        task.cancel();
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                // Skips ticks with no new data or less than one step, so the bar is never pushed
                // back to 0 mid-load.
                if (totalBytes == oldBytes) {
                    return;
                }
                if (progress == 0) {
                    return;
                }
                Message msg = new Message();
                msg.what = 0;
                msg.obj = progress;
                handler.sendMessage(msg);
            }
        };
        // Runs immediately and then every 100 ms on the Timer's own background thread.
        timer.schedule(task, 0, 100);
    }

    // 长按弹出保存视频对话框
    protected MyOnGestureListener myOnGestureListener = new MyOnGestureListener();
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), myOnGestureListener);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event but does not consume it, so long presses are detected
        // while normal player touch handling continues; the null check covers calls made before
        // field initializers have run.
        if (ev != null && mGestureDetector != null) {
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Holds the URL given by setUp and offers to save that video on long press.
     */
    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            SevephotoDialog();
        }

        private void SevephotoDialog() {
            // With no URL, a long press shows nothing.
            if (!TextUtils.isEmpty(url)) {
                final Dialog replydialog = new Dialog(getContext(), R.style.DialogStyle);
                View contentView = LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_seve_photo, null);
                TextView seve = (TextView) contentView.findViewById(R.id.mseve);
                seve.setText("保存视频");
                seve.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        replydialog.dismiss();
                        // Requests storage permission before downloading; on refusal a toast
                        // reports insufficient permission and nothing is saved.
                        LJPermissions.checkDownloadFile((Activity) getContext(), new Callback<Boolean>() {
                            @Override
                            public void callback(Boolean aBoolean) {
                                if (aBoolean) {
                                    saveBitmap();
                                }
                                else {
                                    LJApp.showToast("权限不足");
                                }
                            }
                        });
                    }
                });
                replydialog.setContentView(contentView);
                Window window = replydialog.getWindow();
                // Without a window the dialog is never shown.
                if (window == null) {
                    return;
                }
                window.setGravity(Gravity.CENTER);
                replydialog.show();
            }
        }

        /**
         * Despite its name, downloads the current URL as an mp4 file; the download starts on an io
         * thread and the result toast is shown on the main thread.
         */
        public void saveBitmap() {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                    // A timestamped name such as ljd_1700000000000.mp4 keeps repeated saves from
                    // overwriting each other.
                    final String fileName = "ljd_" + System.currentTimeMillis() + ".mp4";
                    Applog.d("Download: " + url + " " + fileName + " : 0");
                    final Download download = Download.newInstance();
                    download.setOnDownloadListener(new Download.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String s) {
                            // The scan and broadcast are wrapped apart from the MediaStore insert,
                            // so a failure in one still lets the other run and the success result
                            // is still emitted.
                            try {//这里需要广播通知图库更新
                                MediaScannerConnection msc = new MediaScannerConnection(getContext(), null);
                                msc.connect();
                                if (msc.isConnected()) {
                                    msc.scanFile(s, null);
                                }
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(new File(s)));
                                getContext().sendBroadcast(intent);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Video.Media.DATA, s);
                                values.put(MediaStore.Video.Media.TITLE, fileName);
                                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                                values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
                                getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                            }
                            catch (Exception ex) {
                                Applog.e(ex);
                            }
                            e.onNext(true);
                            e.onComplete();

                        }

                        @Override
                        public void onDownloading(int i) {
                            Applog.d("Download: " + fileName + " : " + i);
                        }

                        @Override
                        public void onDownloadFailed(String s) {
                            // Failure emits false, so the subscriber shows the save-failed toast
                            // instead of the success one.
                            e.onNext(false);
                            e.onComplete();
                        }
                    });
                    // The target is the DCIM/Camera folder under external storage, so the file
                    // lands beside camera videos.
                    download.download(url, Environment.getExternalStorageDirectory().getPath() + //
                            "/DCIM/Camera/", fileName);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            if (success) {
                                LJApp.showToast("保存成功");
                            }
                            else {
                                LJApp.showToast("保存失败");
                            }
                        }
                    });
        }
    }

    protected class UIHandler extends Handler {

        public UIHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Applies the posted progress, then stops polling once playback has actually
                // started, since the estimate is no longer needed.
                case 0:// 进度
                    int progress = (int) msg.obj;
                    setLoadingProgress(progress, true);
                    if (isPlaying()) {
                        stopBufferProgress();
                    }
                    break;
                // Stops polling; no code here sends this code.
                case 1:
                    stopBufferProgress();
                    break;
            }
        }
    }

    /**
     * 获取网络视频的帧图片
     *
     * @param videoUrl  视频url
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        // Returns a frame picked by getFrameAtTime() from the URL, or null when the data source is
        // rejected; the retriever is released in finally even after a successful return.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url设置数据源
            retriever.setDataSource(videoUrl, new HashMap());
            return retriever.getFrameAtTime();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获得本地视频的帧图片
     */
    public static Bitmap getLocalVideoBitmap(String videoUrl) {
        // Same pattern as getNetVideoBitmap but reads a local file path, returning null if the
        // path is rejected.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径设置数据源
            retriever.setDataSource(videoUrl);
            //获取帧图片
            return retriever.getFrameAtTime();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
