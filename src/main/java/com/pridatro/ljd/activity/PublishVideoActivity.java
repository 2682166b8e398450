/*
 * Lets a user share a video post with optional text and an optional place. The video path comes
 * either from the VIDEO_URL extra or from the picker opened by tapping fiv. Each time a path
 * arrives, setVideoPath sizes and shows the player and FilePresenter is asked to prepare the
 * remote file ahead of time. Tapping the location row registers mListener with the app-wide
 * location client; the listener retries on results that lack both district and street, and stops
 * the client when done. send checks that no post is already in progress and that there is a video
 * or at least five characters of text, then hands everything to PostPresenter and closes the
 * screen.
 */
package com.pridatro.ljd.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.presenter.FilePresenter;
import com.pridatro.ljd.presenter.PostPresenter;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.ui.nearby.LocationService;
import com.pridatro.ljd.ui.nearby.Utils;
import com.pridatro.ljd.utils.VideoUtils;
import com.pridatro.ljd.widget.AVPlayer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishVideoActivity extends BaseActivity {
    /**
     * Intent extra key holding the initial local video path, read in onCreate.
     */
    public static final String VIDEO_URL = "video_url";
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mPublishContent)
    EditText mPublishContent;
    @BindView(R.id.mVideoView)
    AVPlayer mVideoView;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.fiv)
    ImageView fiv;
    @BindView(R.id.hasShowPosition_text)
    TextView hasShowPositionText;
    @BindView(R.id.hasShowPosition_line)
    View hasShowPositionLine;
    @BindView(R.id.hasShowPosition_delete)
    ImageView hasShowPositionDelete;
    @BindView(R.id.hasShowPosition_botton)
    LinearLayout hasShowPositionBotton;

    /**
     * True once the user asks to show the place, false again after deleting it or after a failed
     * lookup; sent with the post as is.
     */
    boolean isShowLoction = false;
    private String videoPath;
    /**
     * Last lookup result that had a district or street; once set, location() reuses it without
     * starting the client again, and send builds the place text from it.
     */
    BDLocation mLocation;
    /**
     * Counts successful lookups that carried neither district nor street.
     */
    int val = 0;

    /***
     * 定位监听
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            if (Utils.isLocationSuccess(location)) {
                // Retry rule: val starts at 0, so the first eleven empty results raise it to 11,
                // and the twelfth sees 11 > 10, resets the state, shows a failure toast and stops
                // the client.
                if ((location.getDistrict() == null && location.getStreet() == null)) {
                    if (val > 10) {
                        val = 0;
                        isShowLoction = false;
                        positioning(false);
                        LJApp.showToast("定位失败...");
                        LJApp.of().location.unregisterListener(mListener);
                        LJApp.of().location.stop();
                    } else {
                        val++;
                        LocationService.location2str(location);
                    }
                } else {
                    // A usable result is cached, shown and ends the lookup; the row keeps its
                    // locating state with the delete icon visible and the button disabled, so only
                    // delete re-enables it.
                    mLocation = location;
                    val = 0;
                    setLocationText(location);
                    LJApp.of().location.unregisterListener(mListener);
                    LJApp.of().location.stop();
                    LocationService.location2str(location);
                }
            }
        }
    };

    /***
     * 设置当前定位状态
     */
    private void positioning(boolean is) {
        // Locating state: the divider and delete icon appear, and the row is disabled so further
        // taps cannot start the lookup again.
        if (is) {
            hasShowPositionLine.setVisibility(View.VISIBLE);
            hasShowPositionDelete.setVisibility(View.VISIBLE);
            hasShowPositionBotton.setEnabled(false);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_square_seat);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            hasShowPositionText.setCompoundDrawables(drawable, null, null, null);
            hasShowPositionText.setTextColor(0xff84C1FA);
            hasShowPositionText.setText("定位中...");
        } else {
            // Reset state: grey text, the alternate icon, the prompt text, and the row enabled
            // again for a new lookup.
            hasShowPositionText.setTextColor(0xffB5B5B5);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_square_seat_hov);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            hasShowPositionText.setCompoundDrawables(drawable, null, null, null);
            hasShowPositionLine.setVisibility(View.GONE);
            hasShowPositionDelete.setVisibility(View.GONE);
            hasShowPositionText.setText("你在哪里?");
            hasShowPositionBotton.setEnabled(true);
        }
    }

    /***
     * 定位
     */
    private void location() {
        if (mLocation != null) {
            setLocationText(mLocation);
        } else {
            // The shared client gets its default option and is started only when no location is
            // cached yet.
            LJApp.of().location.setLocationOption(LJApp.of().location.getDefaultLocationClientOption());
            LJApp.of().location.registerListener(mListener);//注册监听函数
            LJApp.of().location.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground ends any running lookup, and nothing in this class restarts it
        // when the screen returns.
        LJApp.of().location.unregisterListener(mListener);
        LJApp.of().location.stop();
    }

    /***
     * 设置当前位置
     */
    private void setLocationText(BDLocation location) {
        // Produces "district-street"; a missing part shows as the text null, because string
        // concatenation turns a null reference into "null".
        String sb = location.getDistrict() + "-" +
                location.getStreet();
        hasShowPositionText.setText(sb);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);
        // Binding must happen before any use of the annotated fields, starting with mHeadView
        // below.
        ButterKnife.bind(this);
        mHeadView.setTitle("分享中");
        QMUIAlphaImageButton backImageButton = mHeadView.addLeftBackImageButton();
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right text button in the top bar publishes; the back button only closes the screen,
        // and both paths end in finish, which releases the player.
        mHeadView.addRightTextButton("发表", R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });

        videoPath = getIntent().getStringExtra(VIDEO_URL);
        setVideoPath(videoPath);
        // Starts preparing the remote file for this path early, so send can later check through
        // hasRemoteUrl whether that work is done.
        FilePresenter.of().preRemoteUrl(videoPath);
    }

    private void setVideoPath(String path) {
        videoPath = path;
        // Player width is fixed to the dp_150 dimension and height follows the video's aspect
        // ratio; both branches compute width * vh / vw, so a 1920x1080 video gets a height of
        // 0.5625 times the width and a 720x1280 one about 1.78 times it.
        VideoUtils videoUtils = VideoUtils.of(videoPath);
        float vw = videoUtils.getWidth();
        float vh = videoUtils.getHeight();

        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        if (vw > vh) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_150);
            layoutParams.height = (int) ((vh * (layoutParams.width / vw)));
        } else {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_150);
            layoutParams.height = (int) (layoutParams.width * vh / vw);
        }
        mVideoView.setLayoutParams(layoutParams);
        mVideoView.setUp(videoPath, "", 2);
        mVideoView.setVisibility(View.VISIBLE);
        // Showing the player hides the add tile and shows the delete control; ll_del reverses
        // this.
        fiv.setVisibility(View.GONE);
        llDel.setVisibility(View.VISIBLE);

    }

    private void send() {
        // Only one background post may run at a time; a second tap on publish just shows a toast.
        if (PostPresenter.isPostSendInProgress()) {
            LJApp.showToast("稍等， 后台发布已经存在");
            return;
        }
        String content = mPublishContent.getText().toString();
        // The five-character minimum applies only when no video is attached; with a video, any
        // text passes, even an empty one.
        if (TextUtils.isEmpty(videoPath) && content.length() < 5) {
            LJApp.showToast("最少5个字");
            return;
        }
        // The place text is built whenever a location is cached, regardless of isShowLoction; the
        // flag travels to publishDynamicVideo as a separate argument.
        String loc = mLocation != null ?  mLocation.getDistrict() + "-" + mLocation.getStreet() : null;
        PostPresenter.of().publishDynamicVideo(content, videoPath, isShowLoction, loc);
        // When the remote file prepared earlier is not ready yet, a toast tells the user that
        // publishing goes on in the background; the screen closes either way.
        if (!FilePresenter.of().hasRemoteUrl(videoPath)) {
            LJApp.showToast("后台发布中...");
        }
        finish();
    }


    @OnClick({R.id.fiv, R.id.hasShowPosition_delete, R.id.hasShowPosition_botton, R.id.ll_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fiv:
                // Opens the picker for one video, allowing up to 180 seconds for a chosen video
                // and 15 seconds for a recorded one; the result comes back to onActivityResult
                // under request code 102.
                PictureSelectorExt.create(getActivity())
                        .openGallery(PictureMimeType.ofVideo())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .videoQuality(0)
                        .isZoomAnim(true)
                        .videoMaxSecond(180)
                        .setOutputCameraPath("/CustomPath")
                        .rotateEnabled(true)
                        .enablePreviewAudio(true)
                        .recordVideoSecond(15)
                        .forResult(102);
                break;
            case R.id.hasShowPosition_botton:
                // The flag is set before the lookup starts, so a failed lookup in the listener is
                // what clears it again.
                isShowLoction = true;
                positioning(true);
                location();
                break;
            case R.id.hasShowPosition_delete:
                isShowLoction = false;
                positioning(false);
                // Deleting also cancels any lookup in progress, but mLocation keeps its cached
                // value.
                LJApp.of().location.unregisterListener(mListener);
                LJApp.of().location.stop();
                break;
            case R.id.ll_del:
                mVideoView.setVisibility(View.GONE);
                fiv.setVisibility(View.VISIBLE);
                llDel.setVisibility(View.GONE);
                // Clearing the path makes send apply the five-character rule again.
                videoPath = null;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Besides RESULT_OK the result code 101 is accepted; only request code 102 is handled, and
        // because selection is single, only the first item's path is used, taking the same route
        // as the intent extra.
        if (resultCode == RESULT_OK | resultCode == 101) {
            // 图片、视频、音频选择结果回调
            if (requestCode == 102) {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                String path = localMedia.get(0).getPath();
                LogUtils.e("--------视频地址-------->" + path);
                setVideoPath(path);
                FilePresenter.of().preRemoteUrl(videoPath);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AVPlayer.releaseAllVideos();
    }

    @Override
    public void finish() {
        // Releases every player before closing, which covers the back button in the top bar and
        // the close after send.
        AVPlayer.releaseAllVideos();
        super.finish();
    }
}
