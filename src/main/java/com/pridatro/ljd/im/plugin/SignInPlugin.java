/*
 * Implements a RongIM chat-extension plugin that lets a member of a team challenge check in (打卡)
 * from a chat by text, photo, video or step count. It reports each check-in to the server and
 * posts a matching chat message. obtainDrawable preloads the challenge details and a check-in
 * picture when the stored is_challenge flag is set. onClick checks the challenge dates and the
 * daily time window, asks for permissions and opens the bottom sheet built by show. The photo,
 * video and step options start activities through the extension, and onActivityResult routes their
 * results to the upload and report methods by request and result code. The context captured in
 * obtainDrawable and the fragment and extension captured in onClick are shared state that every
 * later call depends on, so onClick must run before any sheet action.
 */
package com.pridatro.ljd.im.plugin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.AccountStepActivity;
import com.pridatro.ljd.activity.UIPictureSelectorActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.im.Ljim;
import com.pridatro.ljd.im.message.DakaImageMessage;
import com.pridatro.ljd.im.message.DakaSightMessage;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.ChatBean;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.model.TeamModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.repertory.ChallengeRepertory;
import com.pridatro.ljd.repertory.CommonRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.ChatUtils;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.VideoUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SignInPlugin implements IPluginModule {

    /**
     * Captured in obtainDrawable and cast to Activity for every permission request, so the host
     * must pass an Activity context there.
     */
    Context context;
    /**
     * Target file for the camera photo. It is set when the photo option is tapped and read back in
     * onActivityResult for request code 101.
     */
    private File outputImage;
    private RongExtension rongExtension;
    /**
     * Local file URI of the downloaded check-in picture, cached by getDakaByText and reused by
     * sendDakaTextMessage.
     */
    private Uri mDakaImageUri;
    /**
     * Server URL of that picture. When it is empty, sendDakaTextMessage posts plain text instead
     * of the picture.
     */
    private String mDakaRemoteImageUrl;
    /**
     * Filled from the challenge_id preference by loadChallenge; the report methods read the
     * preference again rather than this field.
     */
    private String challengeId;
    /**
     * Null until getTeamDetailData succeeds; onClick treats null as not loaded yet and starts the
     * load again.
     */
    TeamModel teamModel;

    private Fragment fragment;
    /**
     * Challenge subject text such as 每日10000步. Its trailing number becomes targetStep and its last
     * character becomes the step unit.
     */
    private String subjectName;
    private int targetStep;
    /**
     * Daily check-in window as HHmm integers, so 08:30 becomes 830. The value -1 means unknown; it
     * is filled from the cached chat info or from the team challenge.
     */
    private int dakaStartTime = -1;
    private int dakaEndTime = -1;


    /**
     * The extension calls this to draw the plugin icon. Here it is also the earliest hook to
     * capture the context and, in a challenge chat, start loading team data and the check-in
     * picture in the background.
     */
    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;
        Drawable drawable = LJApp.getContext().getResources().getDrawable(R.mipmap.icon_sign_in);
        if (SPUtil.getBoolean("is_challenge", false)) {
            loadChallenge();
        }
        return drawable;
    }

    /**
     * Fires two independent requests. Integer.valueOf expects challenge_id to hold a decimal
     * number whenever is_challenge is set. The null callback means the picture is only fetched and
     * cached.
     */
    private void loadChallenge() {
        challengeId = SPUtil.getString("challenge_id", "");
        getTeamDetailData(context, Integer.valueOf(challengeId));
        getDakaByText(null);
    }

    private void getDakaByText(Callback<Uri> callback) {

        // The cached picture is reused only when no challenge id is set; with an id, a fresh
        // picture is always requested.
        if (mDakaImageUri != null && TextUtils.isEmpty(challengeId)) {
            callback.callback(mDakaImageUri);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("challengeId", challengeId);
        params.put("dakaType", "1");
        params.put("dakaContent", "打卡");
        // Asks the server for type-1 check-in pictures, keeps the first URL and downloads it; the
        // emitted local path becomes mDakaImageUri. A failed response emits an empty path, which
        // still yields a non-null URI, so sendDakaTextMessage also checks mDakaRemoteImageUrl.
        CommonRepertory.of().post2list(Api.GET_DAKA_IMAGE, params).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<LYResponse<List<String>>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(LYResponse<List<String>> lyResponse) throws Exception {
                        if (lyResponse.isSuccess()) {
                            // get(0) expects a non-empty list. An empty list or null data throws
                            // inside flatMap, reaches the error handler, and the callback then
                            // receives null.
                            String data = lyResponse.<List<String>>getData().get(0);
                            mDakaRemoteImageUrl = data;
                            return CommonPresenter.getInstance().downloadFile(data);
                        } else {
                            return Observable.just("");
                        }
                    }
                })
                .subscribe(path -> {
                    File file = new File(path);
                    mDakaImageUri = Uri.fromFile(file);
                    if (callback != null) {
                        callback.callback(mDakaImageUri);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.callback(null);
                    }
                });
    }


    /**
     * todo 通过此处控制点击事件，回调需要onActivityResult 配合使用
     */
    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        /**
         * 判断是否是 团队界面
         * 判断是否在规定时间内
         */
        this.rongExtension = rongExtension;
        // Kept for dakaChallengeByText and dakaChallengeByStepCount, which build their request
        // headers from this fragment's context.
        this.fragment = fragment;
        boolean isChallenge = SPUtil.getBoolean("is_challenge", false);
        if (isChallenge) {
            Date date = new Date();
            SimpleDateFormat df = new SimpleDateFormat("HHmm");
            // Current time as an HHmm integer, so 14:05 formats to 1405 and compares directly with
            // window values.
            int nowTime = Integer.valueOf(df.format(date));
            // The window is resolved at most once per plugin instance. The cached group info is
            // tried first because the team request may not have returned yet.
            if (dakaStartTime == -1 || dakaEndTime == -1) {
                // 根据群获取群信息，解析数据
                ChatBean chat = ChatUtils.isTargetIdChat(rongExtension.getTargetId());
                if (chat != null) {
                    dakaStartTime = chat.getDakaStartTime();
                    dakaEndTime = chat.getDakaEndTime();
                }
                // Neither source has answered yet, so the tap is refused with a slow-network hint
                // rather than guessing a window.
                if (dakaStartTime == -1 || dakaEndTime == -1) {
                    Toast.makeText(fragment.getContext(), "您的网络有点慢呦，请不要着急", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Team data is missing, so the load restarts and this tap is dropped; the user taps
            // again once the data arrives.
            if (teamModel == null) {
                loadChallenge();
                return;
            }
            Challenge ljdChallengeExt = teamModel.getLjdChallengeExt();
            // All four checks must pass: the current instant lies within the challenge's start and
            // end timestamps, and the clock time lies within its daily window. For example, a 600
            // to 900 window and a tap at 09:01 give nowTime 901 > 900, so the tap is refused.
            // These bounds come from the challenge object, not from dakaStartTime or dakaEndTime.
            boolean canClick = date.getTime() >= ljdChallengeExt.getStartDate() && date.getTime() <= ljdChallengeExt.getEndDatetime() && nowTime >= ljdChallengeExt.getDakaStartTime() && nowTime <= ljdChallengeExt.getDakaEndTime();
            if (canClick) {
                // The sheet opens only when the combined permission result is true.
                requestPermissions(new Callback<Boolean>() {
                    @Override
                    public void callback(Boolean aBoolean) {
                        if (aBoolean) {
                            show(fragment, rongExtension);
                        } else {
                            LJApp.showToast("应用权限不足");
                        }
                    }
                });
            } else {
                Toast.makeText(fragment.getContext(), "不在打卡时间范围", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(fragment.getContext(), "当前不是团战，不可以打卡", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads the team challenge on an IO thread and handles the reply on the main thread. On
     * success it stores the team and derives the daily window, subject and target count used by
     * onClick and the step option.
     */
    private void getTeamDetailData(Context context, int id) {
        ChallengeRepertory.getInstance().getTeamChallenge(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<TeamModel>>() {
                    @Override
                    public void accept(LYResponse<TeamModel> teamModelLYResponse) throws Exception {
                        if (teamModelLYResponse.isSuccess()) {
                            teamModel = teamModelLYResponse.getData();
                            Challenge ljdChallengeExt = teamModel.getLjdChallengeExt();
                            // Joins the first four characters into an HHmm number, so "0830…"
                            // gives 830. Those characters must be digits; anything shorter or
                            // non-numeric throws inside the consumer and goes to the error logger.
                            dakaStartTime = Integer.valueOf(ljdChallengeExt.getDakaStartTimeStr().substring(0, 2) + ljdChallengeExt.getDakaStartTimeStr().substring(2, 4));
                            dakaEndTime = Integer.valueOf(ljdChallengeExt.getDakaEndTimeStr().substring(0, 2) + ljdChallengeExt.getDakaEndTimeStr().substring(2, 4));
                            subjectName = ljdChallengeExt.getSubjectName();
                            targetStep = getTargetCount(subjectName);
                        } else {
                            Toast.makeText(context, teamModelLYResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, throwable -> Log.e("SignInPlugin", "getTeamDetailData", throwable));
    }

    /**
     * Reads the digits just before a final 步 or 米 in the trimmed subject. For example, "每日10000步"
     * gives 10000 and "跑步5公里" gives 0. A null or empty subject gives 0, and a number beyond int
     * range throws NumberFormatException.
     */
    private int getTargetCount(String subjectName) {
        if (subjectName == null || subjectName.length() == 0) {
            return 0;
        }
        subjectName = subjectName.trim();

        Pattern compile = Pattern.compile("(\\d+)[步|米]$");
        Matcher matcher = compile.matcher(subjectName);
        if (!matcher.find()) {
            return 0;
        }
        return Integer.valueOf(matcher.group(1));
    }

    Dialog dialog;

    /**
     * Builds the bottom sheet. Each option is shown only when the da_ka_type preference contains
     * its digit, so "1,3" shows the text and video options. The test is by substring, so "12"
     * enables both options 1 and 2.
     */
    public void show(Fragment fragment, RongExtension rongExtension) {
        String da_ka_type = SPUtil.getString("da_ka_type", "");
        dialog = new Dialog(fragment.getContext(), R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_layout, null);
        /**
         * todo 如果确定type 是数组，改为数组，然后累加高度增加的时候根据数组控制就可享
         */
        if (da_ka_type.contains("1")) {
            View mOrdinarySignIn = inflate.findViewById(R.id.mOrdinarySignIn);
            mOrdinarySignIn.setVisibility(View.VISIBLE);
            mOrdinarySignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A text check-in needs only storage read access. When access is granted, the
                    // report is sent and the sheet closes. When the user declines, the sheet only
                    // closes. A permanent denial leaves the sheet open.
                    RxPermissions rxPermissions = new RxPermissions((Activity) context);
                    rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    dakaChallengeByText();
                                    dialog.dismiss();
                                }
                                if (permission.shouldShowRequestPermissionRationale) {
                                    dialog.dismiss();
                                }
                            });
                }
            });
        }
        if (da_ka_type.contains("2")) {
            View mPictureSignIn = inflate.findViewById(R.id.mPictureSignIn);

            mPictureSignIn.setVisibility(View.VISIBLE);
            mPictureSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 鉴权
                    requestPersimmions();

                    // 本地图片存放的路径

                    outputImage = new File(Environment.getExternalStorageDirectory(), Calendar.getInstance().getTimeInMillis() + ".jpg");

                    // intent 跳转系统相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The permission prompt above is not awaited, so the camera intent is sent
                    // even before the user answers.
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, outputImage.getPath());
                        imageUri = fragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } else {
                        imageUri = Uri.fromFile(outputImage);
                    }
                    try {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // Launching through the extension delivers the result to this plugin's
                        // onActivityResult under code 101, where outputImage is uploaded.
                        rongExtension.startActivityForPluginResult(intent, 101, SignInPlugin.this);
                    } catch (Exception e) {
                        Applog.e(e);
                    }
                    // The sheet closes whether or not the camera started; a launch failure is only
                    // logged.
                    dialog.dismiss();
                }
            });
        }
        if (da_ka_type.contains("3")) {
            View mVideoSignIn = inflate.findViewById(R.id.mVideoSignIn);
            mVideoSignIn.setVisibility(View.VISIBLE);
            mVideoSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets up video capture on the extension's fragment as single selection with a
                    // 3 * 60 = 180 second cap. It then opens UIPictureSelectorActivity under code
                    // 103, so the recording returns to onActivityResult.
                    Fragment fragment = rongExtension.getFragment();
                    Activity activity = fragment.getActivity();
                    PictureSelectorExt.create(fragment)
                            .openCamera(PictureMimeType.ofVideo())
                            .selectionMode(PictureConfig.SINGLE)
                            .compress(true)
                            .videoQuality(0)
                            .isZoomAnim(true)
                            .videoMaxSecond(3 * 60)
                            .setOutputCameraPath("/CustomPath")
                            .rotateEnabled(true)
                            .enablePreviewAudio(true)
                            .videoQuality(1)
                            .recordVideoSecond(3 * 60);
                    Intent intent = new Intent(activity, UIPictureSelectorActivity.class);
                    rongExtension.startActivityForPluginResult(intent, 103, SignInPlugin.this);
                    // Uses the a5 enter animation and no exit animation for the current screen.
                    activity.overridePendingTransition(R.anim.a5, 0);
                    dialog.dismiss();
                }
            });
        }
        if (da_ka_type.contains("4")) {
            View mStepSignIn = inflate.findViewById(R.id.mStepSignIn);

            mStepSignIn.setVisibility(View.VISIBLE);
            mStepSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same unawaited camera and storage prompt as the photo option.
                    requestPersimmions();
                    // 跳转到轨迹页面获取后,返回结果，上传接口
                    String targetid = rongExtension.getTargetId();
                    Intent intent = new Intent(fragment.getContext(), AccountStepActivity.class);
                    // Passes the target parsed from the subject, the chat id, and the subject's
                    // last character as the unit. For example, "每日10000步" sends 10000 and "步", and
                    // an empty subject sends unit "0". onActivityResult expects the answer as
                    // result code 202 with a distance extra.
                    intent.putExtra("target_step", targetStep);
                    intent.putExtra("targetid", targetid);
                    intent.putExtra("unit", TextUtils.isEmpty(subjectName) ? "0" : subjectName.charAt(subjectName.length() - 1) + "");
                    rongExtension.startActivityForPluginResult(intent, 102, SignInPlugin.this);
                    dialog.dismiss();
                }
            });
        }

        // Every way out of the sheet dismisses the shared dialog field, including this cancel
        // button.
        inflate.findViewById(R.id.btn_cancel)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Without a window the sheet is never shown.
        if (dialogWindow == null) {
            return;
        }
        //为了让Dialog显示在底部，需要设置Dialog的Gravity
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取dialog布局的参数
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Lifts the sheet 20 pixels; with bottom gravity, y is an offset from the bottom edge.
        p.y = 20;
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * Shows the camera and storage prompts and ignores every answer, so callers continue without
     * waiting for them.
     */
    private void requestPersimmions() {

        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> { // will emit 2 Permission objects
                    if (permission.granted) {
                        return;
                    }
                    if (permission.shouldShowRequestPermissionRationale) {
                        return;
                    }
                });
    }

    /**
     * Unlike requestPersimmions, this merges camera, read and write storage into one Boolean. The
     * Boolean is true only if all three are granted, and it is handed to the callback.
     */
    private void requestPermissions(Callback<Boolean> callback) {

        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    callback.callback(permission);
                });
    }


    /**
     * Label shown under the plugin icon in the extension panel.
     */
    @Override
    public String obtainTitle(Context context) {
        return "打卡";
    }

    /**
     * 打卡成功回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A photo was taken, so outputImage is uploaded. This happens only if the extension
        // captured in onClick is present, because daka2image sends into its conversation.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (rongExtension == null) return;
            daka2image(outputImage);
        } else if (resultCode == 202) {
            String distance = data.getStringExtra("distance");
            dakaChallengeByStepCount(distance);

        }
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // The video goes to the chat id stored under ui_chat_target_id, always as a group
            // conversation, not to the extension's conversation.
            String targetId = LJContextStorage.get("ui_chat_target_id", null);
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list == null || list.size() == 0 || targetId == null) return;
            LocalMedia localMedia = list.get(0);
            final String videoPath = localMedia.getPath();
            final int width = localMedia.getWidth();
            final int height = localMedia.getHeight();
            // The duration is in milliseconds and integer division drops the fraction, so 15400 ms
            // becomes 15 seconds.
            int second = (int) localMedia.getDuration() / 1000;
            DakaSightMessage sightMessage = DakaSightMessage.obtain(Uri.fromFile(new File(videoPath)), second);
            Message message = Message.obtain(targetId, Conversation.ConversationType.GROUP, sightMessage);
            // The video is first sent to the chat. The challenge server receives the check-in only
            // when that send succeeds, using the uploaded media URL.
            Ljim.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    Uri videoRemoteUri = ((SightMessage) message.getContent()).getMediaUrl();
                    if (videoRemoteUri == null) {
                        LJApp.showToast("打卡失败");
                    } else {
                        int dakaWidth = width;
                        int dakaHeight = height;
                        // When the selector reports width 0, both dimensions are read from the
                        // video file instead.
                        if (width == 0) {
                            VideoUtils videoUtils = VideoUtils.of(videoPath);
                            dakaWidth = videoUtils.getWidth();
                            dakaHeight = videoUtils.getHeight();
                        }
                        dakaChallengeByVideo(videoRemoteUri.toString(), dakaWidth, dakaHeight);
                    }
                }

                // Send failures and cancellations are silent, and no check-in is reported.
                @Override
                public void onError(Message message, RongIMClient.ErrorCode e) {

                }

                @Override
                public void onProgress(Message message, int i) {

                }

                @Override
                public void onCanceled(Message message) {

                }
            });
        }
    }

    /**
     * Sends the photo to the current conversation as an image message that keeps the full image.
     * The check-in is reported only after the send succeeds and yields an uploaded URL; send
     * errors are silent.
     */
    public void daka2image(File outputImage) {
        Uri imageUri = Uri.fromFile(outputImage);
        ImageMessage imageMessage = ImageMessage.obtain(imageUri, imageUri, true);
        Message message = Message.obtain(rongExtension.getTargetId(), rongExtension.getConversationType(), imageMessage);
        Ljim.getInstance().sendImageMessage(message, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode i) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        Uri imageUri = ((ImageMessage) message.getContent()).getMediaUrl();
                        if (imageUri == null) {
                            LJApp.showToast("打卡失败");
                            return;
                        }
                        dakaChallengeByImage(outputImage, imageUri.toString());
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                }
        );

    }

    /**
     * Reports a video check-in with its remote URL and pixel size. The server's state value picks
     * the toast: 0 is success, 1 is under review, 2 is failed.
     */
    private void dakaChallengeByVideo(String path, int width, int height) {
        String challengeId = SPUtil.getString("challenge_id", "");
        Log.e("dakaChallenge: ", challengeId + "******** ******");
        if ("".equals(challengeId)) {  // 判断活动是否开始
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("challengeId", challengeId);
        map.put("dakaType", "3");
        map.put("dakaContent", path);
        map.put("videoWidth", String.valueOf(width));
        map.put("videoHeight", String.valueOf(height));

        CommonRepertory.of().post(Api.CHALLENGE_DAKA_VIDEO, map)
                .subscribe(new Consumer<LYResponse<Map<String, String>>>() {
                    @Override
                    public void accept(LYResponse<Map<String, String>> response) throws Exception {
                        if (!response.isSuccess()) {
                            LJApp.showToast(response.getMessage());
                            return;
                        }
                        Map<String, String> data = response.getData();
                        // Defaults to failure, so a missing data map, a missing state or an
                        // unparsable state all count as 2.
                        int state = 2;
                        try {
                            state = Integer.parseInt(data.get("state"));
                        } catch (Exception e) { }
                        // Only state 0 returns early. States 1 and 2 go on to broadcast a state
                        // change, and so does any other value, which shows no toast.
                        switch (state) {
                            case 0:    // success
                                LJApp.showToast("打卡成功");
                                return;
                            case 2:
                                LJApp.showToast("打卡失败");
                                break;
                            case 1:
                                LJApp.showToast("审核中");
                                break;
                        }
                        // Posts a CMD_DAKA_STATE_CHANGE event carrying only the challenge id. A
                        // non-numeric id is caught and logged, and then no event is posted.
                        try {
                            Challenge challenge = new Challenge();
                            challenge.setId(Integer.parseInt(challengeId));
                            LJEvent.ChallengeEvent challengeEvent = LJEvent.ChallengeEvent.obtion(LJEvent.ChallengeEvent.CMD_DAKA_STATE_CHANGE, challenge);
                            EventBus.getDefault().post(challengeEvent);
                        } catch (Exception e) {
                            Applog.e(e);
                        }
                    }
                }, throwable -> LJApp.showToast("打卡失败"));
    }


    /**
     * 打卡接口调用--文字类型
     */
    final void dakaChallengeByText() {
        // The id is read from preferences on every call; an empty id means there is no challenge
        // and nothing is sent.
        String challengeId = SPUtil.getString("challenge_id", "");
        if ("".equals(challengeId)) {  // 判断活动是否开始
            return;
        }
        // Posts with login headers built from the fragment captured in onClick. The reply's msg
        // must equal "success". isData then decides whether the chat also receives a check-in
        // post, and the state-change event is posted either way.
        OkGo.<MessageBean>post(Api.CHALLENGE_DAKA)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(fragment.getContext()))
                .params("challengeId", Long.valueOf(challengeId))
                .params("dakaType", "1")
                .params("dakaContent", "打卡")
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean data, Call call, Response response) {
                        if (data != null) {
                            if ("success".equals(data.getMsg())) {
                                if (data.isData()) {
                                    sendDakaTextMessage();
                                }
                                try {
                                    Challenge challenge = new Challenge();
                                    challenge.setId(Integer.parseInt(challengeId));
                                    LJEvent.ChallengeEvent challengeEvent = LJEvent.ChallengeEvent.obtion(LJEvent.ChallengeEvent.CMD_DAKA_STATE_CHANGE, challenge);
                                    EventBus.getDefault().post(challengeEvent);
                                } catch (Exception e) {
                                    Applog.e(e);
                                }

                            } else {
                                LJApp.showToast(data.getMsg());
                            }
                        } else {
                            LJApp.showToast("网络请求错误");
                        }
                    }
                });

    }

    /**
     * 发送打卡信息到公告墙
     */
    private void sendDakaStepCountMessage() {
        // Posts fixed text to the current conversation with no send callback, so a failed send
        // goes unnoticed.
        TextMessage textMessage = TextMessage.obtain("[我已完成今日目标]");
        Message message = Message.obtain(rongExtension.getTargetId(), rongExtension.getConversationType(), textMessage);

        Ljim.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
    }

    /**
     * 发送打卡信息到公告墙
     */
    private void sendDakaTextMessage() {
        // Fetches the check-in picture again. If both the local URI and the server URL exist, it
        // posts the picture as a DakaImageMessage with the server URL as remote URI; otherwise it
        // posts plain text.
        getDakaByText(new Callback<Uri>() {
            @Override
            public void callback(Uri uri) {
                if (uri == null || TextUtils.isEmpty(mDakaRemoteImageUrl)) {
                    TextMessage textMessage = TextMessage.obtain("[打卡]");
                    Message message = Message.obtain(rongExtension.getTargetId(), rongExtension.getConversationType(), textMessage);
                    Ljim.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
                } else {
                    DakaImageMessage imageMessage = DakaImageMessage.obtain(mDakaImageUri, mDakaImageUri, false);
                    imageMessage.setRemoteUri(Uri.parse(mDakaRemoteImageUrl));
                    Message message = Message.obtain(rongExtension.getTargetId(), rongExtension.getConversationType(), imageMessage);
                    Ljim.getInstance().sendMediaMessage(message, null, null, (IRongCallback.ISendMediaMessageCallback) null);
                }
            }
        });
    }


    /**
     * 发送打卡图片消息
     */
    private void sendDataImageMessage(File outputImage, String imageUri) {
        // Sends outputImage to the current conversation through RongIM directly, with callbacks
        // that do nothing.
        Uri uri = Uri.fromFile(outputImage);
        ImageMessage mImageMessage = ImageMessage.obtain(uri, uri, true);
        RongIM.getInstance().sendImageMessage(rongExtension.getConversationType(), rongExtension.getTargetId(), mImageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onProgress(Message message, int progress) {
            }
        });
    }


    private void dakaChallengeByStepCount(String distance) {
        // Returns early when the fragment or its context is gone, because the request headers are
        // built from it.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }

        String challengeId = SPUtil.getString("challenge_id", "");
        Log.e("dakaChallenge: ", challengeId + "******** ******");
        if ("".equals(challengeId)) {  // 判断活动是否开始
            return;
        }
        // Same flow as the text check-in, with type 4 and the distance from the step screen as
        // content. A successful report with isData true also posts the goal-reached text.
        OkGo.<MessageBean>post(Api.CHALLENGE_DAKA)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(fragment.getContext()))
                .params("challengeId", Long.valueOf(challengeId))
                .params("dakaType", "4")
                .params("dakaContent", distance)
                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean data, Call call, Response response) {
                        if (data != null) {
                            if ("success".equals(data.getMsg())) {
                                if (data.isData()) {
                                    sendDakaStepCountMessage();
                                }
                                try {
                                    Challenge challenge = new Challenge();
                                    challenge.setId(Integer.parseInt(challengeId));
                                    LJEvent.ChallengeEvent challengeEvent = LJEvent.ChallengeEvent.obtion(LJEvent.ChallengeEvent.CMD_DAKA_STATE_CHANGE, challenge);
                                    EventBus.getDefault().post(challengeEvent);
                                } catch (Exception e) {
                                    Applog.e(e);
                                }

                            } else {
                                LJApp.showToast(data.getMsg());
                            }
                        } else {
                            LJApp.showToast("网络请求错误");
                        }
                    }
                });
    }

    /**
     * 打卡接口调用--图片类型
     */
    private void dakaChallengeByImage(File outputImage, String path) {
        // Reports a photo check-in as type 2 with its uploaded URL, through the same endpoint and
        // state handling as videos. Only the URL is sent, not the local file.
        String challengeId = SPUtil.getString("challenge_id", "");
        Log.e("dakaChallenge: ", challengeId + "******** ******");
        if ("".equals(challengeId)) {  // 判断活动是否开始
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("challengeId", challengeId);
        map.put("dakaType", "2");
        map.put("dakaContent", path);

        CommonRepertory.of().post(Api.CHALLENGE_DAKA_VIDEO, map)
                .subscribe(new Consumer<LYResponse<Map<String, String>>>() {
                    @Override
                    public void accept(LYResponse<Map<String, String>> response) throws Exception {
                        if (!response.isSuccess()) {
                            LJApp.showToast(response.getMessage());
                            return;
                        }
                        Map<String, String> data = response.getData();
                        int state = 2;
                        try {
                            state = Integer.parseInt(data.get("state"));
                        } catch (Exception e) { }
                        switch (state) {
                            case 0:    // success
                                LJApp.showToast("打卡成功");
                                return;
                            case 2:
                                LJApp.showToast("打卡失败");
                                break;
                            case 1:
                                LJApp.showToast("审核中");
                                break;
                        }

                        try {
                            Challenge challenge = new Challenge();
                            challenge.setId(Integer.parseInt(challengeId));
                            LJEvent.ChallengeEvent challengeEvent = LJEvent.ChallengeEvent.obtion(LJEvent.ChallengeEvent.CMD_DAKA_STATE_CHANGE, challenge);
                            EventBus.getDefault().post(challengeEvent);
                        } catch (Exception e) {
                            Applog.e(e);
                        }
                    }
                }, throwable -> LJApp.showToast("打卡失败"));
    }

}
