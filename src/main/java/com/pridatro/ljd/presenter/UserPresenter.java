/*
 * Connects a user-facing view to the user repository and the RongIM client. Repository calls run
 * on the io scheduler, and their results come back on the Android main thread to one of several
 * nullable role fields. If the needed role field is null, the result is dropped without notice.
 * Some calls chain into others: a remark edit or friend deletion reloads the friend list through
 * refreshFriendship, which hands the data to sortFriends; signIn ends with refreshOwnUser, which
 * stores the user before notifying. The challenge loaders emit a local value first and then the
 * server value, and the message senders return cold Observables that do nothing until subscribed.
 */
package com.pridatro.ljd.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.im.message.ChallengeMessage;
import com.pridatro.ljd.im.server.pinyin.CharacterParser;
import com.pridatro.ljd.im.server.pinyin.PinyinComparator;
import com.pridatro.ljd.model.ChallengeCustomMoney;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.SignInModel;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.UserRepertory;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.storage.LJSharedPreferences;
import com.pridatro.ljd.utils.Applog;
import com.pridatro.ljd.utils.Download;
import com.pridatro.ljd.utils.MD5;
import com.pridatro.ljd.utils.Optional;
import com.pridatro.ljd.view.UserView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each role field below holds the same view object cast to one sub-interface, so a method can call
 * its view without casting again.
 */
@SuppressWarnings("ALL")
public class UserPresenter extends Presenter<UserView> {

    /**
     * Kept as passed to the constructor and never read by this class; the methods use the role
     * fields instead.
     */
    protected UserView userView;
    /**
     * The constructor sets at most one role field. Only signInView can be set a second way,
     * through setSignInView.
     */
    protected UserView.FrendView frendView;
    protected UserView.OwnUserView ownUserView;
    protected UserView.StarUserView starUserView;
    protected UserView.NearbyUserView nearbyUserView;
    protected UserView.CallbackView callbackView;
    protected UserView.SignInView signInView;


    /**
     * With no view, every role field starts null, so calls that report to a view drop their
     * results until setSignInView attaches a sign-in view.
     */
    public static UserPresenter of() {
        return new UserPresenter();
    }

    public static UserPresenter of(UserView view) {
        return new UserPresenter(view);
    }

    public UserPresenter() {
    }

    /**
     * Returns this so calls can be chained, for example
     * UserPresenter.of().setSignInView(v).signIn(). It replaces any sign-in view picked up by the
     * constructor.
     */
    public UserPresenter setSignInView(UserView.SignInView signInView) {
        this.signInView = signInView;
        return this;
    }

    /**
     * The else-if chain gives a view only the first role it matches, in this order: FrendView,
     * OwnUserView, StarUserView, NearbyUserView, CallbackView, SignInView. A view that implements
     * both OwnUserView and SignInView gets only ownUserView, so setSignInView is needed to receive
     * sign-in results as well.
     */
    public UserPresenter(UserView userView) {
        this.userView = userView;

        if (userView instanceof UserView.FrendView) {
            this.frendView = (UserView.FrendView) userView;
        } else if (userView instanceof UserView.OwnUserView) {
            this.ownUserView = (UserView.OwnUserView) userView;
        } else if (userView instanceof UserView.StarUserView) {
            this.starUserView = (UserView.StarUserView) userView;
        } else if (userView instanceof UserView.NearbyUserView) {
            this.nearbyUserView = (UserView.NearbyUserView) userView;
        } else if (userView instanceof UserView.CallbackView) {
            this.callbackView = (UserView.CallbackView) userView;
        } else if (userView instanceof UserView.SignInView) {
            this.signInView = (UserView.SignInView) userView;
        }
    }

