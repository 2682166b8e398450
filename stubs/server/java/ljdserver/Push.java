/*
 * Part of the replacement server (see LJServer), kept in LJServer's memory: the GeTui client id each
 * user's app binds (/api/account/binding/getui_client_id; no push provider can be reached from here,
 * so nothing is pushed to it), and the notice a user's next login carries (the envelope's "notice",
 * which the app shows on the home screen as a prompt to jump to the page it names). That notice is
 * the latest system notice about one of their demands (someone took part, they were confirmed as
 * its servicer) that came since their last login.
 */
package ljdserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Push {
    /** Each user's client id, the latest their app bound. */
    private final Map<Integer, String> clientIds = new ConcurrentHashMap<>();
    /** The notice each user's next login carries. */
    private final Map<Integer, Map<String, Object>> notices = new ConcurrentHashMap<>();

    String clientId(int uid) {
        return clientIds.get(uid);
    }

    /** Keeps a demand's system notice for the receiver's next login, as a prompt to open the demand (destAttach {"paramValue": id}). */
    void demandNotice(int receiver, String content, String destAttach) {
        Map<String, Object> notice = LJServer.object("content", content);
        notice.put("destType", 1);
        notice.put("destUrl", "demandDetail");
        notice.put("destAttach", "[" + destAttach + "]");
        notice.put("shouldJump", true);
        notice.put("showCancelBtn", true);
        notices.put(receiver, notice);
    }

    /** The notice for the user's login, once; null when none came. */
    Map<String, Object> loginNotice(int uid) {
        return notices.remove(uid);
    }

    /** The reply for that path, or null when it is not one of these. */
    Object route(String path, Map<String, String> p, Map<String, Object> me) {
        if (!"/api/account/binding/getui_client_id".equals(path)) return null;
        clientIds.put((Integer) me.get("uid"), p.get("clientId"));
        return LJServer.envelope("success", true);
    }
}
