package com.pridatro.ljd.presenter;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.OrderTypeEnum;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.QNYTokenBean;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.CommonRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.storage.LJSharedPreferences;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.BitmapUtil;
import com.pridatro.ljd.utils.Download;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.GlideUtils;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.MD5;
import com.pridatro.ljd.utils.StringUtils;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.utils.ViewHelper;
import com.lzy.okgo.OkGo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 通用Presenter, 适用于各种场景的直接接口, 除此之外的可封装到其他Presenter内
 */
public class CommonPresenter extends Presenter {

    private CommonRepertory mCommonRepertory;

    private static CommonPresenter instance;

    public static CommonPresenter getInstance() {
        if (instance == null) {
            synchronized (CommonPresenter.class) {
                instance = new CommonPresenter();
            }
        }

        return instance;
    }

    private CommonPresenter() {
        mCommonRepertory = new CommonRepertory();
    }

    public <T> Observable<T> request(String method, Object params, Type type) {
        return CommonRepertory.of().request(method, "post", Utils.toMap(params))
                .flatMap(new Function<String, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull String s) throws Exception {
                        Gson gson = new Gson();
                        T t = gson.fromJson(s, type);
                        return Observable.just(t);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static File getPatchDirectory() {
        ApplicationInfo appInfo = LJApp.getApplication().getApplicationInfo();
        if (null == appInfo) {
            return null;
        }
        return new File(appInfo.dataDir, "patch");
    }

    /**
     * 检查后台是否有补丁包, 如果有会自动拉取并且触发合并
     */
    @SuppressLint("CheckResult")
    public void audoCheckPatch() {
        // 获取本地补丁包版本
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String hotfixMd5 = "";
                File patchDirectory = CommonPresenter.getPatchDirectory();
                File patchFile = new File(patchDirectory, "patch_signed_7zip.apk");
                if (patchFile.exists()) {
                    hotfixMd5 = SharePatchFileUtil.getMD5(patchFile);
                }
                emitter.onNext(hotfixMd5 == null ? "" : hotfixMd5);
                emitter.onComplete();
            }
        })
                // 向服务器查询补丁包地址
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String hotfixFileVersion) throws Exception {
                        if ("null".equalsIgnoreCase(hotfixFileVersion)) {
                            hotfixFileVersion = "";
                        }
                        return mCommonRepertory.checkPatch(19082318, hotfixFileVersion).map(new Function<LYResponse<String>, String>() {
                            @Override
                            public String apply(LYResponse<String> response) throws Exception {
                                String url = response.getData();
                                if (url == null) {
                                    url = "";
                                }
                                return url;
                            }
                        });
                    }
                })
                // 下载补丁包, 返回补丁包的地址
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String url) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                if (!TextUtils.isEmpty(url)) {
                                    File patchDirectory = CommonPresenter.getPatchDirectory();
                                    File file = new File(patchDirectory, "patch_signed_7zip.apk");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    Download.newInstance().setOnDownloadListener(new Download.OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess(String path) {
                                            if (path == null) {
                                                path = "";
                                            }
                                            emitter.onNext(path);
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onDownloadFailed(String msg) {
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            emitter.onNext("");
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void onDownloading(int progress) {
                                        }
                                    }).download(url, patchDirectory.getPath(), "patch_signed_7zip.apk");
                                } else {
                                    emitter.onNext("");
                                    emitter.onComplete();
                                }
                            }
                        });
                    }
                })
                // 触发合并操作
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        if (!TextUtils.isEmpty(path)){
                            Applog.d("发现新补丁包, 准备开始升级:" + path);
                            TinkerInstaller.onReceiveUpgradePatch(LJApp.getApplication(), path);
                        } else {
                            Applog.d("没有补丁包");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取所有未读消息
     */
    public void refreshUnreadMessageCount() {
        mCommonRepertory.getAllUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        response -> {
                            // 失败的话就return
                            if (!response.isSuccess()) {
                                return;
                            }
                            // 拿到数据之后缓存并发出
                            UnreadMessageCount data = response.getData();
                            LJContextStorage.setUnreadMessageCount(data);
                            EventBus.getDefault().post(LJEvent.UnreadMessageCountEvent.obtion(data));
                        },
                        throwable -> Applog.e(throwable)
                );
    }

    /**
     * 获取所有没读消息
     */
    public void onGetUnreadMessageCount() {
        if (LJContextStorage.getUnreadMessageCount() != null) {
            EventBus.getDefault().post(LJEvent.UnreadMessageCountEvent.obtion(LJContextStorage.getUnreadMessageCount()));
        } else {
            refreshUnreadMessageCount();
        }
    }

    /**
     * 标记已读消息
     *
     * @param typeIds 标记已读的消息类型ID列表
     */
    @SuppressLint("CheckResult")
    public void readMessage(Integer ... typeIds) {
        mCommonRepertory.readMessage(typeIds)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<LYResponse<Boolean>>() {
                    @Override
                    public void accept(LYResponse<Boolean> booleanLYResponse) throws Exception {
                        if (booleanLYResponse.isSuccess())
                            refreshUnreadMessageCount();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 截屏
     */
    public Observable<Bitmap> view2image(View view) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                if (view.getWindowToken() == null) {
                    // view未添加到窗口时, 使用离屏方式截图
                    emitter.onNext(ViewHelper.takeOffBitmap(view));
                } else {
                    // view已在界面上, 直接截图
                    emitter.onNext(ViewHelper.takeOnBitmap(view));
                }
                emitter.onComplete();
            }
        });
    }

    private boolean isGifFile(File file) {
        boolean isGifFile = false;
        try {
            FileInputStream stream = new FileInputStream(file);
            int b0 = stream.read();
            int b1 = stream.read();
            int b2 = stream.read();
            int b3 = stream.read();
            stream.skip(stream.available() - 1);
            int b4 = stream.read();
            stream.close();
            if (b0 == 'G' && b1 == 'I' && b2 == 'F' && b3 == '8' && b4 == ';') {
                isGifFile = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGifFile;
    }

    /**
     * 批量压缩图片
     */
    public Observable<Map<String, File>> compressionImage(List<String> imagePaths, boolean ignoreGif) {
        return Observable.fromIterable(imagePaths)
                .flatMap(new Function<String, ObservableSource<Pair<String, File>>>() {
                    @Override
                    public ObservableSource<Pair<String, File>> apply(@NonNull String path) throws Exception {
                        File f = new File(path);
                        if (ignoreGif && isGifFile(f)) {
                            return Observable.just(new Pair<String, File>(path, f));
                        } else {
                            return CommonPresenter.getInstance()
                                    .compressionImage(f)
                                    .flatMap(new Function<File, ObservableSource<Pair<String, File>>>() {
                                        @Override
                                        public ObservableSource<Pair<String, File>> apply(@NonNull File file) throws Exception {
                                            return Observable.just(new Pair<String, File>(path, file));
                                        }
                                    });
                        }

                    }
                })
                .toList()
                .toObservable()
                .flatMap(pairs -> {
                    Map<String, File> resultMap = new HashMap<>();
                    for (Pair<String, File> pair : pairs) {
                        resultMap.put(pair.first, pair.second);
                    }
                    return Observable.just(resultMap);
                });
    }

    // image 添加水印
    public Observable<String> watermark(String markText, String imgPath) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

            }
        });
    }

    /**
     * 批量压缩图片
     */
    public Observable<List<File>> compressionImage(List<File> files) {
        return Observable.fromIterable(files)
                .flatMap(file -> compressionImage(file))
                .toList()
                .toObservable()
                .flatMap(files1 -> Observable.just(files1));
    }

    /**
     * 压缩图片
     */
    public Observable<File> compressionImage(File imageFile) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                Luban.with(LJApp.getContext())
                        .load(imageFile)
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                emitter.onNext(file);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable error) {
                                emitter.onError(error);
                            }
                        }).launch();
            }
        });
    }

    /**
     * 压缩图片并并且上传到七牛
     */
    public Observable<String> compressionImageAndFile2qiniu(File imageFile){
        return CommonPresenter.getInstance().compressionImage(imageFile)
                .flatMap(new Function<File, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull File file) throws Exception {
                        return file2qiniu(file);
                    }
                });
    }

    /**
     * 获取七牛token
     */
    public Observable<String> qiniuToken() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> subscribe) throws Exception {
                long qiniuUploadFileTokenTimestamp = LJSharedPreferences.getInstance().getLong("qiniu_upload_file_token_timestamp", 0);
                String savedQiniuUploadFileToken = LJSharedPreferences.getInstance().getString("qiniu_upload_file_token_value", null);
                // 超过一天或本地没有token时判定需要更新
                final boolean isNeedUpdateQiniuToken = System.currentTimeMillis() - qiniuUploadFileTokenTimestamp > (1000 * 60 * 60 * 24) || TextUtils.isEmpty(savedQiniuUploadFileToken);
                OkGo.get(Api.GET_QNY_TOKEN)
                        .headers(LJHeaderUtils.getLoginRequiredApiHeaders(LJApp.getContext()))
                        .execute(new BeanCallback<QNYTokenBean>(QNYTokenBean.class){

                            @Override
                            public void onSuccess(QNYTokenBean qnyTokenBean, Call call, Response response) {
                                String token = qnyTokenBean.getData();
                                if (TextUtils.isEmpty(token)) {
                                    token = "";
                                }
                                // save token to local NO Chainned!
                                LJSharedPreferences.getInstance()
                                        .edit()
                                        .putLong("qiniu_upload_file_token_timestamp", System.currentTimeMillis())
                                        .apply();
                                LJSharedPreferences.getInstance()
                                        .edit()
                                        .putString("qiniu_upload_file_token_value", token)
                                        .apply();
                                subscribe.onNext(token);
                                subscribe.onComplete();
                            }
                        });
            }
        });
    }

    /**
     * 批量上传文件到七牛
     */
    public Observable<Map<Integer, String>> file2qiniu(List<String> filePaths) {
        return qiniuToken()
                .flatMap(token -> {
                    List<Pair<Integer, String>> pairs = new ArrayList<>();
                    for (int i = 0; i < filePaths.size(); i++) {
                        pairs.add(new Pair<Integer, String>(i, filePaths.get(i)).ext(token));
                    }
                    return Observable.fromIterable(pairs);
                })
                .flatMap(pair -> file2qiniu(pair.ext(), pair.first, new File(pair.second)))
                .toList()
                .toObservable()
                .flatMap((pairs) -> {
                    Collections.sort(pairs, (pair1, pair2) -> pair2.first - pair1.first);
                    Map<Integer, String> map = new HashMap<>(pairs.size());
                    for (Pair<Integer, String> pair : pairs) {
                        map.put(pair.first, pair.second);
                    }
                    return Observable.just(map);
                });
    }

    /**
     * 批量上传文件到七牛
     */
    public Observable<Map<Integer, String>> file2qiniu(List<String> filePaths,
                                                       Callback<Double> progressCallback) {
        return qiniuToken()
                .flatMap(token -> {
                    List<Pair<Integer, String>> pairs = new ArrayList<>();
                    for (int i = 0; i < filePaths.size(); i++) {
                        pairs.add(new Pair<Integer, String>(i, filePaths.get(i)).ext(token));
                    }
                    return Observable.fromIterable(pairs);
                })
                .flatMap(pair -> file2qiniu(pair.ext(), pair.first, new File(pair.second)))
                .toList()
                .toObservable()
                .flatMap((pairs) -> {
                    Collections.sort(pairs, (pair1, pair2) -> pair2.first - pair1.first);
                    Map<Integer, String> map = new HashMap<>(pairs.size());
                    for (Pair<Integer, String> pair : pairs) {
                        map.put(pair.first, pair.second);
                    }
                    return Observable.just(map);
                });
    }

    /**
     * 上传文件到七牛
     */
    public Observable<Pair<Integer, String>> file2qiniu(String qiniuToken, final int position, final File file) {
        return Observable.create(new ObservableOnSubscribe<Pair<Integer, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<Integer, String>> emitter) throws Exception {
                String qiniuKey = UUID.randomUUID() + "" + "." + file.getName();
                Configuration config = new Configuration.Builder().
                        chunkSize(4 * 1024 * 1024).
                        putThreshhold(1024 * 1024)
                        .build();
                UploadManager uploadManager = new UploadManager(config);
                String token = qiniuToken;
                uploadManager.put(file, qiniuKey, token,
                        new UpCompletionHandler() {
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                String url = info.isOK() ? "http://img.uploads.example/" + key : "";
                                Pair<Integer, String> p = new Pair<>(position, url);
                                emitter.onNext(p);
                                emitter.onComplete();
                            }
                        }, null);
            }
        });
    }


    public Observable<String> file2qiniu(final File file) {
        return file2qiniu(file, null);
    }

    /**
     * 上传文件到七牛
     */
    public Observable<String> file2qiniu(final File file, Callback<Double> progressCallback) {
        return qiniuToken()
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final String qiniuToken) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                String qiniuKey = UUID.randomUUID() + "" + "." + file.getName();
                                UploadOptions options = defaultProgressUploadOptions(new UpProgressHandler() {
                                    @Override
                                    public void progress(String s, double v) {
                                        Applog.d("file2qiniu.percent:" + v);
                                        if (progressCallback != null) {
                                            progressCallback.callback(v);
                                        }
                                    }
                                });

                                Configuration config = new Configuration.Builder()
                                        .chunkSize(4 * 1024 * 1024)
                                        .putThreshhold(1024 * 1024)
                                        .build();
                                UploadManager uploadManager = new UploadManager(config);
                                String token = qiniuToken;
                                uploadManager.put(file, qiniuKey, token,
                                        new UpCompletionHandler() {
                                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                                String url = info.isOK() ? "http://img.uploads.example/" + key : "";
                                                emitter.onNext(url);
                                                emitter.onComplete();
                                            }
                                        }, options);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static UploadOptions defaultProgressUploadOptions(UpProgressHandler upProgressHandler) {
        return new UploadOptions(null,
                null,
                false,
                upProgressHandler,
                null);
    }

    /**
     * 位图上传到七牛
     */
    public Observable<String> bitmap2qiniu(Bitmap bitmap) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Object[] params = new Object[2];
                CountDownLatch countDownLatch = new CountDownLatch(2);
                // Get QNY Token
                OkGo.get(Api.GET_QNY_TOKEN)
                        .headers(LJHeaderUtils.getLoginRequiredApiHeaders(LJApp.getContext()))
                        .execute(new BeanCallback<QNYTokenBean>(QNYTokenBean.class){

                            @Override
                            public void onSuccess(QNYTokenBean qnyTokenBean, Call call, Response response) {
                                String token = qnyTokenBean.getData();
                                params[0] = token;
                                countDownLatch.countDown();
                            }
                        });
                // Save Temporary File To Cache And Returns
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        File cacheFile = LJApp.of().getCacheFile();
                        String style = ".jpg";
                        String fileName = System.currentTimeMillis() + style;
                        File qrCodeImageFile = new File(cacheFile, fileName);
                        boolean status = BitmapUtil.saveBitmap(bitmap, qrCodeImageFile);
                        params[1] = status ? qrCodeImageFile : null;
                        e.onNext(status);
                        e.onComplete();
                    }
                })
                        .subscribe(aBoolean -> countDownLatch.countDown(), throwable -> countDownLatch.countDown());

                countDownLatch.await();
                String token = (String) params[0];
                File imageFile = (File) params[1];
                if (StringUtils.isEmpty(token) || imageFile == null) {
                    emitter.onNext("");
                    emitter.onComplete();
                    return;
                }
                String qiniuKey = UUID.randomUUID() + "" + "." + imageFile.getName();
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(imageFile, qiniuKey, token,
                        new UpCompletionHandler() {
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                String url = info.isOK() ? "http://img.uploads.example/" + key : "";
                                emitter.onNext(url);
                                emitter.onComplete();
                            }
                        }, null);
            }
        });
    }

    public Observable<String> downloadQRCode(String url) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File file = new File(LJApp.of().getCacheFile().getPath(), MD5.encrypt(url, true));
                if (file.exists()) {
                    emitter.onNext(file.getPath());
                    emitter.onComplete();
                } else {
                    Download.newInstance()
                            .setOnDownloadListener(new Download.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(String qrPath) {
                                    emitter.onNext(qrPath);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onDownloading(int progress) {

                                }

                                @Override
                                public void onDownloadFailed(String s) {
                                    emitter.onNext("");
                                    emitter.onComplete();
                                }
                            })
                            .download(url, LJApp.of().getCacheFile().getPath(), MD5.encrypt(url, true));
                }
            }
        });
    }


    /**
     * 垂直合并bitmap
     */
    public Observable<Bitmap> mergeBitmap(Bitmap topBitmap, Bitmap buttomBitmap) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap first = topBitmap;
                Bitmap second = buttomBitmap;
                float s1 = second.getWidth();
                float s2 = second.getHeight();
                int s3 = first.getWidth();
                int s4 = (int) (s2 * 1.0 / s1 * s3);
                s4 = (s4 == 0 ? s3 : s4);
                if (second != null) {
                    second = BitmapUtil.scaleImageTo(second, s3, s4);
                }
                Bitmap bitmap = Bitmap.createBitmap(s3, first.getHeight() + (second == null ? 0 : second.getHeight()),
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(first, 0, 0, null);
                if (second != null) {
                    canvas.drawBitmap(second, 0, first.getHeight(), null);
                }
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        });
    }

    /**
     * 垂直合并bitmap And QrCode
     */
    public Observable<Bitmap> mergeBitmapAndQrCode(Bitmap topBitmap, String qrcode) {
        return downloadQRCode(qrcode)
                .flatMap(new Function<String, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(@NonNull String s) throws Exception {
                        return Observable.just(BitmapFactory.decodeFile(s));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Bitmap, ObservableSource<Pair<Bitmap, Bitmap>>>() {
                    @Override
                    public ObservableSource<Pair<Bitmap, Bitmap>> apply(@NonNull Bitmap bitmap) throws Exception {
                        return Observable.just(new Pair<>(topBitmap, bitmap));
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Pair<Bitmap, Bitmap>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(@NonNull Pair<Bitmap, Bitmap> bitmapBitmapPair) throws Exception {
                        Bitmap first = bitmapBitmapPair.first;
                        Bitmap second = bitmapBitmapPair.second;
                        float s1 = second.getWidth();
                        float s2 = second.getHeight();
                        int s3 = first.getWidth();
                        int s4 = (int) (s2 * 1.0 / s1 * s3);
                        s4 = (s4 == 0 ? s3 : s4);
                        if (second != null) {
                            second = BitmapUtil.scaleImageTo(second, s3, s4);
                        }
                        Bitmap bitmap = Bitmap.createBitmap(s3, first.getHeight() + (second == null ? 0 : second.getHeight()),
                                Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(first, 0, 0, null);
                        if (second != null) {
                            canvas.drawBitmap(second, 0, first.getHeight(), null);
                        }
                        return Observable.just(bitmap);
                    }
                });
    }

    /**
     * 视图和QrCode合并成bitmap
     * 1.下载二维码
     * 2.截屏view
     *
     * @param view   被截屏的视图
     * @param qrcode qrcode链接
     */
    public Observable<Bitmap> mergeViewAndQrCode(View view, String qrcode) {
        return downloadQRCode(qrcode)
                .flatMap(new Function<String, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(@NonNull String s) throws Exception {
                        return Observable.just(BitmapFactory.decodeFile(s));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Bitmap, ObservableSource<Pair<Bitmap, Bitmap>>>() {
                    @Override
                    public ObservableSource<Pair<Bitmap, Bitmap>> apply(@NonNull Bitmap bitmap) throws Exception {
                        return view2image(view)
                                .flatMap(new Function<Bitmap, ObservableSource<Pair<Bitmap, Bitmap>>>() {
                                    @Override
                                    public ObservableSource<Pair<Bitmap, Bitmap>> apply(@NonNull Bitmap bitmap1) throws Exception {
                                        return Observable.just(new Pair<>(bitmap1, bitmap));
                                    }
                                });
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Pair<Bitmap, Bitmap>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(@NonNull Pair<Bitmap, Bitmap> bitmapBitmapPair) throws Exception {
                        Bitmap first = bitmapBitmapPair.first;
                        Bitmap second = bitmapBitmapPair.second;
                        float s1 = second.getWidth();
                        float s2 = second.getHeight();
                        int s3 = first.getWidth();
                        int s4 = (int) (s2 * 1.0 / s1 * s3);
                        s4 = (s4 == 0 ? s3 : s4);
                        if (second != null) {
                            second = BitmapUtil.scaleImageTo(second, s3, s4);
                        }
                        Bitmap bitmap = Bitmap.createBitmap(s3, first.getHeight() + (second == null ? 0 : second.getHeight()),
                                Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(first, 0, 0, null);
                        if (second != null) {
                            canvas.drawBitmap(second, 0, first.getHeight(), null);
                        }
                        return Observable.just(bitmap);
                    }
                });
    }

    /**
     * 从glide缓存读取图片, 如果没有获取到缓存, 就通过glide加载, 然后转换成bitmap
     *
     * @param thumbWidth  缩略宽
     * @param thumbHeight 缩略高
     */
    public Observable<Bitmap> loadGlideBitmap(final String url, final int thumbWidth, final int thumbHeight) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // 读缓存
                File cacheFile = GlideUtils.getCacheFile(url);
                if (cacheFile != null) {
                    Bitmap cacheBitmap = BitmapFactory.decodeFile(cacheFile.getPath());
                    cacheBitmap = BitmapUtil.scaleImageTo(cacheBitmap, thumbWidth, thumbHeight);
                    emitter.onNext(cacheBitmap);
                    emitter.onComplete();
                } else {
                    // 如果没有就去glide下载
                    GlideApp.with(LJApp.getApplication()).load(url).into(new SimpleTarget<Drawable>(thumbWidth, thumbHeight) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            emitter.onNext(BitmapUtil.drawable2bitmap(resource));
                            emitter.onComplete();
                        }
                    });
                }
            }
        });
    }


    /**
     * 下载文件到本地
     */
    public Observable<String> downloadFile(String url) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File file = new File(LJApp.of().getCacheFile().getPath(), MD5.encrypt(url, true));
                if (file.exists()) {
                    emitter.onNext(file.getPath());
                    emitter.onComplete();
                } else {
                    Download.newInstance()
                            .setOnDownloadListener(new Download.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(String path) {
                                    emitter.onNext(path);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onDownloading(int progress) {

                                }

                                @Override
                                public void onDownloadFailed(String s) {
                                    emitter.onNext("");
                                    emitter.onComplete();
                                }
                            })
                            .download(url, LJApp.of().getCacheFile().getPath(), MD5.encrypt(url, true));
                }
            }
        });
    }

    /**
     * 获取支付订单信息
     */
    public Observable<LYResponse<PayOrderInfo>> onGetPayOrderInfo(OrderTypeEnum type, Object orderId) {
        return CommonRepertory.of().getPayOrderInfo(type, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static class Pair<F, S> {
        public Object ext;
        @Nullable
        public F first;
        @Nullable
        public S second;

        public Pair(@Nullable F f, @Nullable S s) {
            first = f;
            second = s;
        }

        public Pair<F, S> ext(Object ext) {
            this.ext = ext;
            return this;
        }

        public <T> T ext() {
            return (T) ext;
        }
    }
}
