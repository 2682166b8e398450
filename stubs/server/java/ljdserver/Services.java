/*
 * Part of the replacement server (see LJServer): services, kept in LJServer's memory. A user
 * publishes a service (its subjects, the payer's gender, a daily minimum fee, a description and
 * pictures); their fans are told of it by a system notice that opens its detail. Another user
 * invites (orders) it for a start date and a number of days at a commission of at least the daily
 * fee times the days: the app's order screen goes no further than the invitation, so nothing is
 * paid. Each order has a chat group ("<uuid>-s") of the buyer and the publisher, and the publisher is
 * told of the order by a notice that opens the service. The buyer may cancel the order and rate the
 * publisher once (a level and keywords); the publisher may delete the service. A service's score and
 * a user's serviceScore (服务分) are the average points of the ratings they received (of services and
 * demands): good 5, ordinary 3, bad 1, in whole points.
 */
package ljdserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.IntBinaryOperator;

final class Services {
    /** The subjects a service names by id (from 1). */
    private static final String[] SUBJECTS = {"早起监督", "健身陪练", "学习监督", "减肥监督", "跑步陪跑", "戒烟监督"};
    /** The keywords a rating offers, by its level: good, ordinary, bad. */
    private static final String[][] KEYWORDS = {{"准时", "认真负责", "很有耐心", "专业"}, {"一般", "还可以"}, {"迟到", "不守约", "态度差"}};
    /** The points of a rating by its level: good, ordinary, bad. */
    private static final int[] POINTS = {5, 3, 1};
    private static final int ACTIVE = 1, CANCELLED = 2;

    private final Map<Integer, Map<String, Object>> users;
    private final Chats chats;
    private final Notices notices;
    /** The follow state of one user to another (Social.state): 0 when not following. */
    private final IntBinaryOperator follow;
    private final Gson gson = new Gson();
    /** Services by id, oldest first. */
    private final Map<Integer, Map<String, Object>> services = new LinkedHashMap<>();
    /** Orders (service buyers) by id: service, buyer, uuid, start, days, commission, status, rated. */
    private final Map<Integer, Map<String, Object>> orders = new LinkedHashMap<>();
    /** The levels of the ratings each user received. */
    private final Map<Integer, List<Integer>> received = new LinkedHashMap<>();

    Services(Map<Integer, Map<String, Object>> users, Chats chats, Notices notices, IntBinaryOperator follow) {
        this.users = users;
        this.chats = chats;
        this.notices = notices;
        this.follow = follow;
    }

