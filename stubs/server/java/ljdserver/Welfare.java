/*
 * Part of the replacement server (see LJServer): public welfare: the running activity, donations, assistance applications and notices, kept in LJServer's memory.
 * No user call creates a public-welfare activity (only the operator could), so the server holds the
 * one activity it starts with; its money is the sum of the donations. A donation is an order of
 * type 9 that, once paid, adds to the fund and to the donor's records. Applications stay pending
 * (state 0): only the operator reviews them.
 */
package ljdserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Dispatches public-welfare requests under this object's lock, answering null for paths it does
 * not own and for orders whose type is not 9. A donation is recorded only by the callback handed
 * to wallet.order, which takes the same lock. Donations and applications draw ids from one shared
 * counter, so the minId cursors compare against that shared sequence. Fund totals are summed again
 * from the donation money strings on every call, and each activity row carries that same total.
 * Donation pages run newest first, hold at most PAGE_SIZE rows and keep only ids below the cursor.
 */
final class Welfare {
    static final int PAGE_SIZE = 20;
    private final Map<Integer, Map<String, Object>> users;
    private final Wallet wallet;
    /** The activities, newest first: the one the server starts with. */
    private final List<Map<String, Object>> events = new ArrayList<>();
    /** Paid donations, oldest first. */
    private final List<Map<String, Object>> donations = new ArrayList<>();
    /** Assistance applications, oldest first. */
    private final List<Map<String, Object>> applies = new ArrayList<>();
    private long nextId = 1;

    Welfare(Map<Integer, Map<String, Object>> users, Wallet wallet) {
        this.users = users;
        this.wallet = wallet;
        Map<String, Object> event = LJServer.object("id", 1L);
        event.put("title", "爱心助学");
        event.put("pics", "[\"" + LJServer.IMAGE_HOST + FileHost.WELFARE_PICTURE + "\"]");
        for (String counter : new String[]{"viewCount", "likeCount", "commentCount", "shareCount"}) event.put(counter, 0);
        event.put("recordCreateTime", String.valueOf(System.currentTimeMillis()));
        events.add(event);
    }

    /** The reply for that path, or null when it is not one of these. */
    synchronized Object route(String path, Map<String, String> p, Map<String, Object> me) {
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/user/request_order": {
                if (LJServer.number(p.get("type")) != 9) return null;
                JsonObject data = new Gson().fromJson(p.getOrDefault("data", "{}"), JsonObject.class);
                BigDecimal money = Wallet.money(LJServer.decimal(text(data, "money")));
                if (money.signum() <= 0) throw new LJServer.Refusal("请输入捐款金额");
                String name = text(data, "name"), phone = text(data, "phone");
                return LJServer.envelope("success", wallet.order(me, 9, money.doubleValue(), true, 1, () -> donated(uid, money, name, phone)));
            }
            case "/api/v2/public_welfare/home": {
                Map<String, Object> home = LJServer.object("applyState", 0);
                for (Map<String, Object> apply : applies) {
                    if (apply.get("uid").equals(uid) && (Integer) apply.get("state") == 0) home.put("applyState", 1);
                }
                BigDecimal mine = BigDecimal.ZERO;
                for (Map<String, Object> d : donations) if (d.get("uid").equals(uid)) mine = mine.add(new BigDecimal((String) d.get("money")));
                home.put("myDonation", Wallet.text(mine));
                home.put("publicWelfareFund", total());
                List<Object> newest = new ArrayList<>();
                for (int i = donations.size() - 1; i >= 0 && newest.size() < 3; i--) newest.add(donations.get(i));
                home.put("juankuanOrders", newest);
                home.put("publicWelfareEvents", eventViews(0));
                return LJServer.envelope("success", home);
            }
            case "/api/v2/public_welfare/apply": {
                Map<String, Object> apply = LJServer.object("id", nextId++);
                apply.put("uid", uid);
                for (String key : new String[]{"name", "phone", "idCard", "targetMoney", "assistanceEvents", "assistanceExplain"}) apply.put(key, p.get(key));
                String[] pics = p.getOrDefault("pics", "").split(",");
                apply.put("pics", pics[0]); // the one picture the application's record shows
                apply.put("picList", pics);
                apply.put("state", 0);
                apply.put("advice", "");
                apply.put("recordCreateTime", String.valueOf(System.currentTimeMillis()));
                applies.add(apply);
                return LJServer.envelope("success", true);
            }
            case "/api/v2/public_welfare/my_apply_info": {
                List<Object> mine = new ArrayList<>();
                for (int i = applies.size() - 1; i >= 0; i--) if (applies.get(i).get("uid").equals(uid)) mine.add(applies.get(i));
                return LJServer.envelope("success", mine);
            }
            case "/api/v2/public_welfare/more_juankuan_info":
                return LJServer.envelope("success", donationPage(null, LJServer.number(p.get("minId"))));
            case "/api/v2/public_welfare/my_juankuan_info":
                return LJServer.envelope("success", donationPage(uid, LJServer.number(p.get("juankuanMinId"))));
            case "/api/v2/public_welfare/assistance_notice": {
                Map<String, Object> notice = LJServer.object("assistanceCount", String.valueOf(donations.size()));
                notice.put("assistanceMoney", total());
                notice.put("publicWelfareEvents", eventViews(LJServer.number(p.get("minEventsId"))));
                return LJServer.envelope("success", notice);
            }
            default:
                return null;
        }
    }

    private void donated(int uid, BigDecimal money, String name, String phone) {
        synchronized (this) {
            String now = String.valueOf(System.currentTimeMillis());
            Map<String, Object> d = LJServer.object("id", nextId++);
            d.put("uid", uid);
            d.put("money", Wallet.text(money));
            d.put("name", name == null || name.isEmpty() ? "爱心人士" : name);
            d.put("phone", phone);
            d.put("payTime", now);
            d.put("recordUpdateTime", now);
            donations.add(d);
        }
    }

    /** The money the donations raised, as the app shows it. */
    private String total() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> d : donations) sum = sum.add(new BigDecimal((String) d.get("money")));
        return Wallet.text(sum);
    }

    /** The activities after the cursor (0 = from the newest), each with the money raised. */
    private List<Object> eventViews(long minId) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> e : events) {
            if (minId != 0 && (Long) e.get("id") >= minId) continue;
            Map<String, Object> row = new java.util.LinkedHashMap<>(e);
            row.put("money", total());
            rows.add(row);
        }
        return rows;
    }

    /** Donations newest first, of that user or everyone, older than the cursor (0 = from the newest). */
    private List<Object> donationPage(Integer uid, long minId) {
        List<Object> page = new ArrayList<>();
        for (int i = donations.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
            Map<String, Object> d = donations.get(i);
            if ((uid == null || d.get("uid").equals(uid)) && (minId == 0 || (Long) d.get("id") < minId)) page.add(d);
        }
        return page;
    }

    private static String text(JsonObject data, String key) {
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : null;
    }
}
