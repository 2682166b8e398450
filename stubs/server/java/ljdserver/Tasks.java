/*
 * Part of the replacement server (see LJServer): part-time tasks: publishing in steps, paying, taking, submitting proof and reviewing it, kept in LJServer's memory.
 * A published task goes live once its order (unit price × count, OrderTypeEnum DEMAND 2) is paid; the nearby list
 * shows live tasks with places left nearest the caller first. Taking one gives the taker an hour to submit proof;
 * the publisher passes it (the taker's wallet gets the unit price) or rejects it with a reason.
 */
package ljdserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Tasks {
    private static final int PAGE = 10;
    private static final long SUBMIT_TIME_MS = 3_600_000L;
    private final Map<Integer, Map<String, Object>> users;
    private final Wallet wallet;
    private final List<Map<String, Object>> tasks = new ArrayList<>();
    private final List<Map<String, Object>> bids = new ArrayList<>();

    Tasks(Map<Integer, Map<String, Object>> users, Wallet wallet) {
        this.users = users;
        this.wallet = wallet;
    }

    /** The reply for that path, or null when it is not one of these. */
    synchronized Object route(String path, Map<String, String> p, Map<String, Object> me, double[] at) {
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/task/publish": {
                String title = p.get("title");
                if (title == null || title.trim().isEmpty()) throw new LJServer.Refusal("请输入任务名称");
                int num = LJServer.number(p.get("num"));
                double unitPrice = Double.parseDouble(p.getOrDefault("unitPrice", "0"));
                if (num <= 0 || unitPrice <= 0) throw new LJServer.Refusal("请输入任务数量和单价");
                Map<String, Object> task = LJServer.object("id", tasks.size() + 1);
                task.put("uid", uid);
                task.put("title", title);
                task.put("num", num);
                task.put("numLeft", num);
                task.put("unitPrice", unitPrice);
                task.put("realUnitPrice", unitPrice);
                task.put("totalPrice", unitPrice * num);
                task.put("endDatetime", Long.parseLong(p.getOrDefault("endDatetime", "0")));
                task.put("checkTime", LJServer.number(p.get("checkTime")));
                task.put("deviceLimit", LJServer.number(p.get("deviceLimit")));
                if (p.get("textLimit") != null && !p.get("textLimit").isEmpty()) task.put("textLimit", p.get("textLimit"));
                if (p.get("picLimit") != null && !p.get("picLimit").isEmpty()) task.put("picLimit", p.get("picLimit"));
                task.put("steps", p.getOrDefault("steps", "[]"));
                task.put("status", 0); // 0 waiting for payment, 1 live
                task.put("faburenAvatar", me.get("avatar"));
                if (at != null) {
                    task.put("latitude", at[0]);
                    task.put("longitude", at[1]);
                }
                tasks.add(task);
                return LJServer.envelope("success", String.valueOf(task.get("id")));
            }
            case "/api/task/order_info": {
                Map<String, Object> task = task(p.get("taskId"));
                if ((Integer) task.get("uid") != uid) throw new LJServer.Refusal("任务不存在");
                if ((Integer) task.get("status") != 0) throw new LJServer.Refusal("任务已支付");
                Map<String, Object> reply = LJServer.object("prepayResultDto",
                        wallet.order(me, 2, (Double) task.get("totalPrice"), true, (Integer) task.get("id"), () -> task.put("status", 1)));
                reply.put("task", task);
                return LJServer.envelope("success", reply);
            }
            case "/api/task/list_task": {
                List<Map<String, Object>> live = new ArrayList<>();
                for (Map<String, Object> task : tasks) {
                    if ((Integer) task.get("status") == 1 && (Integer) task.get("numLeft") > 0
                            && (Long) task.get("endDatetime") > System.currentTimeMillis()) live.add(task);
                }
                live.sort(Comparator.comparingDouble(task -> LJServer.distance(task, at)));
                int from = 0;
                int after = LJServer.number(p.get("taskId"));
                if (LJServer.number(p.get("type")) != 1 && after > 0) {
                    for (int i = 0; i < live.size(); i++) if ((Integer) live.get(i).get("id") == after) from = i + 1;
                }
                return LJServer.envelope("success", new ArrayList<>(live.subList(Math.min(from, live.size()), Math.min(from + PAGE, live.size()))));
            }
            case "/api/task/detail_task": {
                Map<String, Object> task = task(p.get("taskId"));
                Map<String, Object> bid = bid(task, uid);
                Map<String, Object> reply = LJServer.object("lidTask", task);
                reply.put("user", LJServer.seenByOthers(users.get((Integer) task.get("uid"))));
                List<Object> avatars = new ArrayList<>();
                for (Map<String, Object> each : bids) {
                    if (each.get("taskId").equals(task.get("id"))) avatars.add(users.get((Integer) each.get("uid")).get("avatar"));
                }
                reply.put("taskBidAvatars", String.join(",", avatars.toArray(new String[0])));
                reply.put("taskBidCount", avatars.size());
                reply.put("status", bid == null ? 3 : bid.get("status"));
                if (bid != null) reply.put("bidEndDatetime", bid.get("bidEndDatetime"));
                return LJServer.envelope("success", reply);
            }
            case "/api/task/take": {
                Map<String, Object> task = task(p.get("taskId"));
                if ((Integer) task.get("uid") == uid) throw new LJServer.Refusal("不能参与自己发布的任务");
                if (bid(task, uid) != null) throw new LJServer.Refusal("你已参与该任务");
                if ((Integer) task.get("status") != 1 || (Integer) task.get("numLeft") <= 0) throw new LJServer.Refusal("任务名额已满");
                task.put("numLeft", (Integer) task.get("numLeft") - 1);
                Map<String, Object> bid = LJServer.object("id", bids.size() + 1);
                bid.put("taskId", task.get("id"));
                bid.put("uid", uid);
                bid.put("status", 0);
                bid.put("bidEndDatetime", System.currentTimeMillis() + SUBMIT_TIME_MS);
                bids.add(bid);
                return LJServer.envelope("success", String.valueOf(bid.get("bidEndDatetime")));
            }
            case "/api/task/finish": {
                Map<String, Object> bid = bid(task(p.get("taskId")), uid);
                if (bid == null) throw new LJServer.Refusal("你未参与该任务");
                if ((Integer) bid.get("status") != 0) throw new LJServer.Refusal("任务已提交");
                if (System.currentTimeMillis() > (Long) bid.get("bidEndDatetime")) throw new LJServer.Refusal("提交时间已过");
                bid.put("taskText", p.get("taskText"));
                bid.put("taskPicList", new com.google.gson.Gson().fromJson(p.getOrDefault("taskPics", "[]"), List.class));
                bid.put("tijiaoDatetime", System.currentTimeMillis());
                bid.put("status", 1);
                return LJServer.envelope("success", true);
            }
            case "/api/task/participated_tasks": {
                int target = LJServer.number(p.get("targetUid")) > 0 ? LJServer.number(p.get("targetUid")) : uid;
                int cursor = LJServer.number(p.get("taskBidId"));
                boolean newer = LJServer.number(p.get("type")) == 1;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = bids.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
                    Map<String, Object> bid = bids.get(i);
                    int id = (Integer) bid.get("id");
                    int status = LJServer.number(p.get("status")); // 4 all
                    if ((Integer) bid.get("uid") != target || (status != 4 && !bid.get("status").equals(status))) continue;
                    if (cursor > 0 && (newer ? id <= cursor : id >= cursor)) continue;
                    Map<String, Object> task = task(String.valueOf(bid.get("taskId")));
                    Map<String, Object> row = LJServer.object("taskBidId", id);
                    row.put("taskId", task.get("id"));
                    row.put("title", task.get("title"));
                    row.put("unitPrice", task.get("unitPrice"));
                    row.put("numLeft", task.get("numLeft"));
                    row.put("status", bid.get("status"));
                    row.put("rejectReason", bid.get("rejectReason"));
                    row.put("hasShenShu", false);
                    row.put("taskTiJiaoEndTime", String.valueOf(bid.get("bidEndDatetime")));
                    if (bid.get("tijiaoDatetime") != null) { // reviewed within the task's check hours of the proof
                        row.put("taskCheckEndTime", String.valueOf((Long) bid.get("tijiaoDatetime") + (Integer) task.get("checkTime") * 3_600_000L));
                    }
                    rows.add(row);
                }
                return LJServer.envelope("success", rows);
            }
            case "/api/task/published_tasks": {
                int cursor = LJServer.number(p.get("taskId"));
                boolean newer = LJServer.number(p.get("type")) == 1;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = tasks.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
                    Map<String, Object> task = tasks.get(i);
                    int id = (Integer) task.get("id");
                    if ((Integer) task.get("uid") != uid || (cursor > 0 && (newer ? id <= cursor : id >= cursor))) continue;
                    int waiting = 0;
                    for (Map<String, Object> bid : bids) if (bid.get("taskId").equals(id) && (Integer) bid.get("status") == 1) waiting++;
                    task.put("waitingShenHeCount", waiting);
                    rows.add(task);
                }
                return LJServer.envelope("success", rows);
            }
            case "/api/task/bids_of_task": {
                Map<String, Object> task = task(p.get("taskId"));
                if ((Integer) task.get("uid") != uid) throw new LJServer.Refusal("任务不存在");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> bid : bids) {
                    if (!bid.get("taskId").equals(task.get("id")) || !bid.get("status").equals(LJServer.number(p.get("status")))) continue;
                    Map<String, Object> taker = users.get((Integer) bid.get("uid"));
                    Map<String, Object> row = LJServer.object("id", bid.get("id"));
                    row.put("avatar", taker.get("avatar"));
                    row.put("nickName", taker.get("nickName"));
                    row.put("taskText", bid.get("taskText"));
                    row.put("taskPicList", bid.get("taskPicList"));
                    row.put("tijiaoDatetime", bid.get("tijiaoDatetime"));
                    row.put("rejectReason", bid.get("rejectReason"));
                    rows.add(row);
                }
                return LJServer.envelope("success", rows);
            }
            case "/api/task/publisher_shenhe": {
                Map<String, Object> bid = null;
                for (Map<String, Object> each : bids) if (each.get("id").equals(LJServer.number(p.get("taskBidId")))) bid = each;
                Map<String, Object> task = bid == null ? null : task(String.valueOf(bid.get("taskId")));
                if (task == null || (Integer) task.get("uid") != uid) throw new LJServer.Refusal("提交不存在");
                if ((Integer) bid.get("status") != 1) throw new LJServer.Refusal("该提交已审核");
                if ("true".equals(p.get("pass"))) {
                    bid.put("status", 2);
                    wallet.credit((Integer) bid.get("uid"), (Double) task.get("unitPrice"), "任务奖励");
                } else {
                    bid.put("status", 3);
                    bid.put("rejectReason", p.get("rejectReason"));
                }
                return LJServer.envelope("success", true);
            }
            default:
                return null;
        }
    }

    /** How many tasks the user took. */
    synchronized int taken(int uid) {
        int count = 0;
        for (Map<String, Object> bid : bids) if ((Integer) bid.get("uid") == uid) count++;
        return count;
    }

    private Map<String, Object> task(String id) {
        for (Map<String, Object> task : tasks) if (task.get("id").equals(LJServer.number(id))) return task;
        throw new LJServer.Refusal("任务不存在");
    }

    /** The user's bid on the task, or null. */
    private Map<String, Object> bid(Map<String, Object> task, int uid) {
        for (Map<String, Object> bid : bids) if (bid.get("taskId").equals(task.get("id")) && (Integer) bid.get("uid") == uid) return bid;
        return null;
    }
}
