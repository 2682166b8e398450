/*
 * Part of the replacement server (see LJServer): challenges, kept in LJServer's memory. A user
 * creates a custom challenge with one of their creation credits (challengeCustomCount, bought in
 * packs); its stake is challengeFund × multiple (a multiple above 1 only for VIP), paid like any
 * order, and the creator joins it. Others join until it starts, paying its stake when there is one.
 * Each challenge has a chat group ("<id>-c") its members join. Members check in once a day; one
 * who missed a day is eliminated. Joining is told to the member as a system notice. The creator
 * opens and closes the racing game, whose chatroom ("<id>-r") users join on entering it.
 * The home screen's popup recommends the newest custom challenge the user is not in and was not shown.
 * Official challenges are an operator's, so the server starts with one (periods 1, free, with a
 * template video); once it has ended, a draw among the members who checked in on every one of its
 * days writes the lottery records (Honors): a first, second and third prize, one each.
 * Days go by the server's clock, which tests may move.
 */
package ljdserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongSupplier;
import java.util.function.Predicate;

final class Challenges {
    static final int PAGE_SIZE = 20;
    /** Creation packs: how many challenges, the price, the price before the discount. */
    private static final int[][] PACKS = {{1, 6, 10}, {5, 25, 50}};
    /** The prize levels an official challenge's draw gives, one winner each. */
    private static final int PRIZES = 3;

    private final Map<Integer, Map<String, Object>> users;
    private final Wallet wallet;
    private final Chats chats;
    /** Where a user is told of a challenge they joined: set by LJServer. */
    Notices notices;
    /** Where the official draws write their lottery records: set by LJServer. */
    Honors honors;
    /** The server's clock, in epoch milliseconds. */
    private final LongSupplier clock;
    /** Challenges by id, oldest first. */
    private final Map<Integer, Map<String, Object>> challenges = new LinkedHashMap<>();
    /** Members of each challenge, in the order they joined. */
    private final Map<Integer, Set<Integer>> members = new ConcurrentHashMap<>();
    /** Check-ins: challenge id → uid → the epoch days they checked in. */
    private final Map<Integer, Map<Integer, Set<Long>>> checkIns = new ConcurrentHashMap<>();
    /** The challenges each user's home popup has shown. */
    private final Map<Integer, Set<Integer>> recommended = new ConcurrentHashMap<>();
    private int nextId = 1;

    Challenges(Map<Integer, Map<String, Object>> users, Wallet wallet, Chats chats, LongSupplier clock) {
        this.users = users;
        this.wallet = wallet;
        this.chats = chats;
        this.clock = clock;
        // the official challenge: open for joining until tomorrow, then three days of check-ins
        long start = midnight(today() + 1);
        Map<String, String> terms = new java.util.HashMap<>();
        terms.put("dakaType", "[1,3]");
        terms.put("dakaStartTimeStr", "0000");
        terms.put("dakaEndTimeStr", "2359");
        terms.put("meleeDescription", "连续三天每天打卡，全勤者参与抽奖，照着模板视频打卡");
        Map<String, Object> official = created(0, "官方挑战：早起三天", start, start + 2 * 86_400_000L, terms);
        official.put("isOfficial", true);
        official.put("periods", 1);
        official.put("banner", LJServer.IMAGE_HOST + FileHost.BANNER);
        official.put("dakaTemplate", LJServer.IMAGE_HOST + FileHost.TEMPLATE_VIDEO);
        added(official);
    }

