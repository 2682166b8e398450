/*
 * Configures the RongCloud instant-messaging kit and connects the signed-in user to it. init must
 * run first. It sets the vendor push channels, starts the kit and swaps the default input-panel
 * module for a custom one. It then installs providers that fetch user and group data on demand
 * through IMInfoProvider, and registers conversation templates and custom message types.
 * reconnectim later reads the stored account and connects with its token, doing nothing when
 * already connected or when no account is stored.
 */
package com.pridatro.ljd.app;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.pridatro.ljd.im.message.ChallengeMessage;
import com.pridatro.ljd.im.message.ChallengeMessageItemProvider;
import com.pridatro.ljd.im.message.DakaImageMessage;
import com.pridatro.ljd.im.message.DakaImageMessageItemProvider;
import com.pridatro.ljd.im.message.DakaSightMessage;
import com.pridatro.ljd.im.message.DakaSightMessageItemProvider;
import com.pridatro.ljd.im.message.GifMessage;
import com.pridatro.ljd.im.message.GifMessageItemProvider;
import com.pridatro.ljd.im.message.TextMessageItemProvider;
import com.pridatro.ljd.im.message.TopicMessage;
import com.pridatro.ljd.im.model.UserExt;
import com.pridatro.ljd.im.model.provider.NoneConversationProvider;
import com.pridatro.ljd.im.network.GroupExtConversationProvider;
import com.pridatro.ljd.im.network.IMInfoProvider;
import com.pridatro.ljd.im.network.PrivateConversationProviderExt;
import com.pridatro.ljd.im.plugin.LJRecognizeExtensionModule;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.storage.LJContextStorage;

import io.reactivex.functions.Consumer;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.List;

public class IM {

    public static void init(Context context) {
        // 小米/华为/魅族/Vivo/OPPO推送配置
        PushConfig config = new PushConfig.Builder()
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableHWPush(true)
                .enableVivoPush(true)
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                .enableMeiZuPush("YOUR_MEIZU_PUSH_APP_ID", "YOUR_MEIZU_PUSH_APP_KEY").build();
        // Push settings are applied before RongIM.init so the kit has them when it starts.
        RongPushClient.setPushConfig(config);
        RongIM.init(context);

        // 扩展消息面板
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        // Only the first DefaultExtensionModule found is removed, and the custom module is
        // registered only when one was found. If the list is null or lacks it, the panel keeps its
        // stock modules.
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(LJRecognizeExtensionModule.getInstence());
            }
        }

        // The kit calls this when it lacks a user's data; the trailing true asks the kit to cache
        // what it receives.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String userId) {
                // A placeholder with an empty name is returned at once. Its fields stay empty
                // until the refresh emits, and are then set on this same object.
                final UserExt userInfo = new UserExt(userId, "", null);
                IMInfoProvider.refreshUserInfo(userId).subscribe(new Consumer<UserExt>() {
                    @Override
                    public void accept(UserExt ext) throws Exception {
                        userInfo.setName(ext.getName());
                        userInfo.setPortraitUri(ext.getPortraitUri());
                        userInfo.setRemark(ext.getRemark());
                        userInfo.setExtra(ext.getExtra());
                    }
                });

                return userInfo;
            }

        }, true);

        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {
            @Override
            public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
                // Returns null, so the kit has no data for now; the refresh is subscribed only for
                // its side effects.
                IMInfoProvider.refreshGroupUserInfo(groupId, userId).subscribe();
                return null;
            }
        }, true);

        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                // Same pattern as for group users: the group refresh is started and null is
                // returned at once.
                IMInfoProvider.refreshGroupInfo(s).subscribe();
                return null;
            }
        }, true);


        RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String s, RongIM.IGroupMemberCallback callback) {
            }
        });

        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String s) {
                // Returning true for every conversation tells the kit that this listener handled
                // the @ input, so the kit's own member picker is skipped.
                return true;
            }
        });

        // Conversation-list templates for private chats, groups and the custom none type,
        // registered after init has started the kit.
        RongIM.getInstance().registerConversationTemplate(new PrivateConversationProviderExt());
        RongIM.getInstance().registerConversationTemplate(new NoneConversationProvider());
        RongIM.getInstance().registerConversationTemplate(new GroupExtConversationProvider());

        // 内置消息模版
        RongIM.getInstance().registerMessageTemplate(new TextMessageItemProvider());
        // Each custom message class is registered as a type before its display provider, so the
        // kit can decode it and then render it; TopicMessage gets a type but no provider here.
        RongIM.registerMessageType(GifMessage.class);
        RongIM.getInstance().registerMessageTemplate(new GifMessageItemProvider());
        RongIM.registerMessageType(ChallengeMessage.class);
        RongIM.getInstance().registerMessageTemplate(new ChallengeMessageItemProvider());
        RongIM.registerMessageType(DakaImageMessage.class);
        RongIM.getInstance().registerMessageTemplate(new DakaImageMessageItemProvider());
        RongIM.registerMessageType(DakaSightMessage.class);
        RongIM.getInstance().registerMessageTemplate(new DakaSightMessageItemProvider());
        RongIM.registerMessageType(TopicMessage.class);
    }


    public static void reconnectim() {
        // Returns early only when the status is CONNECTED; every other status goes on to a new
        // connect.
        if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return;
        }

        final UserModel userModel = LJContextStorage.getInstance().getAccount();
        // No stored account means no signed-in user and no token, so nothing is attempted.
        if (null == userModel) {
            return;
        }
        // Assumes the stored account carries both RongCloud info and user info. The name and
        // avatar are captured now for use in the success callback.
        String token = userModel.getRongCloudInfo().getRongCloudToken();
        final String avt = userModel.getUser().getAvatar();
        final String name = userModel.getUser().getNickName();

        /**
         * 建立与服务器的连接
         */
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
                Log.e("IM", "容云登录失败，Token相关问题!");
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                Log.e("IM", "容云登录成功, 用户id:" + userid);
                // Seeds the kit's user cache with the account's own name and avatar, under the id
                // the server returned.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userid, name, Uri.parse(avt)));
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Only logs. connect returned long before this callback, so reconnectim's caller
                // never learns of the failure.
                Log.e("IM", "容云登录失败, errorCode:" + errorCode);
            }
        });
    }

}
