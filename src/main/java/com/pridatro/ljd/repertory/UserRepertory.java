/*
 * Wraps the API service's user, friend and profile calls in RxJava observables and adds local
 * caching to some of them. Friend data goes from the network through refreshFriendship, which
 * fills the IM user cache and stores the list as JSON in shared preferences under a key that
 * getFriendship later reads, falling back to the network when that stored list is empty. Star
 * users follow the same refresh-then-read shape, and own-user data moves between LJContextStorage,
 * shared preferences and the server through getOwnUser and refreshOwnUser. Most other methods
 * forward their arguments to the API service and return its observable as is.
 */
package com.pridatro.ljd.repertory;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.entity.LjdBonusTixianApplyWithBLOBs;
import com.pridatro.ljd.entity.RCUser;
import com.pridatro.ljd.entity.SuspensionWindowDto;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.im.cache.IMCache;
import com.pridatro.ljd.im.model.UserExt;
import com.pridatro.ljd.im.network.IMInfoProvider;
import com.pridatro.ljd.model.ChallengeCustomMoney;
import com.pridatro.ljd.model.InviteModel;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.RankMedalModel;
import com.pridatro.ljd.model.SignInCalendarModel;
import com.pridatro.ljd.model.SignInModel;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.ApiService;
import com.pridatro.ljd.network.LJHttpClient;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.storage.LJSharedPreferences;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.Optional;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Field;

public class UserRepertory extends Repertory {

    /**
     * Taken from the LJHttpClient singleton when the repository is constructed; some methods below
     * call getApiService() from the base class instead of this field.
     */
    private ApiService apiService = LJHttpClient.getInstance().getApiService();

    /**
     * Shared instance handed out by getInstance; it stays null until the first call.
     */
    private static UserRepertory instance;

    /**
     * Lazily builds the repository the first time instance is seen null and returns the stored one
     * afterwards, so callers share one apiService field.
     */
    public static UserRepertory getInstance() {
        if (instance == null) {
            synchronized (UserRepertory.class) {
                instance = new UserRepertory();
            }
        }
        return instance;
    }

