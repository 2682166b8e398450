/*
 * Part of the replacement server (see LJServer): the daily sign-in and its calendar, the points
 * ledger, the medals of the honour wall and the lottery records, kept in LJServer's memory.
 * Sign-in rule: day k of a run of consecutive days (k = 1..7, then again from 1) brings 5 × k
 * points; a missed day starts the run again.
 */
package ljdserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Honors {
    static final int PAGE_SIZE = 20;
    static final String RULE = "连续签到第N天得5×N积分，7天一轮\\n断签后从第1天重新计算";
    /** Medal groups: the group's name, the count it is earned by, then each medal's name and the count it takes. */
    private static final Object[][] MEDALS = {
            {"签到勋章", "signIns", "签到新人", 1, "签到达人", 7, "签到王者", 30},
            {"邀请勋章", "invites", "邀请新人", 1, "邀请达人", 5, "邀请大师", 20}};

    private final Map<Integer, Map<String, Object>> users;
    /** Each user's sign-ins, oldest first: the day (epoch day) and the points it brought. */
    private final Map<Integer, List<long[]>> signIns = new ConcurrentHashMap<>();
    /** Each user's points ledger, oldest first. */
    private final Map<Integer, List<Map<String, Object>>> ledger = new ConcurrentHashMap<>();
    /** Each user's lottery records, newest first; the official challenges' draws (Challenges) write them. */
    private final Map<Integer, List<Map<String, Object>>> draws = new ConcurrentHashMap<>();
    private long nextEntryId = 1;

    Honors(Map<Integer, Map<String, Object>> users) {
        this.users = users;
    }

    /** The reply for that path, or null when it is not one of these. */
    Object route(String path, Map<String, String> p, Map<String, Object> me) {
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/v2/user/sign_in":
                return signIn(me);
            case "/api/v2/user/sign_in_calendar": {
                Map<String, Object> calendar = new LinkedHashMap<>();
                List<Object> months = new ArrayList<>();
                String times = p.get("times");
                for (String time : times == null || times.isEmpty() ? new String[0] : times.split(",")) {
                    YearMonth month = YearMonth.from(date(Long.parseLong(time.trim())));
                    List<Object> days = new ArrayList<>();
                    for (long[] signIn : signIns(uid)) {
                        if (YearMonth.from(LocalDate.ofEpochDay(signIn[0])).equals(month)) days.add(day(signIn[0], (int) signIn[1], true));
                    }
                    Map<String, Object> entry = LJServer.object("date", Long.parseLong(time.trim()));
                    entry.put("signInInfos", days);
                    months.add(entry);
                }
                calendar.put("hasSignIn", signedOn(uid, today()));
                calendar.put("signInCount", signIns(uid).size());
                calendar.put("signInRule", RULE);
                calendar.put("signInCalendarList", months);
                calendar.put("signInIntegralInfos", week(uid));
                return LJServer.envelope("success", calendar);
            }
            case "/api/v2/user/integral": {
                long cursor = Long.parseLong(p.getOrDefault("minSignInInfoId", "0").isEmpty() ? "0" : p.get("minSignInInfoId"));
                boolean newer = "1".equals(p.get("type")); // 1: pulled down, what came after the first shown; else older than the last shown
                List<Object> page = new ArrayList<>();
                List<Map<String, Object>> entries = ledger.getOrDefault(uid, new ArrayList<>());
                for (int i = entries.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
                    long id = (Long) entries.get(i).get("id");
                    if (newer ? id > cursor : id < cursor) page.add(entries.get(i));
                }
                return LJServer.envelope("success", page);
            }
            case "/api/v2/user/honor_wall": {
                Map<String, Object> user = users.get(LJServer.number(p.get("userId")));
                if (user == null) throw new LJServer.Refusal("用户不存在");
                int count = medalCount((Integer) user.get("uid"));
                long rank = 1;
                for (Integer other : users.keySet()) {
                    if (medalCount(other) > count) rank++;
                }
                Map<String, Object> wall = LJServer.object("ljdUser", LJServer.seenByOthers(user));
                wall.put("medalCount", count);
                wall.put("rank", rank);
                wall.put("medals", medals((Integer) user.get("uid")));
                return LJServer.envelope("success", wall);
            }
            case "/api/v2/post/person_photo_choujiang_info":
                return LJServer.envelope("success", draws.getOrDefault(LJServer.number(p.get("lookUserId")), new ArrayList<>()));
            default:
                return null;
        }
    }

    /** Writes a lottery record: the user won that prize level in the draw of that period's official challenge. */
    void award(int uid, int periods, int level, long time) {
        Map<String, Object> record = LJServer.object("periods", periods);
        record.put("rewardLevel", level);
        record.put("recordCreateTime", String.valueOf(time));
        draws.computeIfAbsent(uid, key -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, record);
    }

    private synchronized Object signIn(Map<String, Object> me) {
        int uid = (Integer) me.get("uid");
        LocalDate today = today();
        if (signedOn(uid, today)) throw new LJServer.Refusal("今天已经签过到了，明天再来");
        int points = 5 * place(uid, today);
        signIns.computeIfAbsent(uid, key -> new ArrayList<>()).add(new long[]{today.toEpochDay(), points});
        credit(me, "每日签到", points);
        Map<String, Object> result = LJServer.object("integral", points);
        result.put("signInIntegralInfos", week(uid));
        return LJServer.envelope("success", result);
    }

    /** Adds points to the user and writes the entry in their ledger. */
    synchronized void credit(Map<String, Object> user, String name, int value) {
        user.put("integral", ((Number) user.getOrDefault("integral", 0)).intValue() + value);
        Map<String, Object> entry = LJServer.object("id", nextEntryId++);
        entry.put("name", name);
        entry.put("value", value);
        entry.put("time", System.currentTimeMillis());
        ledger.computeIfAbsent((Integer) user.get("uid"), key -> new ArrayList<>()).add(entry);
    }

    /** How many medals the user holds. */
    int medalCount(int uid) {
        int count = 0;
        for (Object[] group : MEDALS) {
            for (int i = 3; i < group.length; i += 2) {
                if (progress(uid, (String) group[1]) >= (Integer) group[i]) count++;
            }
        }
        return count;
    }

    private List<Object> medals(int uid) {
        List<Object> groups = new ArrayList<>();
        for (Object[] group : MEDALS) {
            List<Object> list = new ArrayList<>();
            for (int i = 2; i < group.length; i += 2) {
                Map<String, Object> medal = LJServer.object("name", group[i]);
                medal.put("description", ("signIns".equals(group[1]) ? "累计签到" : "累计邀请") + group[i + 1] + ("signIns".equals(group[1]) ? "天" : "人"));
                medal.put("picture", LJServer.IMAGE_HOST + FileHost.MEDAL);
                medal.put("grayPicture", LJServer.IMAGE_HOST + FileHost.MEDAL_GRAY);
                medal.put("hasThisMedal", progress(uid, (String) group[1]) >= (Integer) group[i + 1]);
                list.add(medal);
            }
            Map<String, Object> entry = LJServer.object("name", group[0]);
            entry.put("picture", LJServer.IMAGE_HOST + FileHost.MEDAL);
            entry.put("data", list);
            groups.add(entry);
        }
        return groups;
    }

    private int progress(int uid, String kind) {
        Map<String, Object> user = users.get(uid);
        return "signIns".equals(kind) ? signIns(uid).size() : user == null ? 0 : (Integer) user.getOrDefault("invitedCount", 0);
    }

    /** The days of the current seven-day round, with the points each brings and whether it is signed. */
    private List<Object> week(int uid) {
        LocalDate today = today();
        LocalDate first = today.minusDays(place(uid, today) - 1);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate day = first.plusDays(i);
            days.add(day(day.toEpochDay(), 5 * (i + 1), signedOn(uid, day)));
        }
        return days;
    }

    /** The place (1..7) in its round that a sign-in on that day takes, after the run that ends the day before. */
    private int place(int uid, LocalDate day) {
        int run = 0;
        while (signedOn(uid, day.minusDays(run + 1))) run++;
        return run % 7 + 1;
    }

    private static Map<String, Object> day(long epochDay, int points, boolean signed) {
        long millis = LocalDate.ofEpochDay(epochDay).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Object> day = LJServer.object("day", millis);
        day.put("recordCreateTime", signed ? millis : 0);
        day.put("integral", points);
        day.put("hasSignIn", signed);
        return day;
    }

    private boolean signedOn(int uid, LocalDate day) {
        for (long[] signIn : signIns(uid)) {
            if (signIn[0] == day.toEpochDay()) return true;
        }
        return false;
    }

    private List<long[]> signIns(int uid) {
        return signIns.getOrDefault(uid, new ArrayList<>());
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
