/*
 * Publishes posts and toggles likes. Image and video publishing both set the static
 * isPostSendInProgress flag. They upload media through FilePresenter while posting progress events
 * on EventBus, then submit the post: images through an OkGo request, video through PostRepertory.
 * Each outcome they handle clears the flag again. A successful publish posts PostEvent CMD_ADD and
 * shows a toast. Like and unlike return repository Observables that send a PostEvent when the
 * server reports success. Instances carry no fields, so of() can hand out a new one each call.
 */
package com.pridatro.ljd.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.PostRepertory;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.LJObserver;
import com.pridatro.ljd.utils.NotificationUtils;
import com.pridatro.ljd.utils.VideoUtils;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PostPresenter extends Presenter {

    /**
     * Each call builds a fresh instance; the only shared state is the static flag.
     */
    public static PostPresenter of() {
        return new PostPresenter();
    }

    /**
     * Set true when a publish starts and back to false on each success, failure or rejected-upload
     * path, so callers can check isPostSendInProgress() before starting another send. It is
     * written from main-thread and io-thread callbacks, hence the AtomicBoolean.
     */
    static final AtomicBoolean isPostSendInProgress = new AtomicBoolean(false);

    public static boolean isPostSendInProgress() {
        return isPostSendInProgress.get();
    }

    private PostPresenter() {
    }

    /**
     * 发布动态图片
     *
     * @param smallImagePaths 小图片路径
     * @param isShowLoction   是否显示位置
     * @param address         地址
     */
    public void publishDynamicImage(final String content, final List<String> smallImagePaths, final boolean isShowLoction, final String address) {
        // Text-only posts need at least 5 characters: with no images and content "abc" (length 3)
        // the toast is shown and nothing is sent. A null content or any image skips this check.
        // smallImagePaths must be non-null here, since size() is called on it.
        if (smallImagePaths.size() == 0 && content != null && content.length() < 5) {
            LJApp.showToast("字数不能小于5");
            return;
        }

        // The flag is set before any async work, and the zero-progress event is queued with a
        // delay.
        isPostSendInProgress.set(true);
        LJApp.runOnUiThread(() -> notificationImageProgress(content, 0f), 200);
        io.reactivex.Observable.create(new ObservableOnSubscribe<List<String>>() {
                                           @Override
                                           public void subscribe(final ObservableEmitter<List<String>> emitter) throws Exception {
                                               // With no images, an empty list is emitted at once
                                               // so the flow continues to the post request with an
                                               // empty pics array.
                                               if (smallImagePaths == null || smallImagePaths.size() == 0) {
                                                   emitter.onNext(new ArrayList<>());
                                                   emitter.onComplete();
                                                   return;
                                               }
                                               // Uploads all paths. The progress callback forwards
                                               // each fraction as an EventBus progress event, and
                                               // the completion callback emits the resulting URL
                                               // list.
                                               FilePresenter.of().getRemoteUrl(smallImagePaths,
                                                       new Callback<Double>() {
                                                           @Override
                                                           public void callback(Double aDouble) {
                                                               Applog.d("up-image-progress:" + aDouble);
                                                               notificationImageProgress(content, aDouble);
                                                           }
                                                       },
                                                       new Callback<List<String>>() {
                                                           @Override
                                                           public void callback(List<String> urls) {
                                                               emitter.onNext(urls);
                                                               emitter.onComplete();
                                                           }
                                                       });
                                           }
                                       }
        ).flatMap(new Function<List<String>, ObservableSource<List<String>>>() {
            @Override
            public ObservableSource<List<String>> apply(List<String> strings) throws Exception {
                // Drops null or empty URLs, so a failed upload shortens the list; onNext detects
                // failure by that length difference.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < strings.size(); i++) {
                    if (!TextUtils.isEmpty(strings.get(i))) {
                        list.add(strings.get(i));
                    }
                }
                return Observable.just(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LJObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> stringList) {
                        // Any upload without a URL makes the counts differ, e.g. 3 paths but 2
                        // URLs: the post is not sent, progress is reported as complete and the
                        // flag is cleared.
                        if (stringList.size() != smallImagePaths.size()) {
                            LJApp.showToast("图片上传失败");
                            notificationImageProgress(content, 1);
                            isPostSendInProgress.set(false);
                            return;
                        }
                        // pics is the JSON array of the uploaded URLs, sent with the
                        // login-required headers.
                        OkGo.<MessageBean>post(Api.PUBLISH_DYNAMIC)
                                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(LJApp.getContext()))
                                .params("postText", content)
                                .params("pics", new Gson().toJson(stringList))
                                .params("hasShowPosition", isShowLoction)
                                .params("addr", address)
                                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                                    @Override
                                    public void onSuccess(MessageBean data, Call call, Response response) {
                                        if (data != null) {
                                            // Only a msg of "success" counts as published; any
                                            // other message is shown to the user as is. A null
                                            // body skips the toast and the final progress event
                                            // but still clears the flag.
                                            if ("success".equals(data.getMsg())) {
                                                EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                                                LJApp.showToast("发布成功");
                                            } else {
                                                LJApp.showToast(data.getMsg());
                                            }
                                            notificationImageProgress(content, 1);
                                        }
                                        isPostSendInProgress.set(false);
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        notificationImageProgress(content, 1);
                                        isPostSendInProgress.set(false);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Applog.e(e);
                        LJApp.showToast("发布失败");
                        isPostSendInProgress.set(false);

                    }
                });
    }

    /**
     * Shows a system progress notification with id 2000, using the post content as text or a
     * default upload label when content is empty. Progress from 0 to 1 is scaled to percent, e.g.
     * 0.42 gives 42, and at 1 or more the notification is cancelled right after being shown.
     */
    public void notificationImage(final String content, final double progress) {
        LJApp.runOnUiThread(() -> {
            NotificationUtils.notificationProgress(2000,
                    "发布动态",
                    TextUtils.isEmpty(content) ? "图片上传中" : content
                    , (int) (100 * progress)
                    , true);
            if (progress >= 1) {
                NotificationUtils.cancelNotification(2000);
            }
        });
    }

    /**
     * Posts CMD_SEND_DYNAMIC_IMAGE with the raw 0 to 1 progress on the UI thread; content does not
     * change what is sent.
     */
    public void notificationImageProgress(final String content, final double progress) {
        LJApp.runOnUiThread(() -> {
            if (TextUtils.isEmpty(content)) {
            }
            EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_SEND_DYNAMIC_IMAGE, progress));
        });
    }

    /**
     * Video counterpart of notificationImageProgress, posting CMD_SEND_DYNAMIC_VIDEO; content does
     * not change the event.
     */
    public void notificationProgress(final String content, final String video, final double progress) {
        LJApp.runOnUiThread(() -> {
            int id = FilePresenter.of().getRemoteUrl(video).getId();
            if (TextUtils.isEmpty(content)) {
            }
            EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_SEND_DYNAMIC_VIDEO, progress));
        });
    }

    /**
     * Unlike the image path, there is no minimum text length; the flag is set and a zero-progress
     * event is queued before the upload starts.
     */
    public void publishDynamicVideo(final String content, final String videoPath, final boolean isShowLoction, final String address) {
        isPostSendInProgress.set(true);
        LJApp.runOnUiThread(() -> notificationProgress(content, videoPath, 0f), 200);

        Callback<Double> progressCallback = new Callback<Double>() {
            @Override
            public void callback(Double aDouble) {
                Applog.d("up-video-progress:" + aDouble);
                notificationProgress(content, videoPath, aDouble);
            }
        };

        FilePresenter.of().getRemoteUrl(videoPath, progressCallback, new Callback<String>() {
            @Override
            public void callback(String videoUrl) {
                // An empty URL means the upload failed: the flag is cleared and no post is
                // created.
                if (TextUtils.isEmpty(videoUrl)) {
                    LYResponse.fail("上传视频失败", false);
                    isPostSendInProgress.set(false);
                    return;
                }
                Applog.d("up-videoUrl:" + videoUrl);
                // Reads the local file's width and height so the post carries the video's
                // dimensions.
                VideoUtils videoUtils = VideoUtils.of(videoPath);
                int w = videoUtils.getWidth();
                int h = videoUtils.getHeight();

                PostRepertory
                        .getInstance()
                        .publishDynamicVideo(content, videoUrl
                                , w, h
                                , isShowLoction, address
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new LJObserver<LYResponse<Boolean>>() {
                            @Override
                            public void onNext(LYResponse<Boolean> response) {
                                // A non-success response shows the server's message; either way
                                // the flag is cleared.
                                if (response.isSuccess()) {
                                    EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                                    LJApp.showToast("发布成功");
                                } else {
                                    LJApp.showToast(response.getMessage());
                                }
                                isPostSendInProgress.set(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Applog.e(e);
                                LJApp.showToast("发布失败");
                                isPostSendInProgress.set(false);
                            }
                        });
            }
        });
    }

    /**
     * 文章点赞
     */
    public Observable<LYResponse<PostModel>> postLike(int postId) {
        // Action 1 adds the like. On a successful response, a CMD_POST_LIKE event carrying the
        // updated PostModel is sent on the main thread, and the response is then passed on
        // unchanged. The caller picks the subscribe scheduler.
        return PostRepertory.getInstance().postlike(postId, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<LYResponse<PostModel>, ObservableSource<LYResponse<PostModel>>>() {
                    @Override
                    public ObservableSource<LYResponse<PostModel>> apply(LYResponse<PostModel> postModelLYResponse) throws Exception {
                        if (postModelLYResponse.isSuccess())
                            LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_POST_LIKE, postModelLYResponse.getData())
                                    .send();
                        return Observable.just(postModelLYResponse);
                    }
                });
    }

    /**
     * 取消点赞
     */
    public Observable<LYResponse<PostModel>> postUnlike(int postId) {
        // Same request with action 0 to remove the like, sending CMD_POST_UNLIKE on success.
        return PostRepertory.getInstance().postlike(postId, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<LYResponse<PostModel>, ObservableSource<LYResponse<PostModel>>>() {
                    @Override
                    public ObservableSource<LYResponse<PostModel>> apply(LYResponse<PostModel> postModelLYResponse) throws Exception {
                        if(postModelLYResponse.isSuccess())
                        LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_POST_UNLIKE, postModelLYResponse.getData()).send();
                        return Observable.just(postModelLYResponse);
                    }
                });
    }
}
