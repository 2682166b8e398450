/*
 * Part of the replacement server (see LJServer): demands ("任务"), kept in LJServer's memory. A demand
 * goes live once its commission is paid (an order of type 2). Other users take part ("应邀") by
 * paying its bond (a tenth of the commission, an order of type 7); the publisher is told by a system
 * notice, and each bidder gets a chat group with the publisher ("<demandId>-<bidderUid>-d"). In that
 * group the publisher cannot send until they confirm a servicer; after that the publisher and the
 * servicer may rate each other (once each, a level and keywords, which count in the rated user's
 * serviceScore, see Services) and the publisher may reward the servicer (an order of type 6 whose
 * payment credits the servicer's wallet). The publisher may delete a demand no one has taken part in;
 * its commission goes back to their wallet. Amounts are kept to the fen.
 */
package ljdserver;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Demands {
    static final int PAGE_SIZE = 20;
    private static final long DAY = 86_400_000L;
    /** Comment levels: 1 good, 2 ordinary, 3 bad (their keywords are Services' select_key_word_type). */
    private static final int LEVELS = 3;
    private static final String RULE = "<p>1. 应邀任务需支付任务佣金10%的保证金。</p><p>2. 发布者确认服务者后，双方可以随意聊天并互相评价。</p>"
            + "<p>3. 发布者可以向服务者打赏感谢金。</p>";

    private final Map<Integer, Map<String, Object>> users;
    private final Wallet wallet;
    private final Chats chats;
    private final Notices notices;
    /** Live demands by id, oldest first. */
    private final Map<Integer, Map<String, Object>> demands = new LinkedHashMap<>();
    /** Each demand's bidders, in the order they took part, with where they were (latitude, longitude) or null. */
    private final Map<Integer, Map<Integer, double[]>> bids = new LinkedHashMap<>();
    /** The ratings ("demandId:uid" of those who rated the other side): level and keywords. */
    private final Map<String, Map<String, Object>> rated = new LinkedHashMap<>();
    private final Services services;
    private int nextId = 1;

    Demands(Map<Integer, Map<String, Object>> users, Wallet wallet, Chats chats, Notices notices, Services services) {
        this.users = users;
        this.wallet = wallet;
        this.chats = chats;
        this.notices = notices;
        this.services = services;
    }

    /** The reply for that path, or null when it is not one of these. */
    synchronized Object route(String path, Map<String, String> p, Map<String, Object> me, double[] at) {
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/demand/publish_new":
                return LJServer.envelope("success", publish(me, p, at));
            case "/api/demand/detail":
                return LJServer.envelope("success", detail(demand(p.get("demandId")), uid, at));
            case "/api/demand/demand_rule":
                return LJServer.envelope("success", RULE);
            case "/api/demand/bid_new":
                return LJServer.envelope("success", bid(me, demand(p.get("demandId")), at));
            case "/api/demand/del_demand-LoginRequiredApi": {
                Map<String, Object> d = demand(p.get("demandId"));
                if ((Integer) d.get("uid") != uid) throw new LJServer.Refusal("只能删除自己发布的任务");
                if (!bidders(d).isEmpty()) throw new LJServer.Refusal("已有人应邀，不能删除该任务");
                demands.remove((Integer) d.get("id"));
                me.put("demandCount", ((Number) me.getOrDefault("demandCount", 0)).intValue() - 1);
                wallet.credit(uid, ((BigDecimal) d.get("commission")).doubleValue(), "任务佣金退回");
                return LJServer.envelope("success", true);
            }
            case "/api/demand/reward": {
                Map<String, Object> d = demand(p.get("demandId"));
                if ((Integer) d.get("uid") != uid) throw new LJServer.Refusal("只有发布者可以打赏");
                int servicer = (Integer) d.get("servicerUid");
                if (servicer == 0 || servicer != LJServer.number(p.get("rewardUid"))) throw new LJServer.Refusal("只能打赏该任务的服务者");
                double fund = Wallet.money(LJServer.decimal(p.get("rewardFund"))).doubleValue();
                if (fund <= 0) throw new LJServer.Refusal("请输入打赏金额");
                return LJServer.envelope("success", wallet.order(me, 6, fund, true, (Integer) d.get("id"), () -> wallet.credit(servicer, fund, "任务打赏")));
            }
            case "/api/demand/confirm_servicer_New": {
                Map<String, Object> d = demand(p.get("demandId"));
                if ((Integer) d.get("uid") != uid) throw new LJServer.Refusal("只有发布者可以确认服务者");
                if ((Integer) d.get("servicerUid") != 0) throw new LJServer.Refusal("该任务已确认服务者");
                int servicer = LJServer.number(p.get("servicerUid"));
                if (!bidders(d).containsKey(servicer)) throw new LJServer.Refusal("该用户没有应邀这个任务");
                d.put("servicerUid", servicer);
                notices.post(servicer, uid, "你已被确认为任务「" + d.get("subjectName") + "」的服务者", (String) me.get("avatar"),
                        1, "demandDetailPage", "{\"paramValue\":" + d.get("id") + "}");
                return LJServer.envelope("success", true);
            }
            case "/api/demand/demand_could_seng_msg": { // the publisher sends in the demand's groups once a servicer is confirmed
                Map<String, Object> d = demand(p.get("demandId"));
                return LJServer.envelope("success", (Integer) d.get("uid") != uid || (Integer) d.get("servicerUid") != 0);
            }
            case "/api/demand/demand_rong_msg_count": {
                Map<String, Object> d = demand(p.get("demandId"));
                d.put("rongMsgCount", ((Number) d.getOrDefault("rongMsgCount", 0)).intValue() + 1);
                return LJServer.envelope("success", true);
            }
            case "/api/v2/demand/demand_order": {
                Map<String, Object> d = demand(p.get("demandId"));
                Map<String, Object> order = LJServer.object("avatar", users.get((Integer) d.get("uid")).get("avatar"));
                order.put("commission", String.valueOf(d.get("commission")));
                order.put("days", d.get("days"));
                order.put("startData", String.valueOf(d.get("startDate")));
                order.put("uid", d.get("uid"));
                return LJServer.envelope("success", order);
            }
            case "/api/im/rong_group_info_for_demand": {
                Map<String, Object> d = demand(p.get("demandId"));
                int publisher = (Integer) d.get("uid"), to = LJServer.number(p.get("toUid"));
                int bidder = uid == publisher ? to : to == publisher ? uid : 0;
                if (!bidders(d).containsKey(bidder)) throw new LJServer.Refusal("应邀后才能和发布者聊天");
                Map<String, Object> group = LJServer.object("rongCloudGroupId", groupId(d, bidder));
                group.put("getRongCloudGroupName", d.get("subjectName"));
                group.put("groupAvatar", users.get(publisher).get("avatar"));
                return LJServer.envelope("success", group);
            }
            case "/api/im/group_info": { // a demand group's info as its member sees it; other groups are Chats'
                String[] parts = p.getOrDefault("groupId", "").split("-");
                if (parts.length != 3 || !"d".equals(parts[2])) return null;
                Map<String, Object> d = demands.get(LJServer.number(parts[0]));
                if (d == null) throw new LJServer.Refusal("任务不存在");
                boolean publisher = (Integer) d.get("uid") == uid;
                Map<String, Object> info = LJServer.object("type", "d");
                info.put("key", d.get("id"));
                info.put("uuid", d.get("uuid"));
                info.put("isPublisher", publisher);
                info.put("servicerUid", LJServer.number(parts[1]));
                info.put("showConfirm", publisher && (Integer) d.get("servicerUid") == 0);
                info.put("showCommentBtn", false);
                info.put("showOrderDetail", false);
                return LJServer.envelope("success", info);
            }
            case "/api/v2/user/demand": { // joined in data, created in ext; loading more (type 2) brings the joined ones after minDemandId
                int viewed = LJServer.number(p.get("beViewUid"));
                int after = LJServer.number(p.get("type")) == 2 ? LJServer.number(p.get("minDemandId")) : 0;
                List<Object> joined = new ArrayList<>(), created = new ArrayList<>();
                for (Map<String, Object> d : newestFirst()) {
                    Map<String, Object> item = LJServer.object("demandId", d.get("id"));
                    item.put("demand", view(d, at));
                    item.put("publisher", row(users.get((Integer) d.get("uid"))));
                    if ((Integer) d.get("uid") == viewed && after == 0) created.add(item);
                    else if (bidders(d).containsKey(viewed) && (after == 0 || (Integer) d.get("id") < after)) joined.add(item);
                }
                Map<String, Object> both = LJServer.object("data", joined);
                both.put("ext", created);
                return LJServer.envelope("success", both);
            }
            case "/api/demand/my_publishes": {
                int after = LJServer.number(p.get("demandId"));
                List<Object> mine = new ArrayList<>();
                for (Map<String, Object> d : newestFirst()) {
                    if ((Integer) d.get("uid") == uid && (after == 0 || (Integer) d.get("id") < after) && mine.size() < PAGE_SIZE) mine.add(view(d, at));
                }
                Map<String, Object> reply = LJServer.object("ljdUser", row(me));
                reply.put("demands", mine);
                return LJServer.envelope("success", reply);
            }
            case "/api/demand/my_bid": {
                int after = LJServer.number(p.get("demandBidId"));
                List<Object> mine = new ArrayList<>();
                for (Map<String, Object> d : newestFirst()) {
                    if (!bidders(d).containsKey(uid) || (after != 0 && (Integer) d.get("id") >= after) || mine.size() >= PAGE_SIZE) continue;
                    Map<String, Object> item = LJServer.object("publisher", row(users.get((Integer) d.get("uid"))));
                    item.put("demand", view(d, at));
                    item.put("hasBid", true);
                    mine.add(item);
                }
                return LJServer.envelope("success", mine);
            }
            case "/api/comment/add_comment_demand": {
                Map<String, Object> d = demand(p.get("demandId"));
                int servicer = (Integer) d.get("servicerUid");
                if (servicer == 0 || (uid != servicer && uid != (Integer) d.get("uid"))) throw new LJServer.Refusal("确认服务者后双方才能评价");
                int level = LJServer.number(p.get("commentLevel"));
                if (level < 1 || level > LEVELS) throw new LJServer.Refusal("请选择评价");
                if (rated.containsKey(d.get("id") + ":" + uid)) throw new LJServer.Refusal("你已经评价过了");
                Map<String, Object> rating = LJServer.object("commentLevel", level);
                rating.put("commentKeyword", p.getOrDefault("commentKeyword", "[]"));
                rated.put(d.get("id") + ":" + uid, rating);
                services.rated(uid == servicer ? (Integer) d.get("uid") : servicer, level);
                return LJServer.envelope("success", true);
            }
            default:
                return null;
        }
    }

    private Map<String, Object> publish(Map<String, Object> me, Map<String, String> p, double[] at) {
        String subject = p.getOrDefault("subjectName", "").trim();
        if (subject.isEmpty()) throw new LJServer.Refusal("请选择任务类型");
        long start = parseLong(p.get("startDate")), end = parseLong(p.get("endDate"));
        if (start <= 0 || end <= start) throw new LJServer.Refusal("请选择任务时间");
        BigDecimal commission = new BigDecimal(Wallet.text(Wallet.money(LJServer.decimal(p.get("commission")))));
        if (commission.signum() <= 0) throw new LJServer.Refusal("请输入佣金");
        String bond = Wallet.text(commission.divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP));
        Map<String, Object> d = LJServer.object("id", 0);
        d.put("uid", me.get("uid"));
        d.put("uuid", java.util.UUID.randomUUID().toString().replace("-", ""));
        d.put("subjectId", 0);
        d.put("subjectName", subject);
        d.put("demandDesc", p.getOrDefault("demandDesc", ""));
        d.put("commission", commission);
        d.put("demandBond", bond);
        d.put("proportion", "10%");
        d.put("tips", "<p>应邀需支付保证金" + bond + "元（佣金的10%）。</p>");
        d.put("startDate", start);
        d.put("demandEndTime", end);
        d.put("days", (int) ((end - start + DAY - 1) / DAY));
        d.put("servicerGender", LJServer.number(p.get("servicerGender")));
        d.put("servicerUid", 0);
        if (at != null) {
            d.put("latitude", at[0]);
            d.put("longitude", at[1]);
        }
        return wallet.order(me, 2, commission.doubleValue(), true, 0, () -> {
            synchronized (this) {
                int id = nextId++;
                d.put("id", id);
                d.put("payedTime", String.valueOf(System.currentTimeMillis()));
                d.put("recordCreateTime", String.valueOf(System.currentTimeMillis()));
                demands.put(id, d);
                me.put("demandCount", ((Number) me.getOrDefault("demandCount", 0)).intValue() + 1);
            }
        });
    }

    private Map<String, Object> bid(Map<String, Object> me, Map<String, Object> d, double[] at) {
        int uid = (Integer) me.get("uid");
        if ((Integer) d.get("uid") == uid) throw new LJServer.Refusal("不能应邀自己发布的任务");
        if (bidders(d).containsKey(uid)) throw new LJServer.Refusal("你已经应邀了这个任务");
        if ((Integer) d.get("servicerUid") != 0) throw new LJServer.Refusal("该任务已确认服务者");
        if (System.currentTimeMillis() >= (Long) d.get("demandEndTime")) throw new LJServer.Refusal("任务已结束");
        int gender = (Integer) d.get("servicerGender");
        if ((gender == 1 || gender == 2) && ((Number) me.getOrDefault("gender", 0)).intValue() != gender) {
            throw new LJServer.Refusal(gender == 1 ? "该任务只邀请男生" : "该任务只邀请女生");
        }
        return wallet.order(me, 7, Double.parseDouble((String) d.get("demandBond")), true, (Integer) d.get("id"), () -> {
            synchronized (this) {
                int publisher = (Integer) d.get("uid");
                bidders(d).put(uid, at);
                String group = groupId(d, uid);
                chats.group(group, (String) d.get("subjectName"), (String) users.get(publisher).get("avatar"), null);
                chats.join(group, publisher);
                chats.join(group, uid);
                notices.post(publisher, uid, me.get("nickName") + "应邀了你的任务「" + d.get("subjectName") + "」", (String) me.get("avatar"),
                        1, "demandDetailPage", "{\"paramValue\":" + d.get("id") + "}");
            }
        });
    }

    /** The detail as the viewer sees it: the buttons each side shows them. */
    private Map<String, Object> detail(Map<String, Object> d, int viewer, double[] at) {
        int publisher = (Integer) d.get("uid"), servicer = (Integer) d.get("servicerUid");
        boolean ended = System.currentTimeMillis() >= (Long) d.get("demandEndTime");
        Map<String, Object> detail = LJServer.object("demand", view(d, at));
        Map<String, Object> issuer = LJServer.object("user", row(users.get(publisher)));
        issuer.put("showCommentBtn", viewer == servicer && !rated.containsKey(d.get("id") + ":" + viewer));
        issuer.put("showSendMsgBtn", bidders(d).containsKey(viewer));
        detail.put("publisher", issuer);
        if (servicer != 0) {
            Map<String, Object> chosen = LJServer.object("user", row(users.get(servicer)));
            chosen.put("showCommentBtn", viewer == publisher && !rated.containsKey(d.get("id") + ":" + viewer));
            chosen.put("showSendMsgBtn", viewer == publisher);
            detail.put("servicer", chosen);
        }
        List<Object> bidders = new ArrayList<>();
        List<String> avatars = new ArrayList<>();
        for (Map.Entry<Integer, double[]> bid : bidders(d).entrySet()) {
            Map<String, Object> user = users.get(bid.getKey());
            Map<String, Object> row = LJServer.object("user", row(user));
            row.put("distance", metres(d, bid.getValue()));
            row.put("showSendMsgBtn", viewer == publisher);
            row.put("ljdLabelList", labels(user));
            bidders.add(row);
            avatars.add((String) user.get("avatar"));
        }
        detail.put("bidders", bidders);
        detail.put("bidderAvatars", avatars);
        detail.put("showBidBtn", viewer != publisher && !bidders(d).containsKey(viewer) && servicer == 0 && !ended);
        detail.put("showDelBtn", viewer == publisher && bidders.isEmpty());
        return detail;
    }

    /** The demand as the lists and the detail read it, with its state and distance from the caller. */
    private Map<String, Object> view(Map<String, Object> d, double[] at) {
        Map<String, Object> seen = new LinkedHashMap<>(d);
        seen.remove("latitude");
        seen.remove("longitude");
        long now = System.currentTimeMillis();
        seen.put("status", now < (Long) d.get("startDate") ? 2 : now < (Long) d.get("demandEndTime") ? 3 : 4);
        seen.put("distance", metres(d, at));
        seen.put("attentionCount", bidders(d).size());
        List<String> avatars = new ArrayList<>();
        for (Integer bidder : bidders(d).keySet()) avatars.add((String) users.get(bidder).get("avatar"));
        seen.put("newestBidAvatars", avatars);
        seen.put("newestBidAvatar", new Gson().toJson(avatars));
        return seen;
    }

    /** The user fields the demand screens read. */
    private static Map<String, Object> row(Map<String, Object> user) {
        Map<String, Object> row = LJServer.object("uid", user.get("uid"));
        for (String key : new String[]{"nickName", "avatar", "gender", "memberLevel", "starCount", "serviceScore", "remark"}) {
            if (user.get(key) != null) row.put(key, user.get(key));
        }
        row.put("myLabel", user.get("myLabel") == null ? "" : user.get("myLabel"));
        return row;
    }

    /** The user's labels as the participant rows show them. */
    private static List<Object> labels(Map<String, Object> user) {
        List<Object> labels = new ArrayList<>();
        try {
            for (String label : new Gson().fromJson((String) user.getOrDefault("myLabel", "[]"), String[].class)) {
                Map<String, Object> row = LJServer.object("label", label);
                row.put("color", "#999999");
                labels.add(row);
            }
        } catch (RuntimeException e) {
            // not a list of labels: none shown
        }
        return labels;
    }

    /** Metres between the demand's place and that position; 0 when either is unknown. */
    private static double metres(Map<String, Object> d, double[] at) {
        double km = LJServer.distance(d, at);
        return km == Double.MAX_VALUE ? 0 : km * 1000;
    }

    private static String groupId(Map<String, Object> d, int bidder) {
        return d.get("id") + "-" + bidder + "-d";
    }

    private Map<Integer, double[]> bidders(Map<String, Object> d) {
        return bids.computeIfAbsent((Integer) d.get("id"), key -> new LinkedHashMap<>());
    }

    private List<Map<String, Object>> newestFirst() {
        List<Map<String, Object>> list = new ArrayList<>(demands.values());
        java.util.Collections.reverse(list);
        return list;
    }

    private Map<String, Object> demand(String id) {
        Map<String, Object> d = demands.get(LJServer.number(id));
        if (d == null) throw new LJServer.Refusal("任务不存在");
        return d;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
