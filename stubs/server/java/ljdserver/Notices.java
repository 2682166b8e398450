/*
 * Part of the replacement server (see LJServer): the system notices of /api/misc/notices, kept in
 * LJServer's memory. Other parts post one to a user when something happens to them (a new
 * follower, a withdrawal); each names the page the app opens for it (destType 1 with destUrl
 * myWalletPage, im-friend, ...; 2 a web page; 3 the browser) and what that page needs (destAttach).
 */
package ljdserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Notices {
    static final int PAGE_SIZE = 20;

    private final Map<Integer, Map<String, Object>> users;
    /** Every notice, oldest first, with its sender's uid (null for the system). */
    private final List<Map<String, Object>> notices = new ArrayList<>();
    /** Also keeps a notice about a demand for the receiver's next login. */
    Push push;

    Notices(Map<Integer, Map<String, Object>> users) {
        this.users = users;
    }

    /** Posts a notice to the receiver; sender is null for the system, cover an image URL or null. */
    synchronized void post(int receiver, Integer sender, String content, String cover, int destType, String destUrl, String destAttach) {
        Map<String, Object> notice = LJServer.object("id", notices.size() + 1);
        notice.put("content", content);
        notice.put("cover", cover);
        notice.put("canClick", true);
        notice.put("destType", destType);
        notice.put("destUrl", destUrl);
        notice.put("destAttach", destAttach);
        notice.put("sender", sender == null ? null : String.valueOf(sender));
        notice.put("receiver", String.valueOf(receiver));
        notice.put("recordCreateTime", String.valueOf(System.currentTimeMillis()));
        notices.add(notice);
        if (push != null && "demandDetailPage".equals(destUrl)) push.demandNotice(receiver, content, destAttach);
    }

    /** The destAttach of an im-friend notice: the private chat with that user. */
    static String chatWith(Map<String, Object> user) {
        List<Object> params = new ArrayList<>();
        String[][] values = {{"toRongCloudUid", String.valueOf(user.get("uid"))}, {"toRongCloudName", (String) user.get("nickName")},
                {"groupAvatar", (String) user.get("avatar")}};
        for (String[] value : values) {
            Map<String, Object> param = LJServer.object("paramName", value[0]);
            param.put("paramValue", value[1]);
            params.add(param);
        }
        return new Gson().toJson(params);
    }

    /** The reply for that path, or null when it is not one of these. */
    synchronized Object route(String path, Map<String, String> p, Map<String, Object> me) {
        if (!"/api/misc/notices".equals(path)) return null;
        String uid = String.valueOf(me.get("uid"));
        int known = LJServer.number(p.get("maxNoticeId"));
        // the newest page; after maxNoticeId (the newest the app lists) none unless a newer one came
        List<Object> page = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
            Map<String, Object> notice = notices.get(i);
            if (!uid.equals(notice.get("receiver"))) continue;
            if (page.isEmpty() && (Integer) notice.get("id") <= known) break;
            Map<String, Object> row = LJServer.object("notice", notice);
            Map<String, Object> sender = notice.get("sender") == null ? null : users.get(LJServer.number((String) notice.get("sender")));
            row.put("sender", sender == null ? null : LJServer.seenByOthers(sender));
            page.add(row);
        }
        return LJServer.envelope("success", page);
    }
}
