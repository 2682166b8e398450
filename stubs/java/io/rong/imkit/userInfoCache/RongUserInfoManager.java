/* Stand-in for RongCloud IMKit 2.x's RongUserInfoManager, which no registry serves: the user,
 * group and group-member info caches. A cache miss asks the app's provider (set through RongIM)
 * and keeps its answer when the provider was registered with caching on. */
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private RongIM.GroupUserInfoProvider groupUserInfoProvider;
    private boolean cacheUsers, cacheGroups, cacheGroupUsers;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUsers = cache;
    }

    public synchronized void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
        cacheGroups = cache;
    }

    public synchronized void setGroupUserInfoProvider(RongIM.GroupUserInfoProvider provider, boolean cache) {
        groupUserInfoProvider = provider;
        cacheGroupUsers = cache;
    }

    public synchronized UserInfo getCachedUserInfo(String userId) {
        return users.get(userId);
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        RongIM.UserInfoProvider provider;
        synchronized (this) {
            UserInfo cached = users.get(userId);
            if (cached != null) return cached;
            provider = userInfoProvider;
        }
        // The provider runs on the caller's thread here, and its answer is returned at once; the
        // kit's manager returns null on a miss, asks the provider off the calling thread, and
        // notifies once the answer arrives.
        UserInfo info = provider == null ? null : provider.getUserInfo(userId);
        if (info != null && cacheUsers) {
            synchronized (this) {
                if (!users.containsKey(userId)) users.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        RongIM.GroupInfoProvider provider;
        synchronized (this) {
            Group cached = groups.get(groupId);
            if (cached != null) return cached;
            provider = groupInfoProvider;
        }
        Group group = provider == null ? null : provider.getGroupInfo(groupId);
        if (group != null && cacheGroups) {
            synchronized (this) {
                if (!groups.containsKey(groupId)) groups.put(groupId, group);
            }
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        String key = groupId + "|" + userId;
        RongIM.GroupUserInfoProvider provider;
        synchronized (this) {
            GroupUserInfo cached = groupUsers.get(key);
            if (cached != null) return cached;
            provider = groupUserInfoProvider;
        }
        GroupUserInfo info = provider == null ? null : provider.getGroupUserInfo(groupId, userId);
        if (info != null && cacheGroupUsers) {
            synchronized (this) {
                if (!groupUsers.containsKey(key)) groupUsers.put(key, info);
            }
        }
        return info;
    }

    public void setUserInfo(UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        synchronized (this) {
            users.put(info.getUserId(), info);
        }
        RongIMClient.getInstance().notifyStoreChanged();
    }

    public void setGroupInfo(Group group) {
        if (group == null || group.getId() == null) return;
        synchronized (this) {
            groups.put(group.getId(), group);
        }
        RongIMClient.getInstance().notifyStoreChanged();
    }

    public void setGroupUserInfo(GroupUserInfo info) {
        if (info == null) return;
        synchronized (this) {
            groupUsers.put(info.getGroupId() + "|" + info.getUserId(), info);
        }
        RongIMClient.getInstance().notifyStoreChanged();
    }
}
