/*
 * Part of the replacement server (see LJServer): the chat relay that stands in for RongCloud's
 * service, and the chat groups. The app's IM stand-in posts each message a user sends to
 * /api/rong/send and asks /api/rong/receive for the ones addressed to them (see io.rong.imlib.ServerRelay).
 * A private message goes to its target user, a group (or chatroom) message to its other members; a
 * customer-service message is kept for the service account it names (no one answers it here). The
 * groups of demands, services and challenges are made by those jobs through group() and join().
 */
package ljdserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Chats {
    private final Map<Integer, Map<String, Object>> users;
    /** Every message, in the order the server took them. */
    private final List<Map<String, Object>> log = new ArrayList<>();
    /** Each message's recipients, by its seq. */
    private final Map<Long, Set<Integer>> recipients = new ConcurrentHashMap<>();
    /** Groups by their RongCloud id: name, avatar, the group_info the chat reads, and members. */
    private final Map<String, Map<String, Object>> groups = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> members = new ConcurrentHashMap<>();
    /** The messages users reported as sent (/api/v2/rong_cloud/msgs_for_laijiandu). */
    private final List<Map<String, String>> reported = new ArrayList<>();

    Chats(Map<Integer, Map<String, Object>> users) {
        this.users = users;
    }

    /** Makes or renames a group; info is what /api/im/group_info answers for it. */
    void group(String groupId, String name, String avatar, Map<String, Object> info) {
        Map<String, Object> group = LJServer.object("name", name);
        group.put("avatar", avatar);
        group.put("status", 0);
        group.put("info", info);
        groups.put(groupId, group);
        members.computeIfAbsent(groupId, key -> ConcurrentHashMap.newKeySet());
    }

    void join(String groupId, int uid) {
        members.computeIfAbsent(groupId, key -> ConcurrentHashMap.newKeySet()).add(uid);
    }

    List<Map<String, String>> reported() {
        synchronized (reported) {
            return new ArrayList<>(reported);
        }
    }

    /** The messages sent to that customer-service account, in order. */
    List<Map<String, Object>> customerService(String account) {
        List<Map<String, Object>> kept = new ArrayList<>();
        synchronized (log) {
            for (Map<String, Object> message : log) {
                if ("CUSTOMER_SERVICE".equals(message.get("conversationType")) && account.equals(message.get("targetId"))) kept.add(message);
            }
        }
        return kept;
    }

    /** The reply for that path, or null when it is not one of these. */
    Object route(String path, Map<String, String> p, Map<String, Object> me) {
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/rong/send":
                return LJServer.envelope("success", send(uid, p));
            case "/api/rong/receive": {
                long after = Long.parseLong(p.getOrDefault("after", "0"));
                List<Object> mine = new ArrayList<>();
                synchronized (log) {
                    for (Map<String, Object> message : log) {
                        long seq = (Long) message.get("seq");
                        if (seq <= after || !recipients.get(seq).contains(uid)) continue;
                        Map<String, Object> seen = new LinkedHashMap<>(message);
                        // a private message is in the conversation with its sender
                        if ("PRIVATE".equals(message.get("conversationType"))) seen.put("targetId", message.get("senderUserId"));
                        mine.add(seen);
                    }
                }
                return LJServer.envelope("success", mine);
            }
            case "/api/im/group_info_about_name_and_avatar": {
                Map<String, Object> group = groups.get(p.getOrDefault("groupId", ""));
                if (group == null) throw new LJServer.Refusal("群组不存在");
                Map<String, Object> about = LJServer.object("name", group.get("name"));
                about.put("avatar", group.get("avatar"));
                about.put("status", group.get("status"));
                return LJServer.envelope("success", about);
            }
            case "/api/im/group_info": {
                Map<String, Object> group = groups.get(p.getOrDefault("groupId", ""));
                // a private chat's target is a user: kind "f"
                if (group == null && users.containsKey(LJServer.number(p.get("groupId")))) return LJServer.envelope("success", LJServer.object("type", "f"));
                if (group == null) throw new LJServer.Refusal("群组不存在");
                return LJServer.envelope("success", group.get("info"));
            }
            case "/api/im/rong_group_id_2_rong_uid": {
                // the other member of a two-member group, for a call
                for (Integer member : members.getOrDefault(p.getOrDefault("groupId", ""), new LinkedHashSet<>())) {
                    if (member != uid) return LJServer.envelope("success", LJServer.object("rongCloudUid", String.valueOf(member)));
                }
                throw new LJServer.Refusal("对方不在群中");
            }
            case "/api/v2/rong_cloud/msgs_for_laijiandu": {
                Map<String, String> message = new LinkedHashMap<>(p);
                synchronized (reported) {
                    reported.add(message);
                }
                return LJServer.envelope("success", true);
            }
            default:
                return null;
        }
    }

    private Object send(int uid, Map<String, String> p) {
        String type = p.getOrDefault("conversationType", "");
        String target = p.getOrDefault("targetId", "");
        Set<Integer> to = new LinkedHashSet<>();
        if ("PRIVATE".equals(type) || "SYSTEM".equals(type)) {
            if (!users.containsKey(LJServer.number(target))) throw new LJServer.Refusal("用户不存在");
            to.add(LJServer.number(target));
        } else if ("GROUP".equals(type) || "CHATROOM".equals(type)) { // a chatroom's members are those who entered it
            Set<Integer> group = members.get(target);
            if (group == null || !group.contains(uid)) throw new LJServer.Refusal("你不在该群中");
            to.addAll(group);
            to.remove(uid);
        } else if (!"CUSTOMER_SERVICE".equals(type)) { // a customer-service message reaches no user here: it is kept for its account
            throw new LJServer.Refusal("不支持的会话类型");
        }
        synchronized (log) {
            long seq = log.size() + 1;
            Map<String, Object> message = LJServer.object("seq", seq);
            message.put("uid", "m" + seq);
            message.put("senderUserId", String.valueOf(uid));
            message.put("conversationType", type);
            message.put("targetId", target);
            message.put("objectName", p.get("objectName"));
            message.put("content", p.get("content"));
            long sent = Long.parseLong(p.getOrDefault("sentTime", "0"));
            message.put("sentTime", sent > 0 ? sent : System.currentTimeMillis());
            log.add(message);
            recipients.put(seq, to);
            return seq;
        }
    }
}
