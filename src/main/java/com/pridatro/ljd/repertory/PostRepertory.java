/*
 * Fetches and posts feed ("circle") content: friend, nearby, hot and followed post lists, likes,
 * comments, lottery records, suggested users and new text or video posts. Unlike the other
 * repertories it holds its own ApiService, fetched once in the private constructor, and most
 * methods call that service directly; only getCircleOfX goes through the base class getter. The
 * three nearby-style list methods wrap their network call in an Observable that runs the request
 * on io and converts any error into a failure response, so subscribers see a normal value rather
 * than onError.
 */
package com.pridatro.ljd.repertory;

import com.pridatro.ljd.entity.ChouJiangInfo;
import com.pridatro.ljd.entity.LjdMessageListExt;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.ApiService;
import com.pridatro.ljd.network.LJHttpClient;
import com.pridatro.ljd.network.response.LYResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Url;

public class PostRepertory extends Repertory {

    private static PostRepertory instance;
    /**
     * Set once by the constructor and used by every method except getCircleOfX.
     */
    private ApiService apiService;

    private PostRepertory() {
        this.apiService = LJHttpClient.getInstance().getApiService();
    }

    /**
     * Creates the instance on the first call, which also fetches the ApiService through the
     * private constructor.
     */
    public static PostRepertory getInstance() {

        if (instance == null) {
            synchronized (PostRepertory.class) {
                instance = new PostRepertory();
            }
        }
        return instance;
    }

    //获取朋友圈列表
    public Observable<LYResponse<List<PostModel>>> getCircleOfFriends(int page) {
        return this.apiService.getCircleOfFriends(page);
    }

    //获取朋友圈消息记录
    public Observable<LYResponse<List<LjdMessageListExt>>> getCircleOfFriendsMassages(long animalId,int page) {
        return this.apiService.getCircleOfFriendsMassages(animalId,page);
    }

    //获取附近动态
    public Observable<LYResponse<List<PostModel>>> getCircleOfNearby(int postid) {
        // On each subscription, the network call starts on an io thread, and its responses are
        // forwarded to the emitter on io as well.
        Observable<LYResponse<List<PostModel>>> postObservable = Observable.create(new ObservableOnSubscribe<LYResponse<List<PostModel>>>() {

            @Override
            public void subscribe(final ObservableEmitter<LYResponse<List<PostModel>>> emitter) throws Exception {
                apiService.getCircleOfNearby(postid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<LYResponse<List<PostModel>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LYResponse<List<PostModel>> rsp) {
                        emitter.onNext(rsp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error becomes a failure response with the message "获取数据失败" passed
                        // through onNext; no onComplete follows it, so a subscriber waiting for
                        // completion will not receive one on this path.
                        emitter.onNext(LYResponse.fail("获取数据失败"));
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
            }

        });
        return postObservable;
    }


    //热门动态
    public Observable<LYResponse<List<PostModel>>> getCircleOfNearbyHot(int postid) {
        // Follows the same pattern as getCircleOfNearby: the hot-post request runs on io and an
        // error is emitted as a failure response.
        Observable<LYResponse<List<PostModel>>> postObservable = Observable.create(new ObservableOnSubscribe<LYResponse<List<PostModel>>>() {

            @Override
            public void subscribe(final ObservableEmitter<LYResponse<List<PostModel>>> emitter) throws Exception {
                apiService.getCircleOfNearbyHot(postid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<LYResponse<List<PostModel>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LYResponse<List<PostModel>> rsp) {
                        emitter.onNext(rsp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.onNext(LYResponse.fail("获取数据失败"));
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
            }

        });
        return postObservable;
    }

    //关注动态
    public Observable<LYResponse<List<PostModel>>> getCircleOfNearbyFollow(int postid) {
        // Follows the same pattern as getCircleOfNearby for followed posts, with errors converted
        // to a failure response.
        Observable<LYResponse<List<PostModel>>> postObservable = Observable.create(new ObservableOnSubscribe<LYResponse<List<PostModel>>>() {

            @Override
            public void subscribe(final ObservableEmitter<LYResponse<List<PostModel>>> emitter) throws Exception {
                apiService.getCircleOfNearbyFollow(postid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<LYResponse<List<PostModel>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LYResponse<List<PostModel>> rsp) {
                        emitter.onNext(rsp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.onNext(LYResponse.fail("获取数据失败"));
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
            }

        });
        return postObservable;
    }

    /**
     * 获取动态详情
     *
     * @param url 接口地址
     * @param id  动态id
     */
    public Observable<LYResponse<List<PostModel>>> getCircleOfX(@Url String url, int id) {
        // The url parameter carries Retrofit's @Url annotation, but it only takes effect on the
        // ApiService method; here the value is just passed through.
        return this.getApiService().getCircleOfX(url, id);
    }

    //动态点赞或取消点赞
    public Observable<LYResponse<PostModel>> postlike(int postId, int status) {
        // A status of 0 removes the like; any other value, such as 1 or -1, adds it.
        if (status == 0) {
            return this.apiService.unpostlike(postId);
        } else {
            return this.apiService.postlike(postId);
        }
    }

    //发表动态评论
    public Observable<LYResponse<PostModel>> postComment(int postId, int replyId, String content) {
        // The ApiService method takes content before replyId, so the argument order differs from
        // this method's signature.
        return this.apiService.postComment(postId, content, replyId);
    }

    //删除动态评论
    public Observable<LYResponse<PostModel>> postcommitDelete(int animalId, int postCommentId) {
        return this.apiService.postcommitDelete(animalId, postCommentId);
    }


    //投币抽奖列表
    public Observable<LYResponse<List<ChouJiangInfo>>> getchoujianginfo(long postId) {
        return this.apiService.getchoujianginfo(postId);
    }

    /**
     * The lottery records of the user at one prize level.
     */
    public Observable<LYResponse<List<ChouJiangInfo>>> getchoujianginfo(long lookUserId, long rewardLevel) {
        // The user id is passed to the single-argument overload, which sends it as that call's
        // postId parameter.
        return getchoujianginfo(lookUserId).map(response -> {
            List<ChouJiangInfo> records = response.getData();
            // The data list is replaced in place by its matching records; for levels 1, 2, 1 and
            // rewardLevel 1, two records remain. Null data is left as is, and an empty list stays
            // empty.
            if (records != null) {
                List<ChouJiangInfo> level = new ArrayList<>();
                for (ChouJiangInfo record : records) {
                    if (record.getRewardLevel() == rewardLevel) level.add(record);
                }
                response.setData(level);
            }
            return response;
        });
    }


    //获取感兴趣的用户
    public Observable<LYResponse<List<UserModel>>> getinterestedusers(int postId) {
        return this.apiService.getinterestedusers(postId);
    }

    //全部关注
    public Observable<LYResponse<List<UserModel>>> postfollowall(List<String> list) {
        return this.apiService.postfollowall(list);
    }

    //发表图文动态
    public Observable<LYResponse<Boolean>> publishDynamic(String text, String picids) {
        return this.apiService.publishDynamic(text, picids);
    }

    //发表视频动态
    public Observable<LYResponse<Boolean>> publishDynamicVideo(String duration, String videoAddr,
                                                               int height, int width, boolean isPublic, String txt) {
        return this.apiService.publishDynamicVideo(duration, videoAddr, height, width, isPublic, txt);
    }

}