    /** The reply for that path, or null when it is not one of these. */
    synchronized Object route(String path, Map<String, String> p, Map<String, Object> me) {
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/challenge/challenge_custom_count":
                return LJServer.envelope("success", me.getOrDefault("challengeCustomCount", 0));
            case "/api/challenge/get_challenge_custom_money_config": {
                List<Object> packs = new ArrayList<>();
                for (int[] pack : PACKS) {
                    Map<String, Object> row = LJServer.object("count", pack[0]);
                    row.put("money", pack[1]);
                    row.put("notMoney", pack[2]);
                    row.put("description", "<p>" + pack[0] + "次自定义挑战</p>");
                    packs.add(row);
                }
                return LJServer.envelope("success", packs);
            }
            case "/api/user/request_order": {
                int type = LJServer.number(p.get("type"));
                JsonObject data = new Gson().fromJson(p.getOrDefault("data", "{}"), JsonObject.class);
                if (type == 8) {
                    for (int[] pack : PACKS) {
                        if (data.has("count") && data.get("count").getAsInt() == pack[0]) {
                            return LJServer.envelope("success", wallet.order(me, 8, pack[1], true, pack[0],
                                    () -> me.put("challengeCustomCount", ((Number) me.getOrDefault("challengeCustomCount", 0)).intValue() + pack[0])));
                        }
                    }
                    throw new LJServer.Refusal("请选择次数包");
                }
                if (type == 1) {
                    Map<String, Object> challenge = challenge(data.has("challengeId") ? data.get("challengeId").getAsString() : "");
                    int multiple = data.has("multiple") ? data.get("multiple").getAsInt() : 1;
                    Map<String, Object> order = joinOrder(me, challenge, multiple);
                    order.put("data", p.get("data")); // the paid order's event names its challenge by it
                    return LJServer.envelope("success", order);
                }
                return null; // the other order types are other parts'
            }
            case "/api/challenge/publish_custom":
                return LJServer.envelope("success", publish(me, p));
            case "/api/challenge/custom_challenges":
                return page(uid, c -> !Boolean.TRUE.equals(c.get("isOfficial")), p.get("minChallengeId"));
            case "/api/v2/challenge/search": {
                String text = p.getOrDefault("searchInfo", "").trim();
                if (text.isEmpty()) throw new LJServer.Refusal("请输入搜索内容");
                return page(uid, c -> String.valueOf(c.get("id")).equals(text) || ((String) c.get("name")).contains(text), p.get("minChallengeId"));
            }
            case "/api/challenge/my_challenge_room":
                return page(uid, c -> members((Integer) c.get("id")).contains(LJServer.number(p.getOrDefault("uid", String.valueOf(uid)))), null);
            case "/api/challenge/all_saishi": {
                Map<String, Object> all = LJServer.object("allJoinPeopleCount", "0");
                long people = 0, amount = 0;
                List<Object> officials = new ArrayList<>(), events = new ArrayList<>();
                for (Map<String, Object> c : newestFirst()) {
                    people += members((Integer) c.get("id")).size();
                    amount += (Integer) c.get("totalChallengeFund");
                    if (status(c) == 4) continue;
                    (Boolean.TRUE.equals(c.get("isOfficial")) ? officials : events).add(view(c, uid));
                }
                all.put("allJoinPeopleCount", String.valueOf(people));
                all.put("cumulativeAmount", String.valueOf(amount));
                all.put("officials", officials);
                all.put("events", events);
                return LJServer.envelope("success", all);
            }
            case "/api/challenge/detail_new":
            case "/api/challenge/detail": {
                Map<String, Object> challenge = view(challenge(p.get("challengeId")), uid);
                List<Object> joined = new ArrayList<>();
                joined.addAll(memberRows((Integer) challenge.get("id"), 0, Integer.MAX_VALUE));
                challenge.put("users", joined);
                if ("/api/challenge/detail".equals(path)) { // the team-battle shape
                    Map<String, Object> team = LJServer.object("ljdChallengeExt", challenge);
                    team.put("btnType", challenge.get("btnType"));
                    team.put("dakaCountOfToday", challenge.get("dakaCountOfToday"));
                    team.put("isInvitation", challenge.get("isJoin")); // members may invite friends
                    team.put("users", joined);
                    return LJServer.envelope("success", team);
                }
                return LJServer.envelope("success", challenge);
            }
            case "/api/challenge/join": {
                Map<String, Object> challenge = challenge(p.get("challengeId"));
                return LJServer.envelope("success", joinOrder(me, challenge, 1));
            }
            case "/api/v2/user/challenge": { // joined in data, created in ext; loading more (type 2) brings the joined ones after minChallengeId
                int viewed = LJServer.number(p.get("beViewUid"));
                int after = LJServer.number(p.get("type")) == 2 ? LJServer.number(p.get("minChallengeId")) : 0;
                List<Object> joined = new ArrayList<>(), created = new ArrayList<>();
                for (Map<String, Object> c : newestFirst()) {
                    if ((Integer) c.get("uid") == viewed) created.add(view(c, uid));
                    else if (members((Integer) c.get("id")).contains(viewed) && (after == 0 || (Integer) c.get("id") < after)) joined.add(view(c, uid));
                }
                Map<String, Object> both = LJServer.object("data", joined);
                both.put("ext", created);
                return LJServer.envelope("success", both);
            }
            case "/api/im/rong_group_info_for_challenge": {
                Map<String, Object> challenge = challenge(p.get("challengeId"));
                if (!members((Integer) challenge.get("id")).contains(uid)) throw new LJServer.Refusal("请先加入挑战");
                Map<String, Object> group = LJServer.object("rongCloudGroupId", challenge.get("id") + "-c");
                group.put("getRongCloudGroupName", challenge.get("name"));
                group.put("groupAvatar", challenge.get("coverUrl"));
                return LJServer.envelope("success", group);
            }
            case "/api/challenge/daka":
            case "/api/challenge/daka_video":
            case "/api/challenge/daka1": {
                Map<String, Object> challenge = challenge(p.get("challengeId"));
                int id = (Integer) challenge.get("id");
                if (!members(id).contains(uid)) throw new LJServer.Refusal("请先加入挑战");
                if (status(challenge) != 2) throw new LJServer.Refusal("挑战不在打卡期间");
                if ("/api/challenge/daka1".equals(path)) { // the picture the app posts to the group for a plain check-in
                    return LJServer.envelope("success", new ArrayList<>(java.util.Arrays.asList(LJServer.IMAGE_HOST + FileHost.MEDAL)));
                }
                long today = today();
                if (!checkIns.computeIfAbsent(id, key -> new ConcurrentHashMap<>()).computeIfAbsent(uid, key -> ConcurrentHashMap.newKeySet()).add(today)) {
                    throw new LJServer.Refusal("今天已经打过卡了");
                }
                if ("/api/challenge/daka_video".equals(path)) {
                    return LJServer.envelope("success", LJServer.object("state", (Integer) challenge.get("manualAudit") == 1 ? "1" : "0"));
                }
                return LJServer.envelope("success", true);
            }
            case "/api/challenge/challenge_share_img": // the code the app draws under its poster of the challenge
                challenge(p.get("challengeId"));
                return LJServer.envelope("success", LJServer.IMAGE_HOST + FileHost.SHARE_CODE);
            case "/api/challenge/get_share_img_url": // the picture a share of the challenge shows
                return LJServer.envelope("success", challenge(p.get("challengeId")).get("coverUrl"));
            case "/api/challenge/change_activity_status": { // the owner opens or closes the racing game (2 open)
                Map<String, Object> challenge = challenge(p.get("challengeId"));
                if ((Integer) challenge.get("uid") != uid) throw new LJServer.Refusal("只有创建者可以开启赛马");
                challenge.put("activityStatus", LJServer.number(String.valueOf(challenge.get("activityStatus"))) == 2 ? 1 : 2);
                return LJServer.envelope("success", view(challenge, uid));
            }
            case "/api/challenge/users": // members after the cursor (their row id: the order they joined)
                return LJServer.envelope("success", memberRows((Integer) challenge(p.get("challengeId")).get("id"), LJServer.number(p.get("maxChallengeUserId")), PAGE_SIZE));
            case "/api/v2/chatroom/join_or_quit": { // the racing game's chatroom: entering joins it
                Map<String, Object> challenge = challenge(p.get("challengeId"));
                int id = (Integer) challenge.get("id");
                chats.join(id + "-r", uid);
                Map<String, Object> room = LJServer.object("chatroomId", id + "-r");
                room.put("isRoomOwner", String.valueOf((Integer) challenge.get("uid") == uid));
                room.put("rankListSize", String.valueOf(members(id).size()));
                return LJServer.envelope("success", room);
            }
            case "/api/misc/popup": { // officials have their banner
                Set<Integer> shown = recommended.computeIfAbsent(uid, key -> ConcurrentHashMap.newKeySet());
                for (Map<String, Object> c : newestFirst()) {
                    int id = (Integer) c.get("id");
                    if (status(c) == 1 && !Boolean.TRUE.equals(c.get("isOfficial")) && !members(id).contains(uid) && shown.add(id)) {
                        return LJServer.envelope("success", LJServer.object("challengeId", String.valueOf(id)));
                    }
                }
                return LJServer.envelope("success", null);
            }
            default:
                return null;
        }
    }

    private Object publish(Map<String, Object> me, Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim();
        if (name.isEmpty()) throw new LJServer.Refusal("请输入挑战名称");
        long start = Long.parseLong(p.getOrDefault("startDate", "0")), end = Long.parseLong(p.getOrDefault("endDate", "0"));
        if (start <= 0 || end < start) throw new LJServer.Refusal("请选择挑战时间"); // the app sends whole days: a one-day challenge starts and ends on the same date
        int credits = ((Number) me.getOrDefault("challengeCustomCount", 0)).intValue();
        if (credits <= 0) throw new LJServer.Refusal("自定义挑战次数不足，请先购买");
        int multiple = Math.max(1, LJServer.number(p.get("multiple")));
        if (multiple > 1 && ((Number) me.getOrDefault("memberLevel", 0)).intValue() != 1) throw new LJServer.Refusal("开通会员才能选择倍数");
        int fund = LJServer.number(p.get("challengeFund"));
        Map<String, Object> c = created((Integer) me.get("uid"), name, start, end, p);
        Runnable create = () -> {
            me.put("challengeCustomCount", ((Number) me.getOrDefault("challengeCustomCount", 0)).intValue() - 1);
            added(c);
            join(me, c, multiple);
        };
        return wallet.order(me, 1, (long) fund * multiple, true, 0, create);
    }

    /** A new challenge of that user from start to end (the midnights of its first and last days), with the terms of p (free when it names no fund). */
    private Map<String, Object> created(int uid, String name, long start, long end, Map<String, String> p) {
        Map<String, Object> c = LJServer.object("id", 0);
        c.put("uid", uid);
        c.put("name", name);
        c.put("subjectName", p.getOrDefault("subjectName", name));
        c.put("startDate", start);
        c.put("endDate", end);
        c.put("endDatetime", midnight(day(end) + 1) - 1); // the last moment of the last day, up to which the app offers check-ins
        c.put("days", (int) (day(end) - day(start)) + 1); // the last day is included
        c.put("dakaStartTimeStr", p.get("dakaStartTimeStr"));
        c.put("dakaEndTimeStr", p.get("dakaEndTimeStr"));
        c.put("dakaStartTime", LJServer.number(p.get("dakaStartTimeStr"))); // HHmm as a number
        c.put("dakaEndTime", LJServer.number(p.get("dakaEndTimeStr")));
        c.put("dakaType", p.getOrDefault("dakaType", "[1]"));
        c.put("challengeFund", LJServer.number(p.get("challengeFund")));
        c.put("multiple", Math.max(1, LJServer.number(p.get("multiple"))));
        c.put("manualAudit", LJServer.number(p.get("manualAudit")));
        c.put("meleeDescription", p.get("meleeDescription"));
        c.put("isOfficial", false);
        c.put("coverUrl", LJServer.IMAGE_HOST + FileHost.MEDAL);
        c.put("totalChallengeFund", 0);
        c.put("recordCreateTime", String.valueOf(clock.getAsLong()));
        return c;
    }

    /** Stores the challenge under its new id, with its chat group. */
    private void added(Map<String, Object> c) {
        int id = nextId++;
        c.put("id", id);
        challenges.put(id, c);
        chats.group(id + "-c", (String) c.get("name"), (String) c.get("coverUrl"), challengeGroupInfo(id, (String) c.get("dakaType")));
    }

    /** Draws the prizes of each official challenge that has ended, once: levels 1.. among its members who checked in on every day. */
    synchronized void drawEnded() {
        for (Map<String, Object> c : challenges.values()) {
            if (!Boolean.TRUE.equals(c.get("isOfficial")) || status(c) != 4 || c.put("drawn", true) != null) continue;
            int id = (Integer) c.get("id");
            List<Integer> everyDay = new ArrayList<>();
            for (Integer member : members(id)) {
                if (checkIns.getOrDefault(id, new ConcurrentHashMap<>()).getOrDefault(member, new LinkedHashSet<>()).size() == (Integer) c.get("days")) everyDay.add(member);
            }
            java.util.Collections.shuffle(everyDay);
            for (int level = 1; level <= Math.min(PRIZES, everyDay.size()); level++) {
                honors.award(everyDay.get(level - 1), (Integer) c.get("periods"), level, clock.getAsLong());
            }
        }
    }

    /** The order that joins the user: paid when the challenge has a stake, else done at once. */
    private Map<String, Object> joinOrder(Map<String, Object> me, Map<String, Object> challenge, int multiple) {
        if (members((Integer) challenge.get("id")).contains(me.get("uid"))) throw new LJServer.Refusal("你已加入该挑战");
        if (status(challenge) != 1) throw new LJServer.Refusal("挑战已开始，不能再加入");
        if (multiple > 1 && ((Number) me.getOrDefault("memberLevel", 0)).intValue() != 1) throw new LJServer.Refusal("开通会员才能选择倍数");
        int fund = (Integer) challenge.get("challengeFund");
        return wallet.order(me, 1, (long) fund * Math.max(1, multiple), true, (Integer) challenge.get("id"), () -> join(me, challenge, Math.max(1, multiple)));
    }

    private synchronized void join(Map<String, Object> user, Map<String, Object> challenge, int multiple) {
        int id = (Integer) challenge.get("id");
        members(id).add((Integer) user.get("uid"));
        challenge.put("totalChallengeFund", (Integer) challenge.get("totalChallengeFund") + (Integer) challenge.get("challengeFund") * multiple);
        chats.join(id + "-c", (Integer) user.get("uid"));
        user.put("challengeCount", ((Number) user.getOrDefault("challengeCount", 0)).intValue() + 1);
        if (notices != null) notices.post((Integer) user.get("uid"), null, "你已加入挑战「" + challenge.get("name") + "」", (String) challenge.get("coverUrl"),
                1, "challengeDetailPage", "{\"paramName\":\"challengeId\",\"paramValue\":\"" + id + "\"}");
    }

    private static Map<String, Object> challengeGroupInfo(int id, String dakaTypes) {
        Map<String, Object> info = LJServer.object("type", "c");
        info.put("key", id);
        info.put("dakaTypes", dakaTypes);
        return info;
    }

    /** The challenge as the viewer sees it: its members, state and button. */
    private Map<String, Object> view(Map<String, Object> c, int viewer) {
        Map<String, Object> seen = new LinkedHashMap<>(c);
        int id = (Integer) c.get("id");
        boolean joined = members(id).contains(viewer);
        int status = status(c);
        seen.put("userCount", members(id).size());
        seen.put("isJoin", joined);
        seen.put("join", joined);
        seen.put("needToPay", (Integer) c.get("challengeFund") > 0);
        seen.put("status", status);
        seen.put("btnType", joined ? 1 : status == 1 ? 0 : status == 4 ? 4 : 3);
        seen.put("showJoinBtn", !joined && status == 1);
        boolean checkedToday = checkIns.getOrDefault(id, new ConcurrentHashMap<>()).getOrDefault(viewer, new LinkedHashSet<>()).contains(today());
        seen.put("dakaState", checkedToday ? 1 : 0);
        int checkedInToday = 0; // the members who checked in today
        for (Set<Long> days : checkIns.getOrDefault(id, new ConcurrentHashMap<>()).values()) if (days.contains(today())) checkedInToday++;
        seen.put("dakaCountOfToday", checkedInToday);
        seen.put("dakaDays", checkIns.getOrDefault(id, new ConcurrentHashMap<>()).getOrDefault(viewer, new LinkedHashSet<>()).size());
        List<String> avatars = new ArrayList<>();
        for (Integer member : members(id)) if (avatars.size() < 4) avatars.add((String) users.get(member).get("avatar"));
        seen.put("firstFourUserAvatars", avatars);
        return seen;
    }

    /**
     * The members after the cursor, at most limit of them, each with its row id (the order they joined)
     * and status: 3 eliminated, when they missed a check-in day (a day of the challenge before
     * today with no check-in), else 0.
     */
    private List<Object> memberRows(int id, int after, int limit) {
        Map<String, Object> c = challenges.get(id);
        long first = day((Long) c.get("startDate"));
        long last = Math.min(today(), day((Long) c.get("endDate")) + 1);
        List<Object> rows = new ArrayList<>();
        int row = 0;
        for (Integer member : new ArrayList<>(members(id))) {
            if (++row <= after || rows.size() >= limit) continue;
            Set<Long> days = checkIns.getOrDefault(id, new ConcurrentHashMap<>()).getOrDefault(member, new LinkedHashSet<>());
            boolean missed = false;
            for (long day = first; day < last && !missed; day++) missed = !days.contains(day);
            Map<String, Object> user = LJServer.seenByOthers(users.get(member));
            user.put("id", row);
            user.put("status", missed ? 3 : 0);
            rows.add(user);
        }
        return rows;
    }

    /** As the app's lists read it: 1 not started (open for joining), 2 running (until its last day ends), 4 ended. */
    private int status(Map<String, Object> c) {
        return clock.getAsLong() < (Long) c.get("startDate") ? 1 : today() <= day((Long) c.get("endDate")) ? 2 : 4;
    }

    /** The epoch day of that moment, here. */
    private static long day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    /** The moment that epoch day starts, here. */
    private static long midnight(long day) {
        return java.time.LocalDate.ofEpochDay(day).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Today's epoch day by the server's clock. */
    private long today() {
        return day(clock.getAsLong());
    }

    private Object page(int viewer, Predicate<Map<String, Object>> keep, String cursor) {
        int after = LJServer.number(cursor);
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> c : newestFirst()) {
            if (page.size() < PAGE_SIZE && keep.test(c) && (after == 0 || (Integer) c.get("id") < after)) page.add(view(c, viewer));
        }
        return LJServer.envelope("success", page);
    }

    private List<Map<String, Object>> newestFirst() {
        List<Map<String, Object>> list = new ArrayList<>(challenges.values());
        java.util.Collections.reverse(list);
        return list;
    }

    private Set<Integer> members(int id) {
        return members.computeIfAbsent(id, key -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private Map<String, Object> challenge(String id) {
        Map<String, Object> c = challenges.get(LJServer.number(id));
        if (c == null) throw new LJServer.Refusal("挑战不存在");
        return c;
    }
}
