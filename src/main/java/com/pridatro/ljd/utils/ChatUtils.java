package com.pridatro.ljd.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.model.ChatBean;
import com.pridatro.ljd.storage.LJSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of the chats the user opened (group or private): target id, avatar, title and, for
 * challenge groups, the check-in window as HHmm integers (-1 when it does not apply). The list is
 * kept as JSON in LJSharedPreferences, one entry per target id.
 */
public class ChatUtils {

    static final String KEY_CHAT_LIST = "chat_list_info";

    /**
     * Stores or replaces the entry for targetId. A null or empty targetId is ignored.
     */
    public static synchronized void saveChatListInfoForLocal(String targetId, String chatImg, String chatTitle,
                                                             int dakaStartTime, int dakaEndTime) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        List<ChatBean> list = readList();
        ChatBean bean = null;
        for (ChatBean b : list) {
            if (targetId.equals(b.getTargetId())) {
                bean = b;
                break;
            }
        }
        if (bean == null) {
            bean = new ChatBean();
            bean.setTargetId(targetId);
            list.add(bean);
        }
        bean.setChatImg(chatImg);
        bean.setChatTitle(chatTitle);
        bean.setDakaStartTime(dakaStartTime);
        bean.setDakaEndTime(dakaEndTime);
        try {
            LJSharedPreferences.getInstance().edit().putString(KEY_CHAT_LIST, new Gson().toJson(list)).apply();
        } catch (Exception e) {
            Applog.e(e);
        }
    }

    /**
     * The stored entry for targetId, or null when there is none.
     */
    public static synchronized ChatBean isTargetIdChat(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return null;
        }
        for (ChatBean b : readList()) {
            if (targetId.equals(b.getTargetId())) {
                return b;
            }
        }
        return null;
    }

    private static List<ChatBean> readList() {
        try {
            String json = LJSharedPreferences.getInstance().getString(KEY_CHAT_LIST, null);
            if (!TextUtils.isEmpty(json)) {
                List<ChatBean> list = new Gson().fromJson(json, new TypeToken<List<ChatBean>>() {
                }.getType());
                if (list != null) {
                    List<ChatBean> clean = new ArrayList<>();
                    for (ChatBean b : list) {
                        if (b != null) {
                            clean.add(b);
                        }
                    }
                    return clean;
                }
            }
        } catch (Exception e) {
            Applog.e(e);
        }
        return new ArrayList<>();
    }
}
