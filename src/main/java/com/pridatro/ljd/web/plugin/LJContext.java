package com.pridatro.ljd.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.pridatro.ljd.activity.InviteWithDrawActivity;
import com.pridatro.ljd.activity.WebActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.nearby.Utils;
import com.pridatro.ljd.ui.user.UIUserDetailFragment;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.FileUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.widget.ShareDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

public class LJContext extends CordovaPlugin {

    /**
     * Returns the activity captured in initialize; it is null if called before initialize.
     */
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Passed to startActivityForResult by takeCapture and matched in onActivityResult to recognise
     * the camera result.
     */
    static public final int REQUEST_CODE_TAKE_CAPTURE = 909;
    private Activity mActivity;
    /**
     * Holds the callback of the most recent execute call, whatever its action; onActivityResult
     * replies through it, so another execute between starting the camera and its result would
     * receive the photo reply.
     */
    CallbackContext mCallbackContext;

    @Override
    public boolean onOverrideUrlLoading(String url) {
        if (url.startsWith("app://com.pridatro.ljd")) {
            Uri uri = Uri.parse(url);
            // app://com.pridatro.ljd/user?id=xxx
            if ("/user".equals(uri.getPath())) {
                // A missing or non-numeric id makes parseInt throw; the exception is swallowed, so
                // the link is still consumed and no screen opens.
                try {
                    String id = uri.getQueryParameter("id");
                    UIUserDetailFragment.launch(mActivity, "", Integer.parseInt(id));
                }catch (Exception e){

                }
                return true;
            }

            // Any other path under the prefix is offered to the system as a view intent; the
            // resolveActivity check means nothing is started when no app can handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                LJApp.of().startActivity(intent);
            }

            return true;
        }
        return super.onOverrideUrlLoading(url);
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        mActivity = cordova.getActivity();
    }

    @Override
    public boolean execute(final String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        // Stored before the switch so onActivityResult can reply to a takeCapture call made
        // through this execute.
        mCallbackContext = callbackContext;
        // An exception thrown synchronously inside a case, such as a missing argument in
        // args.getString, is reported to the callback and execute returns false. An action that
        // matches no case falls through and returns true without any reply.
        try {
            switch (action) {
                // Only finishes the host activity; no callback result is sent.
                case "exitApp":
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                    break;
                case "getOwer":
                    getOwer(callbackContext);
                    break;
                case "takeCapture":
                    takeCapture(callbackContext);
                    break;
                case "uploadImage":
                    // Expects a local file path as the first argument.
                    String path = args.getString(0);
                    uploadImage(path, callbackContext);
                    break;
                case "location":
                    // location runs only if fine location is granted; on denial or a permission
                    // error only a toast is shown and the callback is not answered.
                    new RxPermissions(mActivity).request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        location(callbackContext);
                                    } else {
                                        LJApp.showToast("定位失败，权限不足");
                                    }
                                }
                            }, e -> {
                                LJApp.showToast("定位失败");
                            });
                    break;
                case "navCashout":
                    // The amount is passed on as an unparsed string.
                    String money = args.getString(0);
                    navCashout(money);
                    break;
                case "map":

                    break;
                case "shareUrl": {
                    // Both share actions request write-storage permission and then pass the
                    // original action name to share, which branches on it again.
                    new RxPermissions(mActivity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean agree) throws Exception {
                                    if (agree) {
                                        share(action, args, callbackContext);
                                    } else {
                                        LJApp.showToast("分享失败，权限不足");
                                    }
                                }
                            }, error -> LJApp.showToast("分享失败"));
                    break;
                }
                case "shareWeb": {
                    new RxPermissions(mActivity)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean agree) throws Exception {
                                    if (agree) {
                                        share(action, args, callbackContext);
                                    } else {
                                        LJApp.showToast("分享失败，权限不足");
                                    }
                                }
                            }, error -> LJApp.showToast("分享失败"));
                    break;
                }
                case "openUrl": {
                    // Arguments arrive as URL then title, while WebActivity.launch takes the title
                    // first.
                    String url = args.getString(0);
                    String title = args.getString(1);
                    WebActivity.launch(mActivity, title, url);
                    break;
                }
            }
        } catch (Exception ex) {
            callbackContext.error(ex.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Errors raised while reading arguments or building the share content are reported to the
     * callback and the method returns false; on success no callback result is sent.
     */
    private boolean share(String action, CordovaArgs args, CallbackContext callbackContext) {
        try {
            switch (action) {
                case "shareUrl": {
                    String url = args.getString(0);
                    // optString returns "" when the second argument is absent, so anything other
                    // than "WEIXIN" or "QQ", including no argument, opens the general dialog
                    // through shareUrl.
                    switch (args.optString(1)) {
                        case "WEIXIN":
                            if (mActivity != null && !TextUtils.isEmpty(url)) {
                                ShareDialog.of(mActivity, url).shareWeixinCircle();
                            } else {
                                LJApp.showToast("分享失败");
                            }
                            break;
                        case "QQ":
                            if (mActivity != null && !TextUtils.isEmpty(url)) {
                                ShareDialog.of(mActivity, url).shareQQCircle();
                            } else {
                                LJApp.showToast("分享失败");
                            }
                            break;
                        default:
                            shareUrl(url);
                            break;
                    }
                    break;
                }
                case "shareWeb":
                    // optJSONObject returns null when the first argument is not an object; the
                    // next line then throws, and the exception is reported through
                    // callbackContext.error. Absent fields become empty strings.
                    JSONObject object = args.optJSONObject(0);
                    String url = object.optString("url");
                    String title = object.optString("title");
                    String imageUrl = object.optString("imageurl");
                    String describe = object.optString("describe");
                    UMImage image = new UMImage(mActivity, imageUrl);
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);
                    web.setThumb(image);
                    web.setDescription(describe);
                    shareWeb(web);
                    break;
            }
        } catch (Exception e) {
            callbackContext.error(e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Opens the cash-out screen with the amount as the "user_money" string extra; no callback
     * result is sent.
     */
    public void navCashout(String money) {
        Intent intent = new Intent(mActivity, InviteWithDrawActivity.class);
        intent.putExtra("user_money", money);
        mActivity.startActivity(intent);
    }

    /**
     * Serializes the stored account with Gson; a null account is sent as the string "null".
     */
    public void getOwer(CallbackContext callbackContext) {
        UserModel user = LJContextStorage.getInstance().getAccount();
        callbackContext.success(new Gson().toJson(user));
    }

    private void shareUrl(String link) {

        // TextUtils.isEmpty treats null as empty, so a null or empty link, or no activity, shows
        // the failure toast instead of the dialog.
        if (mActivity != null && !TextUtils.isEmpty(link)) {
            ShareDialog.of(mActivity, link).show(false);
        } else {
            LJApp.showToast("分享失败");
        }
    }

    private void shareWeb(UMWeb web) {
        // The only caller passes a newly built UMWeb, so the failure toast is reached here only
        // when no activity is set.
        if (mActivity != null && web != null) {
            ShareDialog.of(mActivity).attach(web).show(false);
            ShareDialog.of(mActivity).visibilityDynamic(false);
        } else {
            LJApp.showToast("分享失败");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first, whatever its request code, before the
        // camera check below.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_TAKE_CAPTURE) {
            // If the returned intent carries a string under EXTRA_OUTPUT, it replaces the path
            // recorded in takeCapture; otherwise the recorded path is reported.
            if (data != null && data.getStringExtra(MediaStore.EXTRA_OUTPUT) != null) {
                takeCapturePath = data.getStringExtra(MediaStore.EXTRA_OUTPUT);
            }
            if (mCallbackContext != null) {
                if (TextUtils.isEmpty(takeCapturePath)) {
                    mCallbackContext.error(new Gson().toJson(LYResponse.fail("没有图片")));
                } else {
                    mCallbackContext.success(new Gson().toJson(LYResponse.success(takeCapturePath)));
                }
            }

            // Cleared so a later result cannot report this photo again. A cancelled capture skips
            // this block, so the callback is not answered and the path stays until the next
            // takeCapture resets it.
            takeCapturePath = null;
        }
    }

    /**
     * A missing file is rejected at once with a JSON failure. Otherwise the file goes through the
     * presenter's compress-and-upload observable on the io scheduler, and the returned string is
     * wrapped in LYResponse.success, or the error message is appended to the failure text.
     */
    public void uploadImage(String path, CallbackContext callbackContext) {
        File file = new File(path);
        if (!file.exists()) {
            Applog.e("上传失败, 文件不存在");
            callbackContext.error(new Gson().toJson(LYResponse.fail("上传失败, 文件不存在")));
            return;
        }

        CommonPresenter.getInstance().compressionImageAndFile2qiniu(file)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String retPath) throws Exception {
                        Applog.e("上传成功 url:" + retPath);
                        callbackContext.success(new Gson().toJson(LYResponse.success(retPath)));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Applog.e("上传失败" + throwable.getMessage());
                        callbackContext.error(new Gson().toJson(LYResponse.fail("上传失败" + throwable.getMessage())));
                    }
                });
    }

    /**
     * Written by takeCapture before the camera starts and read and cleared in onActivityResult.
     */
    private String takeCapturePath = null;

    public void takeCapture(CallbackContext callbackContext) {
        // Reset so that a path from an earlier capture cannot be reported if this attempt stops
        // before a new path is set.
        takeCapturePath = null;

        // RxPermissions emits a single true only when all four permissions are granted; any denial
        // takes the error branch below.
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // open camera
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // When no camera app resolves, nothing is started and the callback is not
                        // answered.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            // The output file is created under the app cache directory with a .jpg
                            // suffix; the camera receives it as a Uri from FileUtils.toUri, while
                            // its plain path is kept for the reply.
                            String outPath = LJApp.of().getCacheFile().getPath();
                            File out = PictureFileUtils.createCameraFile(getActivity(), 1,
                                    outPath, ".jpg");
                            takeCapturePath = out.getPath();
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.toUri(getActivity(), out));
                            // Started through cordova so that the result is routed to this
                            // plugin's onActivityResult with REQUEST_CODE_TAKE_CAPTURE.
                            LJContext.this.cordova.startActivityForResult(LJContext.this, intent, REQUEST_CODE_TAKE_CAPTURE);
                        }
                    } else {
                        Applog.e("权限不足,不能打开相机");
                        callbackContext.error(new Gson().toJson(LYResponse.fail("权限不足,不能打开相机")));
                    }
                });
    }

    public void location(CallbackContext callbackContext) {
        // A new client is created for each call. The listener unregisters itself and stops the
        // client after the first fix it handles, whether success or failure, so one call produces
        // one reply.
        LocationClient mLocationClient = new LocationClient(getActivity());

        LocationClientOption mOption = new LocationClientOption();

        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                String latitude = location.getLatitude() + "";
                String longitude = location.getLongitude() + "";
                // A successful fix is cached as strings under "Latitude" and "Longitude"; a
                // latitude of 39.9 is stored as "39.9".
                if (Utils.isLocationSuccess(location)) {
                    SPUtil.put("Latitude", latitude);
                    SPUtil.put("Longitude", longitude);
                }

                Log.e("定位1》》》》》", "onReceiveLocation: " + latitude);
                Log.e("定位2》》》》》", "onReceiveLocation: " + longitude);

                location.getRadius();    //获取定位精度
                location.getCoorType();
                int errorCode = location.getLocType();
                Log.e("定位报错》》》》》", "errorCode: " + errorCode);
                // The same Utils.isLocationSuccess check decides between a JSON failure reply and
                // the success reply below.
                if (!Utils.isLocationSuccess(location)) {
                    callbackContext.error(new Gson().toJson(LYResponse.fail("定位失败")));
                    mLocationClient.unRegisterLocationListener(this);
                    mLocationClient.stop();
                    return;
                }

                // The success payload is a map of the two coordinates as doubles, wrapped in
                // LYResponse.success and serialized with Gson.
                HashMap<String, Double> data = new HashMap<>();
                data.put("latitude", location.getLatitude());
                data.put("longitude", location.getLongitude());

                callbackContext.success(new Gson().toJson(LYResponse.success(data)));
                mLocationClient.unRegisterLocationListener(this);
                mLocationClient.stop();
            }
        });
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setCoorType("gcj02");
        mOption.setScanSpan(1000);
        mOption.setIsNeedAddress(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setNeedDeviceDirect(false);
        mOption.setLocationNotify(true);
        mOption.setIgnoreKillProcess(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setIsNeedLocationPoiList(true);
        mOption.SetIgnoreCacheException(false);
        mOption.setOpenGps(true);
        mOption.setIsNeedAltitude(false);
        // 设置打开自动回调位置模式
        mOption.setOpenAutoNotifyMode();
        // 设置带参数的自动回调位置模式
        mOption.setOpenAutoNotifyMode(3000, 1, 1);

        // 启动定位
        mLocationClient.start();
    }
}
