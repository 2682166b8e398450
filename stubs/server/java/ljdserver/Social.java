/*
 * Part of the replacement server (see LJServer): what users are to each other, kept in LJServer's
 * memory: profiles as others see them, follows and fans, visits, friends and the remarks users give
 * each other. Follow state of me to another user: 0 not following, 1 mutual, 2 I follow them;
 * friends are mutual follows. Viewing another user's profile is a visit, which raises their
 * myVisitorCount.
 */
package ljdserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.IntUnaryOperator;

final class Social {
    static final int PAGE_SIZE = 20;

    private final Map<Integer, Map<String, Object>> users;
    /** Adds one to the user's red-dot count of that name. */
    private final BiConsumer<Integer, String> raise;
    /** Follows, oldest first: the row id, who follows, whom. */
    private final List<int[]> follows = new ArrayList<>();
    /** Visits of a profile, oldest first: visitor, visited, time. */
    private final List<long[]> visits = new ArrayList<>();
    /** Each user's remarks for other users, by their uid. */
    private final Map<Integer, Map<Integer, String>> remarks = new HashMap<>();
    /** How many times each user shared something with each friend, by the friend's uid. */
    private final Map<Integer, Map<Integer, Integer>> shares = new HashMap<>();
    private int nextFollowId = 1;
    /** How many posts a user has published: none until LJServer sets it to count Posts' posts. */
    IntUnaryOperator postCount = uid -> 0;
    /** Where a new follower is told to the user they follow: set by LJServer. */
    Notices notices;

    Social(Map<Integer, Map<String, Object>> users, BiConsumer<Integer, String> raise) {
        this.users = users;
        this.raise = raise;
    }