    /**
     * 删除好友关系
     *
     * @param uid
     * @return
     */
    public Observable<LYResponse<Boolean>> deleteFriend(final String uid) {
        // Wraps the delete call in a new observable so that a network error reaches the subscriber
        // as an ordinary failed response value rather than as an error signal.
        return Observable.create(new ObservableOnSubscribe<LYResponse<Boolean>>() {
            @Override
            public void subscribe(final ObservableEmitter<LYResponse<Boolean>> emitter) throws Exception {
                // The inner request is subscribed on the io scheduler, and its results are also
                // delivered there before being forwarded to the outer emitter.
                apiService.deleteFriend(uid).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .subscribe(new Observer<LYResponse<Boolean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(LYResponse<Boolean> booleanLYResponse) {
                                emitter.onNext(booleanLYResponse);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Converts any failure into LYResponse.fail with a fixed message,
                                // so callers check isSuccess instead of handling onError.
                                emitter.onNext(LYResponse.<Boolean>fail("删除失败"));
                            }

                            @Override
                            public void onComplete() {
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    /**
     * Sends the new remark and, only when the server reports success, updates local state before
     * passing the response through unchanged; a failed response causes no cache update and no
     * event.
     */
    public Observable<LYResponse<Boolean>> updateFriendRemark(final int fid, final String rongfid, final String remark) {
        return apiService.updateFriendRemark(fid, rongfid, remark).<LYResponse<Boolean>>flatMap(new Function<LYResponse<Boolean>, ObservableSource<LYResponse<Boolean>>>() {
            @Override
            public ObservableSource<LYResponse<Boolean>> apply(LYResponse<Boolean> booleanLYResponse) throws Exception {
                if (booleanLYResponse.isSuccess()) {
                    // The IM cache is keyed by the rong cloud id, the same key refreshFriendship
                    // uses when it fills the cache.
                    Object cache = IMCache.getInstance().get(rongfid);
                    if (cache instanceof UserExt) {
                        UserExt ext = (UserExt) cache;
                        ext.setRemark(remark);
                        // A cached UserExt is edited in place and pushed to RongIM so chat screens
                        // show the new remark without another fetch.
                        RongIM.getInstance().refreshUserInfoCache(ext);
                    } else {
                        // With no cached entry, a non-empty id triggers a fresh user-info load
                        // instead; an empty id skips the refresh but still posts the event below.
                        if(!TextUtils.isEmpty(rongfid)){
                            IMInfoProvider.refreshUserInfo(rongfid);
                        }
                    }
                    // Posted on every successful update, whichever cache branch ran, so listeners
                    // get the friend id, rong id and remark.
                    EventBus.getDefault().post(LJEvent.FriendEvent.obtionRemark(fid, rongfid, remark));
                }
                return Observable.just(booleanLYResponse);
            }
        });
    }

    /**
     * 刷线好友列表到内存
     *
     * @return
     */
    public Observable<LYResponse<List<UserModel>>> refreshFriendship() {
        // Fetches the friend list, turns each friend into a UserExt in the IM cache and saves the
        // whole list as JSON; the response itself is emitted unchanged, including when it failed
        // or carried no data.
        return apiService.getFriendships().flatMap(new Function<LYResponse<List<UserModel>>, ObservableSource<LYResponse<List<UserModel>>>>() {
            @Override
            public ObservableSource<LYResponse<List<UserModel>>> apply(LYResponse<List<UserModel>> lyResponse) throws Exception {
                if (lyResponse.isSuccess() && lyResponse.getData() != null) {

                    List<UserModel> users = lyResponse.getData();
                    // Each entry is keyed by its rong cloud uid, so a later entry with the same
                    // uid replaces an earlier one in the cache.
                    for (int i = 0; i < users.size(); i++) {
                        String userId = users.get(i).getRongCloudInfo().getRongCloudUid();
                        users.get(i).getUser().getUid();
                        String nickName = users.get(i).getUser().getNickName();
                        String avatar = users.get(i).getUser().getAvatar();
                        String remark = users.get(i).getUser().getRemark();
                        UserExt ext;
                        // An avatar URI is attached only when the avatar string is non-empty;
                        // otherwise the two-argument UserExt holds just id and nickname.
                        if (TextUtils.isEmpty(avatar)) {
                            ext = new UserExt(userId, nickName);
                        } else {
                            ext = new UserExt(userId, nickName, Uri.parse(avatar));
                        }
                        ext.setRemark(remark);
                        IMCache.getInstance().put(userId, ext);

                    }

                    // A serialization or storage failure is only printed, so the cache update
                    // above still stands and the response is still emitted.
                    try {
                        String json = new Gson().toJson(users);
                        // This key is the one getFriendship reads, which makes this method the
                        // only writer shown for that stored list.
                        LJSharedPreferences.getInstance().edit().putString("api/v2/user/my_friends_list", json).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Observable.just(lyResponse);
            }
        }).subscribeOn(Schedulers.io()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Serves the friend list from shared preferences and goes to the network only when the stored
     * list is empty. For example, on first launch nothing is stored, the default "[]" parses to an
     * empty list, refreshFriendship runs and saves the list, and the next call returns the saved
     * copy without a request.
     */
    public Observable<List<UserModel>> getFriendship() {
        return Observable.<List<UserModel>>create(new ObservableOnSubscribe<List<UserModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserModel>> emitter) throws Exception {
                try {
                    // Defaults to "[]" so a missing entry parses to an empty list rather than
                    // failing.
                    String json = LJSharedPreferences.getInstance().getString("api/v2/user/my_friends_list", "[]");
                    List<UserModel> users = new Gson().fromJson(json, new TypeToken<List<UserModel>>() {
                    }.getType());
                    emitter.onNext(users);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is treated like an empty store, which sends the flow on to
                    // the network branch below.
                    emitter.onNext(new ArrayList<UserModel>());
                    emitter.onComplete();
                }
            }
        }).flatMap(new Function<List<UserModel>, ObservableSource<List<UserModel>>>() {
            @Override
            public ObservableSource<List<UserModel>> apply(List<UserModel> userModels) throws Exception {
                // A null or empty list falls through to refreshFriendship; a failed refresh with
                // null data ends as an empty list, never null.
                if (userModels != null && userModels.size() > 0) {
                    return Observable.just(userModels);
                } else {
                    return refreshFriendship().flatMap(new Function<LYResponse<List<UserModel>>, ObservableSource<List<UserModel>>>() {
                        @Override
                        public ObservableSource<List<UserModel>> apply(LYResponse<List<UserModel>> listLYResponse) throws Exception {
                            List<UserModel> data = listLYResponse.getData();
                            return Observable.just(data == null ? new ArrayList<UserModel>() : data);
                        }
                    });
                }
            }
        });
    }

    public Observable<LYResponse<InviteModel>> getInviteDetails() {
        return apiService.getInviteDetails();
    }

    public Observable<LYResponse<List<LjdBonusTixianApplyWithBLOBs>>> getLjdBonusTixianRecord() {
        return apiService.getLjdBonusTixianRecord();
    }

    public Observable<LYResponse<RCUser>> getRongUidByRongGroupIdD(String groupId) {
        return apiService.getRongUidByRongGroupIdD(groupId);
    }

    /**
     * Sends only the numeric uids, taken from each model's user in list order; an empty input list
     * sends an empty uid list.
     */
    public Observable<LYResponse<Boolean>> takeCountShareFriends(final List<UserModel> uids) {
        List<Integer> uid = new ArrayList<>();
        for (UserModel userModel : uids) {
            uid.add(userModel.getUser().getUid());
        }
        return apiService.takeCountShareFriends(uid);
    }

    /**
     * Looks for the signed-in user in LJContextStorage, then in the JSON saved under "user_id_own"
     * in shared preferences, and emits an empty Optional when neither has one. When a user is
     * found, the found copy is not emitted: refreshOwnUser runs and its data is emitted instead.
     */
    public Observable<Optional<UserModel>> getOwnUser() {
        return Observable.<Optional<UserModel>>create(new ObservableOnSubscribe<Optional<UserModel>>() {
            @Override
            public void subscribe(ObservableEmitter<Optional<UserModel>> emitter) throws Exception {
                UserModel userModel = (UserModel) LJContextStorage.get("user_id_own");
                if (userModel == null) {
                    String ownUserStr = LJSharedPreferences.getInstance().getString("user_id_own", null);
                    if (ownUserStr != null) {
                        try {
                            UserModel user = new Gson().fromJson(ownUserStr, new TypeToken<UserModel>() {
                            }.getType());
                            userModel = user;
                        } catch (Exception e) {

                        }
                    }
                }
                emitter.onNext(Optional.ofNullable(userModel));
                emitter.onComplete();
            }
        }).flatMap(new Function<Optional<UserModel>, ObservableSource<Optional<UserModel>>>() {
            @Override
            public ObservableSource<Optional<UserModel>> apply(Optional<UserModel> userModelOptional) throws Exception {
                // With no local user there is nothing to refresh, so the empty Optional is
                // returned without a request.
                if (!userModelOptional.isPresent()) {
                    return Observable.just(userModelOptional);
                }
                return refreshOwnUser().flatMap(new Function<LYResponse<UserModel>, ObservableSource<Optional<UserModel>>>() {
                    @Override
                    public ObservableSource<Optional<UserModel>> apply(LYResponse<UserModel> userModelLYResponse) throws Exception {
                        // The refreshed data may itself be null, for example when LJContextStorage
                        // holds no account, which again yields an empty Optional.
                        return Observable.just(Optional.ofNullable(userModelLYResponse.getData()));
                    }
                });
            }
        });
    }

    /**
     * Fetches the current user from the server and merges it into the stored account. The merge
     * happens only when an account is stored and the server reports success; either way the result
     * is built with LYResponse.success around the stored account, possibly null, and carries the
     * server's message.
     */
    public Observable<LYResponse<UserModel>> refreshOwnUser() {
        return apiService.getOwnUser().flatMap(new Function<LYResponse<User>, ObservableSource<LYResponse<UserModel>>>() {
            @Override
            public ObservableSource<LYResponse<UserModel>> apply(LYResponse<User> userLYResponse) throws Exception {
                UserModel userModel = LJContextStorage.getInstance().getAccount();
                if (userModel != null && userLYResponse.isSuccess()) {

                    // The account object is changed in place and LJContextStorage.updateAccount
                    // also receives the new User, so both hold the server's data.
                    userModel.setUser(userLYResponse.getData());
                    User user = userLYResponse.getData();
                    LJContextStorage.getInstance().updateAccount(user);
                }
                LYResponse<UserModel> lyResponse = LYResponse.success(userModel);
                lyResponse.setMessage(userLYResponse.getMessage());
                return Observable.just(lyResponse);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches star users and, on success with data, saves them as JSON under their own preferences
     * key; the response is emitted unchanged whatever its outcome.
     */
    public Observable<LYResponse<List<User>>> refreshStarUser() {
        return apiService.getStarUsers().flatMap(new Function<LYResponse<List<User>>, ObservableSource<LYResponse<List<User>>>>() {
            @Override
            public ObservableSource<LYResponse<List<User>>> apply(LYResponse<List<User>> listLYResponse) throws Exception {
                if (listLYResponse.isSuccess() && listLYResponse.getData() != null) {
                    List<User> users = listLYResponse.getData();
                    try {
                        String json = new Gson().toJson(users);
                        LJSharedPreferences.getInstance().edit().putString("api/v2/user/star_users", json).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Observable.just(listLYResponse);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Built like getFriendship, with a read step and a refresh fallback, but because the read step
     * always yields an empty list, each subscription reaches refreshStarUser and null data ends as
     * an empty list.
     */
    public Observable<List<User>> getStarUser() {
        return Observable.<List<User>>create(new ObservableOnSubscribe<List<User>>() {
            @Override
            public void subscribe(ObservableEmitter<List<User>> emitter) throws Exception {
                try {
                    // the stored list is not read; an empty list always leads to a refresh
                    String json = "[]";
                    List<User> users = new Gson().fromJson(json, new TypeToken<List<User>>() {
                    }.getType());
                    emitter.onNext(users);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(new ArrayList<User>());
                    emitter.onComplete();
                }
            }
        }).flatMap(new Function<List<User>, ObservableSource<List<User>>>() {
            @Override
            public ObservableSource<List<User>> apply(List<User> users) throws Exception {
                if (users != null && users.size() > 0) {
                    return Observable.just(users);
                } else {
                    return refreshStarUser().flatMap(new Function<LYResponse<List<User>>, ObservableSource<List<User>>>() {
                        @Override
                        public ObservableSource<List<User>> apply(LYResponse<List<User>> listLYResponse) throws Exception {
                            List<User> data = listLYResponse.getData();
                            return Observable.just(data == null ? new ArrayList<User>() : data);
                        }
                    });
                }
            }
        });
    }

    public Observable<LYResponse<Boolean>> steping(int step, double latitude, double longitude) {
        return getApiService().steping(step, latitude, longitude);
    }

    public Observable<LYResponse<List<User>>> getNearbyUser(double latitude, double longitude) {
        return getApiService().getNearbyUser(latitude, longitude);
    }

    /**
     * Builds the filter request from the IM message: sender is the signed-in account id, receiver
     * is the message target, plus its uid, channel type name, object name and sent time.
     */
    public Observable<LYResponse<Boolean>> filterMessage(Message message) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("fromUserId", LJContextStorage.getInstance().getAccountId());
        parameters.put("toUserId", message.getTargetId());
        parameters.put("msgUID", message.getUId());
        parameters.put("channelType", message.getConversationType().getName());
        try {
            // The content is encoded by the message and decoded as UTF-8 text; if encoding or
            // decoding throws, "{}" is sent so the request still goes out.
            parameters.put("content", new String(message.getContent().encode(), "utf-8"));
        } catch (Exception e) {
            parameters.put("content", "{}");
        }
        parameters.put("objectName", message.getObjectName());
        parameters.put("msgTimestamp", message.getSentTime());
        // Posted to the generic boolean endpoint with the map as parameters, unlike the dedicated
        // service methods used elsewhere.
        return getApiService().post2boolean(Api.USER_MESSAGE_FILTER, parameters);
    }

    public Observable<LYResponse<Integer>> getCustomChallengeCount() {
        return getApiService().getCustomChallengeCount();
    }

    public Observable<LYResponse<List<ChallengeCustomMoney>>> getChallengeCustomMoneys() {
        return getApiService().getChallengeCustomMoneys();
    }

    /**
     * Forwards the follow or unfollow request as given; the meaning of isFollow is left to the
     * server.
     */
    public Observable<LYResponse<UserModel>> userfollow(long followedId, int isFollow) {
        return apiService.userfollow(followedId, isFollow);
    }

    public Observable<LYResponse<List<UserModel>>> searchFriends(String nickName) {
        return apiService.searchFriends(nickName);
    }

    public Observable<LYResponse<Boolean>> updateNickNameSignature(String parameters,String sign) {
        return apiService.updateNickNameSignature(parameters,sign);
    }

    public Observable<LYResponse<Boolean>> updateAvatarSexBirthday(String avatarKey,String sex,String birthday){
        return apiService.updateAvatarSexBirthday(avatarKey,sex,birthday);
    }

    public Observable<LYResponse<SuspensionWindowDto>> getsuspension_window_info(){
        return apiService.getsuspension_window_info();
    }

    /**
     * Passes the user id straight to the API service; the annotation on the parameter has no
     * effect on this plain method call.
     */
    public Observable<LYResponse<RankMedalModel>> getUserRankHonor(@Field("userId")String userId){
        return apiService.getUserRankHonor(userId);
    }

    public Observable<LYResponse<SignInModel>> getUserSignIn(){
        return apiService.getUserSignIn();
    }

    /**
     * The snapshot times are forwarded as given, so their order and units are whatever the caller
     * supplies.
     */
    public Observable<LYResponse<SignInCalendarModel>> getUserSignInCalendar(List<Long> snapshotTimes){
        return apiService.getUserSignInCalendar(snapshotTimes);
    }
}