    /**
     * Fetches the conversation list from the IM client without blocking, then marks everything
     * read both locally and on the client. onError is empty, so a failed fetch also skips the
     * readMessage call below.
     */
    public void readAllMessage() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        // Zeroing the count on the returned object changes only this local copy;
                        // clearMessagesUnreadStatus is what clears the status on the client, and
                        // it is passed no callback.
                        conversation.setUnreadMessageCount(0);
                        RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
                    }
                }
                // Runs even when the list is null, so the server-side read call still happens when
                // the client returns no conversations.
                CommonPresenter.getInstance().readMessage(1, 18, 19, 20);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Uses a cache-then-network pattern, so callbackView.callback can be called twice: first with
     * the list cached in shared preferences, then with the server list.
     */
    public void onGetChallengeCustomMoney() {
        Observable.create(new ObservableOnSubscribe<List<ChallengeCustomMoney>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChallengeCustomMoney>> emitter) throws Exception {
                List<ChallengeCustomMoney> challengeCustomMoneys = null;
                // The cache key is the class name of ChallengeCustomMoney. A missing key gives
                // null, and the parse is skipped.
                String challengeCustomObject = LJSharedPreferences.getInstance().getString(ChallengeCustomMoney.class.getName(), null);
                if (challengeCustomObject != null) {
                    // A parse failure is swallowed and leaves the list null, so no cached value is
                    // emitted and only the server result can reach the view.
                    try {
                        challengeCustomMoneys = new Gson().fromJson(challengeCustomObject, new TypeToken<List<ChallengeCustomMoney>>() {
                        }.getType());
                    } catch (Exception e) {

                    }
                }

                if (challengeCustomMoneys != null) {
                    emitter.onNext(challengeCustomMoneys);
                }
                // This inner subscription is not linked to the outer subscriber's disposal.
                // onComplete is called only on success; on failure the error is only logged, so
                // the outer stream never completes and the view keeps whatever cached value it
                // got.
                UserRepertory.getInstance().getChallengeCustomMoneys()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<LYResponse<List<ChallengeCustomMoney>>>() {
                            @Override
                            public void accept(LYResponse<List<ChallengeCustomMoney>> res) throws Exception {
                                List<ChallengeCustomMoney> customMoneys = res.getData();
                                try {
                                    // Overwrites the cache with the server list so the next call's
                                    // first emission is current.
                                    LJSharedPreferences.getInstance().edit()
                                            .putString(ChallengeCustomMoney.class.getName(), new Gson().toJson(customMoneys))
                                            .apply();
                                } catch (Exception e) {

                                }
                                // This is the second emission. When a cache entry existed, the
                                // view receives two lists in a row.
                                emitter.onNext(customMoneys);
                                emitter.onComplete();
                            }
                        }, e -> {
                            Applog.e(e);
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChallengeCustomMoney>>() {
            @Override
            public void accept(List<ChallengeCustomMoney> challengeCustomMoneys) throws Exception {
                // callbackView also receives the Integer from onGetChallengeCustomCount, so its
                // callback has to tell the payloads apart by type.
                if (callbackView != null) {
                    callbackView.callback(challengeCustomMoneys);
                }
            }
        });
    }

    /**
     * Works like onGetChallengeCustomMoney, but the first value comes from the in-memory account
     * user instead of shared preferences.
     */
    public void onGetChallengeCustomCount() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Stays 0 when the account or user is missing, because the exception is swallowed.
                // The first emission therefore always happens, possibly with 0.
                int challengeCustomCount = 0;
                try {
                    challengeCustomCount = LJContextStorage.getInstance().getAccount().getUser().getChallengeCustomCount();
                } catch (Exception e) {
                }
                emitter.onNext(challengeCustomCount);
                UserRepertory.getInstance().getCustomChallengeCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<LYResponse<Integer>>() {
                            @Override
                            public void accept(LYResponse<Integer> res) throws Exception {
                                Integer challengeCustomCount = res.getData();
                                try {
                                    // Writes the server count back into the account user so the
                                    // next call's first emission matches it. If no account exists,
                                    // the write is skipped but the value is still emitted.
                                    LJContextStorage.getInstance().getAccount().getUser().setChallengeCustomCount(challengeCustomCount);
                                } catch (Exception e) {
                                }
                                emitter.onNext(challengeCustomCount);
                                emitter.onComplete();
                            }
                        }, e -> {
                            Applog.e(e);
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (callbackView != null) {
                    callbackView.callback(integer);
                }
            }
        });
    }

    /**
     * On failure the error is only logged, and starUserView is not notified.
     */
    public void onGetStarUser() {
        UserRepertory.getInstance().getStarUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<User>>() {
                    @Override
                    public void accept(List<User> users) throws Exception {
                        if (starUserView != null) {
                            starUserView.onRefreshStarUser(users);
                        }
                    }
                }, e -> {
                    Applog.e(e);
                });
    }

    /**
     * Downloads url into the app cache directory under a file name derived from the url by MD5. It
     * then sends that file as a private image message to each user's RC id. The returned
     * Observable emits true once the inner chain completes.
     */
    public Observable<Boolean> sendImageMessage(final List<UserModel> users, final String url) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> subemitter) throws Exception {
                                        Download download = Download.newInstance();
                                        download.setOnDownloadListener(new Download.OnDownloadListener() {
                                            @Override
                                            public void onDownloadSuccess(String filePath) {
                                                subemitter.onNext(filePath);
                                                subemitter.onComplete();
                                            }

                                            @Override
                                            public void onDownloading(int progress) {
                                            }

                                            @Override
                                            public void onDownloadFailed(String filePath) {
                                                // A failed download is reported as an empty path
                                                // instead of an error, so the flatMap below still
                                                // runs and builds file Uris from that path.
                                                subemitter.onNext("");
                                                subemitter.onComplete();
                                            }
                                        });
                                        download.download(url, LJApp.of().getCacheFile().getPath(), MD5.encrypt(url, true));
                                    }
                                })
                                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(String filepath) throws Exception {
                                        // Each recipient gets a separate Message, with the same
                                        // local file Uri passed as both arguments of
                                        // ImageMessage.obtain. The send is given null callbacks,
                                        // so true below means only that the sends were queued, not
                                        // that they were delivered.
                                        for (UserModel user : users) {
                                            String rcid = user.getRCid();
                                            Uri imageUri = Uri.fromFile(new File(filepath));
                                            ImageMessage downImageMessage = ImageMessage.obtain(Uri.fromFile(new File(filepath)), imageUri);
                                            io.rong.imlib.model.Message targetMessage = io.rong.imlib.model.Message.obtain(rcid, Conversation.ConversationType.PRIVATE, downImageMessage);
                                            RongIM.getInstance().sendMediaMessage(targetMessage, null, null, (IRongCallback.ISendMediaMessageCallback) null);
                                        }
                                        return Observable.just(true);
                                    }
                                })
                                .observeOn(Schedulers.io())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    // Only onComplete is forwarded to the outer emitter. onError
                                    // is empty, so if the inner chain fails, for example by
                                    // throwing in the flatMap, the returned Observable emits
                                    // nothing and never terminates.
                                    @Override
                                    public void onComplete() {
                                        emitter.onNext(true);
                                        emitter.onComplete();
                                    }
                                });
                    }
                });
    }

    /**
     * Sends one private ChallengeMessage per user. Because the send is asynchronous and its
     * callbacks are empty, true is emitted right after the loop whatever the delivery outcome. No
     * scheduler is set, so the loop runs on the subscriber's thread.
     */
    public Observable<Boolean> sendMessage(final List<UserModel> users, final Challenge challenge) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                for (UserModel user : users) {

                    // A fresh message object is obtained for each recipient rather than reused
                    // across sends.
                    ChallengeMessage challengeMessage = ChallengeMessage.obtain(challenge);
                    io.rong.imlib.model.Message targetMessage = Message.obtain(user.getRCid(), Conversation.ConversationType.PRIVATE, challengeMessage);

                    RongIM.getInstance().sendMessage(targetMessage, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    /**
     * Chains the repository call that counts friend shares after the challenge messages are
     * queued. That call is subscribed with no scheduler and its result is ignored, so the Boolean
     * passed downstream is the one from sendMessage.
     */
    public Observable<Boolean> shareChallenge(final List<UserModel> users, final Challenge challenge) {
        return sendMessage(users, challenge)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean b) throws Exception {
                        UserRepertory.getInstance().takeCountShareFriends(users).subscribe(ok -> {
                        }, e -> {
                        });
                        return Observable.just(b);
                    }
                });
    }

    /**
     * The leading 0 is passed unchanged to the repository. On success the whole friend list is
     * reloaded instead of being patched locally; a failed response shows the server message, and a
     * thrown error shows a fixed failure toast.
     */
    public void updateFriendRemark(String userId, String remark) {
        UserRepertory.getInstance()
                .updateFriendRemark(0, userId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        refreshFriendship();
                    } else {
                        LJApp.showToast(response.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, e -> {
                    LJApp.showToast("修改失败", Toast.LENGTH_SHORT);
                });
    }

    /**
     * Follows the same pattern as updateFriendRemark: a success triggers refreshFriendship, so
     * frendView receives the list without the deleted friend.
     */
    public void delFriend(String friendId) {
        UserRepertory.getInstance()
                .deleteFriend(friendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<Boolean>>() {
                    @Override
                    public void accept(LYResponse<Boolean> response) throws Exception {
                        if (response.isSuccess()) {
                            refreshFriendship();
                        } else {
                            LJApp.showToast(response.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }, e -> {
                    LJApp.showToast("删除失败", Toast.LENGTH_SHORT);
                });
    }

    /**
     * Hands the response data to sortFriends, which returns early on null data. Errors are
     * ignored, so frendView keeps its old list.
     */
    public void refreshFriendship() {
        UserRepertory.getInstance()
                .refreshFriendship()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<UserModel>>>() {
                    @Override
                    public void accept(LYResponse<List<UserModel>> response) throws Exception {
                        sortFriends(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * On success the data goes to signInView if one is attached, otherwise it is logged as an
     * error. In both cases refreshOwnUser follows, so the stored account picks up any change from
     * signing in.
     */
    public void signIn() {
        UserRepertory
                .getInstance()
                .getUserSignIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<SignInModel>>() {
                    @Override
                    public void accept(LYResponse<SignInModel> response) throws Exception {
                        if (response.isSuccess()) {
                            if (null != signInView) {
                                signInView.onSignInView(response.getData());
                            } else {
                                Applog.e("签到失败, %s", response.getMessage());
                            }
                            refreshOwnUser();
                        } else {
                            LJApp.showToast(response.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }, e -> {
                    LJApp.showToast("签到失败", Toast.LENGTH_SHORT);
                });
    }

    /**
     * Stores the fetched user through LJContextStorage.login before notifying, so the stored
     * account is updated even when no ownUserView is attached.
     */
    public void refreshOwnUser() {
        UserRepertory.getInstance()
                .refreshOwnUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<UserModel>>() {
                    @Override
                    public void accept(LYResponse<UserModel> response) throws Exception {
                        LJContextStorage.getInstance().login(response.getData());
                        if (null != ownUserView) {
                            ownUserView.onRefreshOwnUser(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Unlike refreshOwnUser, this does not call login. It only forwards the value taken from the
     * Optional to ownUserView, and errors are ignored.
     */
    public void getOwnUser() {
        UserRepertory.getInstance()
                .getOwnUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Optional<UserModel>>() {
                    @Override
                    public void accept(Optional<UserModel> user) throws Exception {
                        if (null != ownUserView) {
                            ownUserView.onRefreshOwnUser(user.get());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * The list passed in is changed in place: letters are set and the order is sorted. The same
     * instance then goes to frendView, so callers who keep a reference see the new order. Errors
     * from lettering or sorting reach the empty error consumer, and the view is not notified.
     */
    public void sortFriends(List<UserModel> friends) {
        if (friends == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<UserModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserModel>> emitter) throws Exception {
                fillLetters(friends);
                Collections.sort(friends, PinyinComparator.getInstance());
                emitter.onNext(friends);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserModel>>() {
                               @Override
                               public void accept(List<UserModel> userModels) throws Exception {
                                   if (frendView != null) {
                                       frendView.onRefreshFriends(userModels);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );
    }

    /**
     * Each item gets the first character of its display name's spelling, upper-cased, or "#" if
     * that character is not A to Z. For example, a spelling starting with "z" gives "Z", and one
     * starting with "1" gives "#". An empty spelling makes substring throw, which ends the
     * sortFriends flow.
     */
    private List<UserModel> fillLetters(List<UserModel> datas) {
        for (int i = 0; i < datas.size(); i++) {
            UserModel item = datas.get(i);
            String letter = CharacterParser.getInstance().getSpelling(item.getDisplayName()).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                item.setLetters(letter.toUpperCase());
            } else {
                item.setLetters("#");
            }
        }
        return datas;
    }

    /**
     * Always returns a new list, so the input is not changed. An empty or null keyword copies
     * every friend.
     */
    public List<UserModel> filterFriends(List<UserModel> friends, String keyword) {
        List<UserModel> list = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(keyword)) {
                list.addAll(friends);
            } else {
                // Matching is case-sensitive. A friend matches if the nickname contains the
                // keyword or its spelling starts with it; for example, the keyword "zh" matches a
                // nickname spelled "zhangsan". When a remark is set, the same two tests are also
                // tried on the remark.
                for (UserModel f : friends) {
                    String nickName = f.getUser().getNickName();
                    String remark = f.getUser().getRemark();

                    if (!TextUtils.isEmpty(remark)) {
                        if ((nickName.contains(keyword)
                                || CharacterParser.getInstance().getSpelling(nickName).startsWith(keyword))
                                || remark.contains(keyword)
                                || CharacterParser.getInstance().getSpelling(remark).startsWith(keyword)) {
                            list.add(f);
                        }
                    } else if (nickName.contains(keyword) || CharacterParser.getInstance().getSpelling(nickName).startsWith(keyword)) {
                        list.add(f);
                    } else {
                        continue;
                    }
                }
            }
        } catch (Exception e) {
            // An exception, such as one from a null friends list or nickname, stops the loop. The
            // friends matched so far are still sorted and returned.
            e.printStackTrace();
        }
        Collections.sort(list, PinyinComparator.getInstance());
        return list;
    }

    public void stepJoin(double latitude, double longitude) {
        // Fire-and-forget: the response, including errors, is ignored.
        steping(0, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(ok -> {
                }, e -> {
                });
    }

    /**
     * Sends state 1 with zero coordinates, which take no part in exiting. As with stepJoin, the
     * outcome is discarded.
     */
    public void stepExit() {
        steping(1, 0D, 0D)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(ok -> {
                }, e -> {
                });
    }

    /**
     * Passes the state code straight to the repository: stepJoin uses 0 and stepExit uses 1.
     */
    private Observable<LYResponse<Boolean>> steping(int state, double latitude, double longitude) {
        return UserRepertory.getInstance().steping(state, latitude, longitude);
    }

    /**
     * Both paths notify the view: an error passes null, and a success passes the response data,
     * which may itself be null. The view therefore has to handle a null list.
     */
    public void refreshNearbyUser(double latitude, double longitude) {
        UserRepertory.getInstance()
                .getNearbyUser(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LYResponse<List<User>>>() {
                    @Override
                    public void accept(LYResponse<List<User>> response) throws Exception {
                        if (null != nearbyUserView) {
                            nearbyUserView.onRefreshNearbyUser(response.getData());
                        }
                    }
                }, e -> {
                    if (null != nearbyUserView) {
                        nearbyUserView.onRefreshNearbyUser(null);
                    }
                });
    }

    /**
     * Has no observeOn, so the ignored result and any error are handled on the io thread.
     */
    public void filterMessage(Message message) {
        UserRepertory.getInstance()
                .filterMessage(message)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(ok -> {
                }, e -> {
                });
    }

    /**
     * Passes 1 as the second argument to userfollow, where unfollow passes 2. On success the
     * response's state is copied into the nested user's followState before the event is sent, so
     * listeners receive the updated state.
     */
    public void follow(long userId) {
        UserRepertory.getInstance()
                .userfollow(userId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        UserModel followUser = response.getData();
                        followUser.getUser().setFollowState(followUser.getState());
                        LJEvent.UserFollowEvent.follow(followUser).send();
                    } else {
                        LJApp.showToast(response.getMessage());
                    }
                }, e -> {
                    LJApp.showToast("获取失败");
                });
    }

    /**
     * Mirrors follow with state 2, copying the state the same way before sending the unfollow
     * event.
     */
    public void unfollow(long userId) {
        UserRepertory.getInstance()
                .userfollow(userId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        UserModel unfollowUser = response.getData();
                        unfollowUser.getUser().setFollowState(unfollowUser.getState());
                        LJEvent.UserFollowEvent.unfollow(unfollowUser).send();
                    } else {
                        LJApp.showToast(response.getMessage());
                    }
                }, e -> {
                    LJApp.showToast("获取失败");
                });
    }

}