    /** The reply for that path, or null when it is not one of these. */
    synchronized Object route(String path, Map<String, String> p, Map<String, Object> me) {
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/v2/post/person_photo": {
                Map<String, Object> looked = user(p.get("lookUserId"));
                int lookedUid = (Integer) looked.get("uid");
                if (lookedUid != uid) {
                    visits.add(new long[]{uid, lookedUid, System.currentTimeMillis()});
                    raise.accept(lookedUid, "myVisitorCount");
                }
                Map<String, Object> model = model(uid, looked, lookedUid);
                model.put("postCount", String.valueOf(postCount.applyAsInt(lookedUid)));
                return LJServer.envelope("success", model);
            }
            case "/api/v2/user/follow": {
                Map<String, Object> target = user(p.get("followUid"));
                int to = (Integer) target.get("uid");
                if (to == uid) throw new LJServer.Refusal("不能关注自己");
                if ("1".equals(p.get("type")) && !follows(uid, to)) {
                    follows.add(new int[]{nextFollowId++, uid, to});
                    notices.post(to, uid, me.get("nickName") + "关注了你", (String) me.get("avatar"), 1, "im-friend", Notices.chatWith(me));
                }
                if ("2".equals(p.get("type"))) follows.removeIf(row -> row[1] == uid && row[2] == to);
                count(me);
                count(target);
                return LJServer.envelope("success", model(uid, target, to));
            }
            case "/api/v2/user/my_follows": // the fans of beViewUid
                return LJServer.envelope("success", page(uid, LJServer.number(p.get("beViewUid")), true, p.get("followId"), p.get("type")));
            case "/api/v2/user/follows": // whom beViewUid follows
                return LJServer.envelope("success", page(uid, LJServer.number(p.get("beViewUid")), false, p.get("minFollowsId"), p.get("type")));
            case "/api/v2/user/recommend_interested_users": // paged below the uid maxUid (0: from the newest)
            case "/api/v2/user/recommend": { // the newest users I do not follow
                int below = LJServer.number(p.get("maxUid"));
                List<Integer> uids = new ArrayList<>(users.keySet());
                uids.sort(Collections.reverseOrder());
                List<Object> found = new ArrayList<>();
                for (int other : uids) {
                    if (other != uid && !follows(uid, other) && (below == 0 || other < below) && found.size() < PAGE_SIZE) found.add(model(uid, users.get(other), other));
                }
                return LJServer.envelope("success", found);
            }
            case "/api/v2/user/follow_all_user": { // follows each of followUids; returns them as I now see them
                List<Object> followed = new ArrayList<>();
                for (String each : p.getOrDefault("followUids", "").split(",")) {
                    Map<String, Object> target = user(each);
                    int to = (Integer) target.get("uid");
                    if (to != uid && !follows(uid, to)) {
                        follows.add(new int[]{nextFollowId++, uid, to});
                        notices.post(to, uid, me.get("nickName") + "关注了你", (String) me.get("avatar"), 1, "im-friend", Notices.chatWith(me));
                    }
                    count(target);
                    followed.add(model(uid, target, to));
                }
                count(me);
                return LJServer.envelope("success", followed);
            }
            case "/api/v2/user/search": { // by user id or nickname
                String keyword = p.getOrDefault("searchInfo", "").trim();
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> user : users.values()) {
                    if (keyword.equals(String.valueOf(user.get("uid"))) || String.valueOf(user.get("nickName")).contains(keyword)) {
                        found.add(model(uid, user, (Integer) user.get("uid")));
                    }
                }
                return LJServer.envelope("success", found);
            }
            case "/api/v2/user/my_friends_list": {
                List<Object> friends = new ArrayList<>();
                for (int[] row : follows) {
                    if (row[1] == uid && follows(row[2], uid)) {
                        Map<String, Object> friend = model(uid, users.get(row[2]), row[0]);
                        friend.put("shareCount", shares.getOrDefault(uid, new HashMap<>()).getOrDefault(row[2], 0));
                        friends.add(friend);
                    }
                }
                return LJServer.envelope("success", friends);
            }
            case "/api/friend/share_friends": { // counts a share with each of those friends (fids)
                for (String fid : p.getOrDefault("fids", "").split(",")) {
                    if (!fid.trim().isEmpty()) shares.computeIfAbsent(uid, key -> new HashMap<>()).merge((Integer) user(fid.trim()).get("uid"), 1, Integer::sum);
                }
                return LJServer.envelope("success", true);
            }
            case "/api/misc/user_info": { // the user of that RongCloud id, with my remark for them
                Map<String, Object> user = LJServer.seenByOthers(user(p.get("rongCloudId")));
                user.put("remark", remarks.getOrDefault(uid, new HashMap<>()).get(user.get("uid")));
                return LJServer.envelope("success", user);
            }
            case "/api/friend/add_follow_remark": {
                int target = LJServer.number(p.get("fId")) != 0 ? LJServer.number(p.get("fId")) : LJServer.number(p.get("rongCouldId"));
                remarks.computeIfAbsent(uid, key -> new HashMap<>()).put((Integer) user(String.valueOf(target)).get("uid"), p.get("remark"));
                return LJServer.envelope("success", true);
            }
            case "/api/v2/user/visitors": { // who viewed my profile, newest first, by pages from 1
                List<Object> page = new ArrayList<>();
                int skip = (Math.max(LJServer.number(p.get("pages")), 1) - 1) * PAGE_SIZE;
                for (int i = visits.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
                    long[] visit = visits.get(i);
                    if (visit[1] != uid || skip-- > 0) continue;
                    int visitor = (int) visit[0];
                    Map<String, Object> row = LJServer.seenByOthers(users.get(visitor));
                    row.put("accessTime", String.valueOf(visit[2]));
                    row.put("isFriend", state(uid, visitor) == 1);
                    row.put("visitorCount", visits.stream().filter(v -> v[0] == visitor && v[1] == uid).count());
                    page.add(row);
                }
                return LJServer.envelope("success", page);
            }
            default:
                return null;
        }
    }

    private Map<String, Object> user(String uid) {
        Map<String, Object> user = users.get(LJServer.number(uid));
        if (user == null) throw new LJServer.Refusal("用户不存在");
        return user;
    }

    private boolean follows(int uid, int other) {
        for (int[] row : follows) {
            if (row[1] == uid && row[2] == other) return true;
        }
        return false;
    }

    /** My follow state to the other user: 0 not following, 1 mutual, 2 I follow them. */
    synchronized int state(int me, int other) {
        return follows(me, other) ? (follows(other, me) ? 1 : 2) : 0;
    }

    /** Writes the user's follow and fan counts into their record. */
    private void count(Map<String, Object> user) {
        int uid = (Integer) user.get("uid");
        user.put("followCount", follows.stream().filter(row -> row[1] == uid).count());
        user.put("fansCount", follows.stream().filter(row -> row[2] == uid).count());
    }

    /** The other user as I see them (UserModel): my follow state to them, my remark, their RongCloud id. */
    private Map<String, Object> model(int me, Map<String, Object> other, int id) {
        int uid = (Integer) other.get("uid");
        Map<String, Object> user = LJServer.seenByOthers(other);
        user.put("remark", remarks.getOrDefault(me, new HashMap<>()).get(uid));
        Map<String, Object> model = LJServer.object("id", id);
        model.put("state", state(me, uid));
        model.put("user", user);
        model.put("rongCloudUid", String.valueOf(uid));
        model.put("rongCloudInfo", LJServer.object("rongCloudUid", String.valueOf(uid)));
        return model;
    }

    /**
     * A page of the fans of viewed (or of whom viewed follows), newest first, each with the follow's
     * row id: type 1 those after the cursor (pulled down), otherwise those before it.
     */
    private List<Object> page(int me, int viewed, boolean fans, String cursor, String type) {
        int from = LJServer.number(cursor);
        boolean newer = "1".equals(type);
        List<Object> page = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
            int[] row = follows.get(i);
            if (row[fans ? 2 : 1] == viewed && (newer ? row[0] > from : row[0] < from)) {
                page.add(model(me, users.get(row[fans ? 1 : 2]), row[0]));
            }
        }
        return page;
    }
}
