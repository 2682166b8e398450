/*
 * Fetches group, member and user profiles from the app's HTTP API and pushes them into the RongIM
 * caches and the app's IMCache. Each method wraps an OkGo GET in an RxJava Observable.create, so
 * no request is sent until something subscribes, and each subscription sends a new one. An item is
 * emitted only when the response msg is "success" and its data is non-null. Each handled success
 * callback then completes the stream, with or without an item. refreshConversation builds on
 * refreshGroupInfo and refreshUserInfo to copy a title and portrait onto a Conversation.
 */
package com.pridatro.ljd.im.network;

import android.net.Uri;

import com.pridatro.ljd.im.cache.IMCache;
import com.pridatro.ljd.im.model.GroupExt;
import com.pridatro.ljd.im.model.UserExt;
import com.pridatro.ljd.model.FriendBean;
import com.pridatro.ljd.model.GetGroupInfoBean;
import com.pridatro.ljd.model.GetRongIMUserData;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IMInfoProvider {
    /**
     * Returns a cold observable that updates the given Conversation in place and emits that same
     * object. Only GROUP and PRIVATE are handled. For any other type, or when the inner fetch
     * completes without an item, the returned observable emits nothing and never completes.
     */
    public static Observable<Conversation> refreshConversation(final Conversation conversation) {
        Observable<Conversation> observable = Observable.create(new ObservableOnSubscribe<Conversation>() {
            @Override
            public void subscribe(final ObservableEmitter<Conversation> emitter) throws Exception {
                final Conversation.ConversationType conversationType=conversation.getConversationType();
                String targetId = conversation.getTargetId();
                if (conversationType == Conversation.ConversationType.GROUP){
                    refreshGroupInfo(targetId).subscribe(new Consumer<Group>() {
                        @Override
                        public void accept(Group group) throws Exception {
                            // Title and portrait come from the freshly fetched profile and
                            // overwrite whatever the conversation held before.
                            conversation.setConversationTitle(group.getName());
                            conversation.setPortraitUrl(group.getPortraitUri().toString());
                            // onComplete follows right away because each inner fetch emits at most
                            // one item.
                            emitter.onNext(conversation);
                            emitter.onComplete();
                        }
                    });
                }else if (conversationType == Conversation.ConversationType.PRIVATE){
                    refreshUserInfo(targetId).subscribe(new Consumer<UserInfo>() {
                        @Override
                        public void accept(UserInfo userInfo) throws Exception {
                            conversation.setConversationTitle(userInfo.getName());
                            conversation.setPortraitUrl(userInfo.getPortraitUri().toString());
                            emitter.onNext(conversation);
                            emitter.onComplete();
                        }
                    });
                }

            }
        });
        return observable;
    }

    /**
     * Emits one GroupExt for groupid, carrying the server's name, avatar and status. Before
     * emitting, it pushes the group into RongIM's group cache and into IMCache under the group id.
     * A response whose msg is not "success", or whose data is null, only completes.
     */
    public static Observable<Group> refreshGroupInfo(final String groupid) {
        Observable<Group> observable = Observable.create(new ObservableOnSubscribe<Group>() {
            @Override
            public void subscribe(final ObservableEmitter<Group> emitter) throws Exception {
                // The login-required headers are read inside subscribe, so they reflect the
                // session at subscription time, not when the observable was built.
                OkGo.<GetGroupInfoBean>get(Api.GET_GROUP_INFO_URL)
                        .headers(LJHeaderUtils.getLoginRequiredApiHeaders())
                        .params("groupId", groupid)
                        .execute(new BeanCallback<GetGroupInfoBean>(GetGroupInfoBean.class) {
                            @Override
                            public void onSuccess(GetGroupInfoBean getGroupInfoBean, Call call, Response response) {
                                // Putting the literal first makes the check false instead of
                                // throwing when msg is null.
                                if (getGroupInfoBean != null && "success".equals(getGroupInfoBean.getMsg())) {
                                    GetGroupInfoBean.DataBean dataBean = getGroupInfoBean.getData();
                                    if (dataBean != null) {
                                        String image = dataBean.getAvatar();
                                        // Uri.parse throws on null, so a missing avatar becomes an
                                        // empty string; for example, a null avatar gives
                                        // Uri.parse("").
                                        String imageStr = image == null ? "" : image;
                                        String name = dataBean.getName();
                                        String status = dataBean.getStatus();
                                        GroupExt group = new GroupExt(groupid, name, Uri.parse(imageStr));
                                        group.setStatus(status);
                                        // Both caches are updated before onNext, so a subscriber
                                        // reacting to the item already finds the new data in
                                        // RongIM and IMCache.
                                        RongIM.getInstance().refreshGroupInfoCache(group);
                                        IMCache.getInstance().put(group.getId(),group);
                                        emitter.onNext(group);
                                    }
                                }
                                // Reached on every onSuccess call, including the rejected cases
                                // above, so subscribers see a completion after zero or one item.
                                emitter.onComplete();
                            }
                        });
            }
        });

        return observable;
    }

    /**
     * Looks up the member's nickname through the same user-data endpoint as refreshUserInfo, keyed
     * by rongCloudId. It emits the result as a GroupUserInfo tying userId to group gid. Only
     * RongIM's group-member cache is refreshed; IMCache is not touched.
     */
    public static Observable<GroupUserInfo> refreshGroupUserInfo(final String gid, final String userId) {
        Observable<GroupUserInfo> observable = Observable.create(new ObservableOnSubscribe<GroupUserInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<GroupUserInfo> emitter) throws Exception {
                OkGo.<GetRongIMUserData>get(Api.GET_UID_USERDATA_URL)
                        .headers(LJHeaderUtils.getLoginRequiredApiHeaders())
                        .params("rongCloudId", userId)
                        .execute(new BeanCallback<GetRongIMUserData>(GetRongIMUserData.class) {
                            @Override
                            public void onSuccess(GetRongIMUserData getRongIMUserData, Call call, Response response) {
                                if (getRongIMUserData != null && "success".equals(getRongIMUserData.getMsg())) {
                                    GetRongIMUserData.DataBean dataBean = getRongIMUserData.getData();
                                    if (dataBean != null) {
                                        String name = dataBean.getNickName();
                                        // gid is never sent to the server; it only labels the
                                        // nickname as this user's name inside that group.
                                        GroupUserInfo groupUserInfo = new GroupUserInfo(gid, userId, name);
                                        RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                                        emitter.onNext(groupUserInfo);
                                    }
                                }
                                emitter.onComplete();
                            }
                        });
            }
        });
        return observable;
    }

    /**
     * Emits one UserExt for rongCloudId with nickname, avatar and remark. It refreshes RongIM's
     * user cache and stores the user in IMCache under the same id. The remark stored here is what
     * PrivateConversationProviderExt prefers as a private conversation's title.
     */
    public static Observable<UserExt> refreshUserInfo(final String rongCloudId) {
        Observable<UserExt> observable = Observable.create(new ObservableOnSubscribe<UserExt>() {
            @Override
            public void subscribe(final ObservableEmitter<UserExt> emitter) throws Exception {
                OkGo.<GetRongIMUserData>get(Api.GET_UID_USERDATA_URL)
                        .headers(LJHeaderUtils.getLoginRequiredApiHeaders())
                        .params("rongCloudId", rongCloudId)
                        .execute(new BeanCallback<GetRongIMUserData>(GetRongIMUserData.class) {
                            @Override
                            public void onSuccess(GetRongIMUserData getRongIMUserData, Call call, Response response) {
                                if (getRongIMUserData != null && "success".equals(getRongIMUserData.getMsg())) {
                                    GetRongIMUserData.DataBean dataBean = getRongIMUserData.getData();
                                    if (dataBean != null) {
                                        String image = dataBean.getAvatar();
                                        String name = dataBean.getNickName();
                                        String remark = dataBean.getRemark();
                                        // The user id comes from the request argument, not the
                                        // response, so the cache key always matches the id the
                                        // caller asked for.
                                        UserExt user = new UserExt(rongCloudId, name, Uri.parse(image == null ? "" : image));
                                        user.setRemark(remark);
                                        RongIM.getInstance().refreshUserInfoCache(user);
                                        IMCache.getInstance().put(user.getUserId(),user);
                                        emitter.onNext(user);
                                    }
                                }
                                emitter.onComplete();
                            }
                        });
            }
        });
        return observable;
    }


    /**
     * Fetches the list at Api.GET_FRIEND_APPLY_LIST_URL and emits every entry as one List of
     * UserExt, storing each entry in IMCache keyed by its RongCloud uid. Unlike refreshUserInfo,
     * this does not refresh RongIM's user cache.
     */
    public static Observable<List<UserExt>> refreshFriendship(){
        Observable<List<UserExt>> observable = Observable.create(new ObservableOnSubscribe<List<UserExt>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<UserExt>> emitter) throws Exception {
                // No query parameters are sent; only the login-required headers go with this
                // request.
                OkGo.<FriendBean>get(Api.GET_FRIEND_APPLY_LIST_URL)
                        .headers(LJHeaderUtils.getLoginRequiredApiHeaders())
                        .execute(new BeanCallback<FriendBean>(FriendBean.class) {
                            @Override
                            public void onSuccess(FriendBean friendBean, Call call, Response response) {
                                if (friendBean != null) {
                                    // The early returns complete without emitting, so a
                                    // non-success msg and a null data list look the same to a
                                    // subscriber.
                                    if (!"success".equals(friendBean.getMsg())){
                                        emitter.onComplete();
                                        return;
                                    }
                                    List<FriendBean.DataBean> dataBean = friendBean.getData();
                                    if (dataBean == null){
                                        emitter.onComplete();
                                        return;
                                    }

                                    // An empty data list still produces an onNext with an empty
                                    // List, unlike the rejected cases above.
                                    List<UserExt> userExtList = new ArrayList<>();
                                    for (int i = 0; i < dataBean.size(); i++) {
                                        // The id comes from the entry's nested RongCloud info,
                                        // while name, avatar and remark come from the nested user
                                        // object of the same entry.
                                        String rongCloudId = dataBean.get(i).getRongCloudInfo().getRongCloudUid();
                                        String name = dataBean.get(i).getUser().getNickName();
                                        String image = dataBean.get(i).getUser().getAvatar();
                                        String remark = dataBean.get(i).getUser().getRemark();
                                        UserExt user = new UserExt(rongCloudId, name, Uri.parse(image == null ? "" : image));
                                        user.setRemark(remark);
                                        // Each entry is cached as soon as it is built, before the
                                        // whole list is emitted.
                                        IMCache.getInstance().put(rongCloudId,user);
                                        userExtList.add(user);
                                    }
                                    emitter.onNext(userExtList);
                                }
                                // When friendBean itself is null, this is the only call made, so
                                // the stream ends with no item.
                                emitter.onComplete();
                            }
                        });
            }
        });
        return observable;
    }
}
