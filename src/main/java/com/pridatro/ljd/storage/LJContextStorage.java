package com.pridatro.ljd.storage;

import com.google.gson.Gson;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.im.cache.LruCache;
import com.pridatro.ljd.model.UserModel;
import com.umeng.analytics.MobclickAgent;

public class LJContextStorage {
    private static LJContextStorage context;
    private static LruCache<Object, Object> cache = new LruCache<>(1000);

    public static final String KEY_USER_ID_OWN = "user_id_own";

    private LJContextStorage() {
    }

    public static LJContextStorage getInstance() {
        if (context == null) {
            synchronized (LJContextStorage.class) {
                context = new LJContextStorage();
            }
        }
        return context;
    }

    public static void setUnreadMessageCount(UnreadMessageCount unreadMessageCount) {
        LJContextStorage.put("UnreadMessageCount", unreadMessageCount);
    }

    public static UnreadMessageCount getUnreadMessageCount() {
        UnreadMessageCount unreadMessageCount = (UnreadMessageCount) cache.get("UnreadMessageCount");
        return unreadMessageCount == null ? new UnreadMessageCount() : unreadMessageCount;
    }

    public static void remove(Object key) {
        cache.remove(key);
    }


    public static void put(Object key, Object value) {
        cache.put(key, value);
    }

    public static void put(Object value) {
        cache.put(value, value);
    }

    public static <T> T get(Object key) {
        try {
            return (T) cache.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T get(Object key, T value) {
        try {
            T result = (T) cache.get(key);
            return result;
        } catch (Exception e) {
            return value;
        }
    }


    /**
     * 登录并保存用户信息
     *
     * @param userModel
     */
    public void login(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        put(KEY_USER_ID_OWN, userModel);
        LJSharedPreferences.getInstance()
                .edit().putString(KEY_USER_ID_OWN, new Gson().toJson(userModel)).apply();

        MobclickAgent.onProfileSignIn(String.valueOf(userModel.getUserId()));
    }

    public void logout() {
        put(KEY_USER_ID_OWN, null);
        LJSharedPreferences.getInstance().edit().remove(KEY_USER_ID_OWN).apply();

        MobclickAgent.onProfileSignOff();
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        put(KEY_USER_ID_OWN, getAccount());
    }

    public UserModel getAccount() {
        UserModel userModel = get(KEY_USER_ID_OWN);
        if (userModel == null) {
            String string = LJSharedPreferences.getInstance().getString(KEY_USER_ID_OWN, null);
            if (string != null) {
                try {
                    userModel = new Gson().fromJson(string, UserModel.class);
                } catch (Exception e) {
                    // Json解析失败时删除已保存的数据
                    LJSharedPreferences.getInstance().edit().remove(KEY_USER_ID_OWN).apply();
                }
            }
        }
        return userModel;
    }

    public void updateAccount(UserModel userModel) {
        if (userModel == null || userModel.getUser().getUid() == 0) {
            return;
        } else {
            login(userModel);
        }
    }

    public void updateAccount(User mine) {
        if (!isLogin()) {
            return;
        }
        UserModel userModel = getAccount();
        userModel.setUser(mine);

        LJSharedPreferences.getInstance().edit().putString(KEY_USER_ID_OWN, new Gson().toJson(userModel)).apply();
    }

    public int getAccountId() {
        UserModel userModel = getAccount();
        return userModel != null ? Integer.parseInt(userModel.getUserId()) : 0;
    }

    /**
     * 是否为自己
     *
     * @param userId
     * @return
     */
    public boolean isMe(int userId) {
        return getAccountId() == userId;
    }

    /**
     * 当前是否已经登录
     *
     * @return
     */
    public boolean isLogin() {
        return getAccount() != null;
    }
}