    /** The reply for that path, or null when it is not one of these. */
    synchronized Object route(String path, Map<String, String> p, Map<String, Object> me) {
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/v2/service/publish/second":
                return LJServer.envelope("success", publish(me, p));
            case "/api/service/detail": {
                Map<String, Object> service = service(p.get("serviceId"));
                int publisherUid = (Integer) service.get("uid");
                Map<String, Object> order = order(service, uid);
                Map<String, Object> publisher = LJServer.object("user", withAge(LJServer.seenByOthers(users.get(publisherUid))));
                publisher.put("showCommentBtn", order != null && !(Boolean) order.get("rated"));
                publisher.put("showSendMsgBtn", order != null);
                Map<String, Object> detail = LJServer.object("service", service);
                detail.put("publisher", publisher);
                detail.put("serviceBuyerId", order == null ? 0 : order.get("id"));
                detail.put("showCancelBtn", order != null);
                detail.put("showDelBtn", publisherUid == uid);
                detail.put("showInviteBtn", publisherUid != uid && order == null);
                return LJServer.envelope("success", detail);
            }
            case "/api/service/buy":
                buy(me, service(p.get("serviceId")), p);
                return LJServer.envelope("success", true);
            case "/api/service/cancel_servicer":
                mine(p.get("serviceBuyerId"), uid).put("status", CANCELLED);
                return LJServer.envelope("success", true);
            case "/api/service/del_service": {
                Map<String, Object> service = service(p.get("serviceId"));
                if ((Integer) service.get("uid") != uid) throw new LJServer.Refusal("只能删除自己发布的服务");
                service.put("isDelete", 1);
                return LJServer.envelope("success", true);
            }
            case "/api/im/rong_group_info_for_service": {
                Map<String, Object> service = service(p.get("serviceId"));
                int to = LJServer.number(p.get("toUid"));
                for (Map<String, Object> order : orders.values()) {
                    int buyer = (Integer) order.get("uid");
                    boolean between = (buyer == uid && (Integer) service.get("uid") == to) || (buyer == to && (Integer) service.get("uid") == uid);
                    if (order.get("serviceId").equals(service.get("id")) && (Integer) order.get("status") == ACTIVE && between) {
                        Map<String, Object> group = LJServer.object("rongCloudGroupId", order.get("uuid") + "-s");
                        group.put("getRongCloudGroupName", subjects(service));
                        group.put("groupAvatar", users.get((Integer) service.get("uid")).get("avatar"));
                        return LJServer.envelope("success", group);
                    }
                }
                throw new LJServer.Refusal("请先邀请该服务");
            }
            case "/api/comment/add_comment_service": {
                Map<String, Object> order = mine(p.get("serviceBuyerId"), uid);
                if (LJServer.number(p.get("serviceId")) != (Integer) order.get("serviceId")) throw new LJServer.Refusal("订单不存在");
                if ((Boolean) order.get("rated")) throw new LJServer.Refusal("你已评价过该服务");
                int level = LJServer.number(p.get("commentLevel"));
                if (level < 1 || level > KEYWORDS.length) throw new LJServer.Refusal("请选择评价");
                order.put("rated", true);
                order.put("commentLevel", level);
                order.put("commentKeyword", p.getOrDefault("commentKeyword", "[]"));
                List<Integer> levels = new ArrayList<>();
                for (Map<String, Object> each : orders.values()) if (each.get("serviceId").equals(order.get("serviceId")) && (Boolean) each.get("rated")) levels.add((Integer) each.get("commentLevel"));
                service(p.get("serviceId")).put("score", score(levels));
                rated((Integer) service(p.get("serviceId")).get("uid"), level);
                return LJServer.envelope("success", true);
            }
            case "/api/key_word/select_key_word_type": {
                int level = LJServer.number(p.get("commentLevel"));
                if (level < 1 || level > KEYWORDS.length) throw new LJServer.Refusal("请选择评价");
                return LJServer.envelope("success", KEYWORDS[level - 1]);
            }
            default:
                return null;
        }
    }

    private boolean publish(Map<String, Object> me, Map<String, String> p) {
        List<String> names = new ArrayList<>();
        for (String id : p.getOrDefault("subjectIds", "").split(",")) {
            int subject = LJServer.number(id);
            if (subject >= 1 && subject <= SUBJECTS.length) names.add(SUBJECTS[subject - 1]);
        }
        if (names.isEmpty()) throw new LJServer.Refusal("请选择服务类型");
        double expense = LJServer.decimal(p.get("serviceExpense"));
        if (expense <= 0) throw new LJServer.Refusal("请输入服务金额");
        List<String> pics = new ArrayList<>();
        for (String pic : p.getOrDefault("pics", "").split(",")) {
            if (!pic.trim().isEmpty()) pics.add(pic.trim());
        }
        if (pics.isEmpty()) throw new LJServer.Refusal("请选择服务图片");
        int id = services.size() + 1;
        int uid = (Integer) me.get("uid");
        Map<String, Object> service = LJServer.object("id", id);
        service.put("uid", uid);
        service.put("subjectIds", p.get("subjectIds"));
        service.put("subjectName", gson.toJson(names));
        service.put("serviceDesc", p.getOrDefault("serviceDesc", ""));
        service.put("serviceExpense", String.format("%.2f", expense));
        service.put("serviceGender", LJServer.number(p.get("serviceGender")));
        service.put("servicePicture", gson.toJson(pics));
        service.put("score", 0);
        service.put("isDelete", 0);
        service.put("recordCreateTime", String.valueOf(System.currentTimeMillis()));
        services.put(id, service);
        for (int fan : users.keySet()) {
            if (fan != uid && follow.applyAsInt(fan, uid) != 0) {
                notices.post(fan, uid, me.get("nickName") + "发布了新服务「" + subjects(service) + "」", pics.get(0), 1, "serviceDetailPage", "{\"paramValue\":" + id + "}");
            }
        }
        return true;
    }

    private void buy(Map<String, Object> me, Map<String, Object> service, Map<String, String> p) {
        int uid = (Integer) me.get("uid");
        int publisher = (Integer) service.get("uid");
        if (publisher == uid) throw new LJServer.Refusal("不能邀请自己发布的服务");
        if (order(service, uid) != null) throw new LJServer.Refusal("你已邀请过该服务");
        int days = LJServer.number(p.get("days"));
        if (days < 1) throw new LJServer.Refusal("请选择天数");
        double commission = LJServer.decimal(p.get("commission"));
        if (commission < Double.parseDouble((String) service.get("serviceExpense")) * days) throw new LJServer.Refusal("您的佣金少于每日最低佣金，请重新设置");
        int id = orders.size() + 1;
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> order = LJServer.object("id", id);
        order.put("uuid", uuid);
        order.put("serviceId", service.get("id"));
        order.put("uid", uid);
        order.put("startDate", p.get("startDate"));
        order.put("days", days);
        order.put("commission", String.format("%.2f", commission));
        order.put("status", ACTIVE);
        order.put("rated", false);
        orders.put(id, order);
        // the chat of the order: the buyer and the publisher, nothing to confirm before they talk
        Map<String, Object> info = LJServer.object("type", "s");
        info.put("key", service.get("id"));
        info.put("uuid", uuid);
        info.put("serviceBuyerId", id);
        info.put("servicerUid", publisher);
        info.put("showConfirm", false);
        chats.group(uuid + "-s", subjects(service), (String) users.get(publisher).get("avatar"), info);
        chats.join(uuid + "-s", uid);
        chats.join(uuid + "-s", publisher);
        notices.post(publisher, uid, me.get("nickName") + "邀请了你的服务「" + subjects(service) + "」", (String) me.get("avatar"), 1,
                "serviceDetailPage", "{\"paramValue\":" + service.get("id") + "}");
    }

    /** A rating of that level the user received: their serviceScore follows. */
    synchronized void rated(int uid, int level) {
        List<Integer> levels = received.computeIfAbsent(uid, key -> new ArrayList<>());
        levels.add(level);
        users.get(uid).put("serviceScore", score(levels));
    }

    /** The average points of the ratings of those levels, in whole points. */
    private static int score(List<Integer> levels) {
        int sum = 0;
        for (int level : levels) sum += POINTS[level - 1];
        return Math.round((float) sum / levels.size());
    }

    /** The service of that id, unless deleted. */
    private Map<String, Object> service(String id) {
        Map<String, Object> service = services.get(LJServer.number(id));
        if (service == null || (Integer) service.get("isDelete") == 1) throw new LJServer.Refusal("该服务已删除");
        return service;
    }

    /** The user's running order of the service, or null. */
    private Map<String, Object> order(Map<String, Object> service, int uid) {
        for (Map<String, Object> order : orders.values()) {
            if (order.get("serviceId").equals(service.get("id")) && (Integer) order.get("uid") == uid && (Integer) order.get("status") == ACTIVE) return order;
        }
        return null;
    }

    /** The user's running order of that id. */
    private Map<String, Object> mine(String id, int uid) {
        Map<String, Object> order = orders.get(LJServer.number(id));
        if (order == null || (Integer) order.get("uid") != uid || (Integer) order.get("status") != ACTIVE) throw new LJServer.Refusal("订单不存在");
        return order;
    }

    /** The service's subjects as one name: 早起监督、健身陪练. */
    private String subjects(Map<String, Object> service) {
        return String.join("、", gson.fromJson((String) service.get("subjectName"), String[].class));
    }

    /** That copy of a user, with the age in whole years of their birthday (ms): for others and for the user. */
    static Map<String, Object> withAge(Map<String, Object> seen) {
        try {
            java.time.LocalDate born = java.time.Instant.ofEpochMilli(Long.parseLong(String.valueOf(seen.get("birthday"))))
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            seen.put("age", java.time.Period.between(born, java.time.LocalDate.now()).getYears());
        } catch (NumberFormatException e) {
            seen.put("age", 0); // no birthday given
        }
        return seen;
    }
}
