/*
 * Replacement for the app's backend, which cannot be had: a small HTTP server with a store of its
 * own (in memory) that answers the account endpoints of the app in the server's envelope
 * {"msg","data","notice"}, success only when msg is "success". Every reply is computed from the
 * request and the store. SMS codes are random per phone and written to this server's log, where
 * the user reads them. The caller of a logged-in call is named by its uid header. Uploads and the
 * files they store are FileHost's, on the same port.
 *
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=ljdserver.LJServer -Dexec.classpathScope=test -Dljd.port=8080
 */
package ljdserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LJServer {
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    static final String IMAGE_HOST = "http://img.uploads.example/";
    static final String DEFAULT_AVATAR = IMAGE_HOST + FileHost.DEFAULT_AVATAR;
    /** The red-dot counts of /api/user/red_spot; -1 is nothing new. */
    private static final String[] RED_SPOTS = {"checkForUpdate", "useHelp", "myRenwuX", "myVisitorCount",
            "myInviteForGiftCount", "myMedalCount", "myPublicWelfare", "myWalletCount", "settingSetAlipay", "settingSetWechat",
            "settingSetPasswdCount", "settingSetPayPasswdCount", "settingSetPhoneCount", "taskCanjiadeWeitijiaoCount",
            "taskCanjiadeShenhezhongCount", "taskCanjiadePassedCount", "taskCanjiadeNotpassedCount", "msgNewFriendCount",
            "msgNoticeCount", "myDemandManagerCount", "myNearbyCount", "myPhotoCount", "mySayHelloCount", "myServiceManagerCount"};
    /** The types /api/user/deduct_red_spot_batch marks read, by the count each clears. */
    private static final Map<Integer, String> READ_TYPES = new HashMap<>();

    private final HttpServer http;
    private final FileHost files = new FileHost();
    private final Pages pages;
    private final Honors honors;
    private final Wallet wallet;
    private final Social social;
    private final Chats chats;
    private final Posts posts;
    private final Challenges challenges;
    private final Tasks tasks;
    private final Welfare welfare;
    private final Services services;
    private final Demands demands;
    private final Notices notices;
    private final Push push = new Push();
    private final Versions versions = new Versions();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> byPhone = new ConcurrentHashMap<>();
    private final Map<Integer, String> passwords = new ConcurrentHashMap<>();
    private final Map<Integer, String> payPasswords = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<Integer, String> checkTokens = new ConcurrentHashMap<>();
    /** Users who have used their one gender change on the profile screen. */
    private final java.util.Set<Integer> genderChanged = ConcurrentHashMap.newKeySet();
    /** Each user's red-dot counts that are above -1. */
    private final Map<Integer, Map<String, Integer>> news = new ConcurrentHashMap<>();
    private int nextUid = 10001;
    /** How far tests moved the server's clock (moveClock), which the challenges go by. */
    private volatile long clockMoved;
    /** /api/user/update/{name}: the form parameter it takes and the user field it sets. */
    private static final Map<String, String[]> PROFILE_UPDATES = new HashMap<>();

    static {
        PROFILE_UPDATES.put("avatar", new String[]{"avatar", "avatar"});
        PROFILE_UPDATES.put("birthday", new String[]{"birthday", "birthday"});
        PROFILE_UPDATES.put("gender", new String[]{"gender", "gender"});
        PROFILE_UPDATES.put("industry", new String[]{"industry", "industry"});
        PROFILE_UPDATES.put("label", new String[]{"label", "myLabel"});
        PROFILE_UPDATES.put("nickname", new String[]{"nickName", "nickName"});
        PROFILE_UPDATES.put("region", new String[]{"region", "region"});
        PROFILE_UPDATES.put("signature", new String[]{"signature", "introduceMyself"});
        PROFILE_UPDATES.put("work_area", new String[]{"workArea", "workArea"});
        String[] readTypes = {"8", "mySayHelloCount", "9", "settingSetPayPasswdCount", "10", "settingSetPasswdCount",
                "11", "settingSetPhoneCount", "15", "settingSetAlipay", "16", "settingSetWechat", "21", "useHelp",
                "22", "checkForUpdate", "27", "taskCanjiadeWeitijiaoCount", "28", "taskCanjiadeShenhezhongCount",
                "29", "taskCanjiadePassedCount", "30", "taskCanjiadeNotpassedCount"};
        for (int i = 0; i < readTypes.length; i += 2) READ_TYPES.put(Integer.parseInt(readTypes[i]), readTypes[i + 1]);
    }

    /** The hobby dictionary, in the order the app reads it: sport, music, food, film, travel, book. */
    private static final String[][] HOBBIES = {
            {"跑步", "游泳", "篮球"}, {"流行", "摇滚"}, {"火锅", "烧烤"}, {"喜剧", "科幻"}, {"海边", "登山"}, {"小说", "历史"}};

    /** Industries (ids from 1), each with the work areas it offers. */
    private static final String[][] INDUSTRIES = {
            {"互联网", "产品", "研发", "运营"}, {"教育", "教学", "教务"}, {"医疗", "医生", "护理"}, {"金融", "银行", "证券"}};
    /** Profile labels for men (gender 1) and women (gender 2). */
    private static final String[][] LABELS = {{"阳光", "幽默", "稳重", "运动达人"}, {"温柔", "可爱", "文艺", "运动达人"}};

    public LJServer(int port) throws IOException {
        honors = new Honors(users);
        wallet = new Wallet(users, payPasswords);
        social = new Social(users, (who, spot) -> raise(who, spot, 1));
        chats = new Chats(users);
        posts = new Posts(users, social::state);
        challenges = new Challenges(users, wallet, chats, () -> System.currentTimeMillis() + clockMoved);
        tasks = new Tasks(users, wallet);
        welfare = new Welfare(users, wallet);
        social.postCount = posts::count;
        notices = new Notices(users);
        pages = new Pages(users);
        social.notices = notices;
        challenges.notices = notices;
        challenges.honors = honors;
        wallet.notices = notices;
        notices.push = push;
        services = new Services(users, chats, notices, social::state);
        demands = new Demands(users, wallet, chats, notices, services);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace(); // the HTTP server itself would drop it silently
                throw e;
            }
        });
    }

    public static void main(String[] args) throws IOException {
        LJServer server = new LJServer(Integer.parseInt(System.getProperty("ljd.port", "8080")));
        server.start();
        System.out.println("LJ server at " + server.baseUrl() + " (run the app with -Dljd.server=" + server.baseUrl() + ")");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code sent to the phone, as the user reads it from the log. */
    public String lastCode(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    /** Puts money in the user's wallet: what a test does in place of a paid top-up. */
    public void creditWallet(int uid, double yuan) {
        wallet.credit(uid, yuan, "充值");
    }

    /** Moves the server's clock on by that many milliseconds: what a test does to let days pass. */
    public void moveClock(long millis) {
        clockMoved += millis;
    }

    /** The file stored under that upload key, or null. */
    public byte[] file(String key) {
        return files.file(key);
    }

    /** Makes a chat group of those users, with the group_info its chat reads: what the jobs that own groups do. */
    public void chatGroup(String groupId, String name, Map<String, Object> info, int... members) {
        chats.group(groupId, name, null, info);
        for (int member : members) chats.join(groupId, member);
    }

    /** The GeTui client id the user's app bound, or null. */
    public String getuiClientId(int uid) {
        return push.clientId(uid);
    }

    /** The messages users reported as sent (/api/v2/rong_cloud/msgs_for_laijiandu), in order. */
    public List<Map<String, String>> reportedMessages() {
        return chats.reported();
    }

    /** The messages sent to that customer-service account, in order: what its staff would read. */
    public List<Map<String, Object>> customerServiceMessages(String account) {
        return chats.customerService(account);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] requestBody = body(exchange);
        String path = exchange.getRequestURI().getPath().trim();
        if (pages.handle(exchange, path, params(exchange, requestBody))) return;
        if (files.handle(exchange, path, requestBody)) return;
        Map<String, String> p = params(exchange, requestBody);
        Object reply;
        try {
            reply = route(path, p, exchange);
        } catch (Refusal refusal) {
            reply = envelope(refusal.getMessage(), null);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        if (!"/api/rong/receive".equals(path)) { // asked several times a second by every connected app
            System.out.println(exchange.getRequestMethod() + " " + path + " -> " + ((Map<?, ?>) reply).get("msg"));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String path, Map<String, String> p, HttpExchange exchange) {
        String phone = exchange.getRequestHeaders().getFirst("phone");
        switch (path) {
            case "/api/sms":
                return sendCode(phone, p.get("captcha"));
            case "/api/account/reg/phone":
                return register(phone, p.get("smsCaptcha"), p.get("passwd"), p.get("invitationCode"));
            case "/api/account/login/phone_passwd":
                return login(phone, p.get("passwd"));
            case "/api/account/forgot_passwd": {
                Integer uid = byPhone.get(phone == null ? "" : phone);
                if (uid == null) throw new Refusal("该手机号未注册");
                checkCode(phone, p.get("captcha"));
                passwords.put(uid, hash(required(p, "passwd", "请输入新密码")));
                return envelope("success", true);
            }
            default:
                break;
        }
        Map<String, Object> me = caller(exchange);
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/account/reset_passwd":
                checkCode((String) me.get("phone"), p.get("captcha"));
                passwords.put(uid, hash(required(p, "passwd", "请输入新密码")));
                return envelope("success", true);
            case "/api/account/binding/phone":
            case "/api/account/rebinding/phone": {
                if (phone == null || phone.isEmpty()) throw new Refusal("请输入手机号");
                Integer owner = byPhone.get(phone);
                if (owner != null && owner != uid) throw new Refusal("该手机号已被绑定");
                checkCode(phone, p.get("captcha"));
                byPhone.remove(String.valueOf(me.get("phone")));
                byPhone.put(phone, uid);
                me.put("phone", phone);
                passwords.put(uid, hash(required(p, "passwd", "请输入登录密码")));
                return envelope("success", true);
            }
            case "/api/account/reset_pay_passwd/captcha/check": {
                checkCode((String) me.get("phone"), exchange.getRequestHeaders().getFirst("captcha"));
                String token = UUID.randomUUID().toString();
                checkTokens.put(uid, token);
                return envelope("success", token);
            }
            case "/api/account/reset_pay_passwd": {
                String token = exchange.getRequestHeaders().getFirst("checkToken");
                if (token == null || !token.equals(checkTokens.remove(uid))) throw new Refusal("验证已失效，请重新获取验证码");
                String pay = exchange.getRequestHeaders().getFirst("payPasswd");
                if (pay == null || !pay.matches("\\d{6}")) throw new Refusal("支付密码须为六位数字");
                payPasswords.put(uid, hash(pay));
                me.put("payPasswd", "有"); // what the app keeps to know that one is set
                news.getOrDefault(uid, new HashMap<>()).remove("settingSetPayPasswdCount");
                return envelope("success", true);
            }
            case "/api/account/logout":
                return envelope("success", true);
            case "/api/account/is_bind_third": {
                Map<String, Object> bound = new LinkedHashMap<>();
                bound.put("idBindPhone", me.get("phone") != null);
                bound.put("isBindAlipay", false);
                bound.put("isBindTencent", false);
                bound.put("isBindWeiBo", false);
                bound.put("isBindWeiChat", false);
                return envelope("success", bound);
            }
            case "/api/misc/qiniu/upload/token":
                return envelope("success", files.uploadToken());
            case "/api/user/red_spot": {
                Map<String, Object> spots = object("uid", uid);
                for (String spot : RED_SPOTS) spots.put(spot, news.getOrDefault(uid, new HashMap<>()).getOrDefault(spot, -1));
                return envelope("success", spots);
            }
            case "/api/user/deduct_red_spot_batch":
                for (String type : p.getOrDefault("types", "").split(",")) {
                    String spot = READ_TYPES.get(number(type));
                    if (spot != null) news.getOrDefault(uid, new HashMap<>()).remove(spot);
                }
                return envelope("success", true);
            case "/api/user/info": {
                Map<String, Object> info = Services.withAge(new LinkedHashMap<>(me));
                info.put("canChangeGender", !genderChanged.contains(uid));
                info.put("taskCount", tasks.taken(uid));
                return envelope("success", info);
            }
            case "/api/misc/hobbies": {
                List<Object> groups = new ArrayList<>();
                for (String[] group : HOBBIES) {
                    List<Object> list = new ArrayList<>();
                    for (String hobby : group) list.add(object("hobby", hobby));
                    groups.add(object("hobbyList", list));
                }
                return envelope("success", groups);
            }
            case "/api/misc/industries": {
                List<Object> industries = new ArrayList<>();
                for (int i = 0; i < INDUSTRIES.length; i++) {
                    Map<String, Object> industry = object("id", i + 1);
                    industry.put("industryName", INDUSTRIES[i][0]);
                    industries.add(industry);
                }
                return envelope("success", industries);
            }
            case "/api/misc/work_areas": {
                int industry = number(p.get("industryId"));
                if (industry < 1 || industry > INDUSTRIES.length) throw new Refusal("请先选择行业");
                List<Object> areas = new ArrayList<>();
                for (int i = 1; i < INDUSTRIES[industry - 1].length; i++) {
                    Map<String, Object> area = object("id", industry * 100 + i);
                    area.put("workArea", INDUSTRIES[industry - 1][i]);
                    areas.add(area);
                }
                return envelope("success", areas);
            }
            case "/api/misc/labels": {
                int gender = number(p.get("gender"));
                List<Object> labels = new ArrayList<>();
                for (int g = 1; g <= LABELS.length; g++) {
                    if (gender >= 1 && gender <= LABELS.length && gender != g) continue; // otherwise: not set, all labels
                    for (int i = 0; i < LABELS[g - 1].length; i++) {
                        Map<String, Object> label = object("id", g * 100 + i);
                        label.put("label", LABELS[g - 1][i]);
                        label.put("gender", g);
                        labels.add(label);
                    }
                }
                return envelope("success", labels);
            }
            case "/api/user/update/nickname_and_signature":
                me.put("nickName", required(p, "nickName", "请输入昵称"));
                me.put("introduceMyself", p.get("signature"));
                return envelope("success", true);
            case "/api/user/update/avatar_sex_birthday":
                me.put("avatar", required(p, "avatar", "请上传头像"));
                me.put("gender", Integer.parseInt(required(p, "gender", "请选择性别")));
                me.put("birthday", required(p, "birthday", "请选择生日"));
                return envelope("success", true);
            default:
                break;
        }
        if (path.startsWith("/api/user/update/")) {
            String field = path.substring("/api/user/update/".length());
            if ("hobby".equals(field)) {
                for (String hobby : new String[]{"hobbySport", "hobbyTravel", "hobbyFood", "hobbyMusic", "hobbyFilm", "hobbyBook"}) {
                    // the user's sport hobbies are read back as hobbySports
                    if (p.containsKey(hobby)) me.put("hobbySport".equals(hobby) ? "hobbySports" : hobby, p.get(hobby));
                }
                return envelope("success", true);
            }
            String[] update = PROFILE_UPDATES.get(field);
            if (update != null) {
                String value = required(p, update[0], "内容不能为空");
                if ("gender".equals(field) && !genderChanged.add(uid)) throw new Refusal("性别只能修改一次");
                me.put(update[1], "gender".equals(field) ? (Object) Integer.parseInt(value) : value);
                if ("industry".equals(field) && p.containsKey("industryId")) me.put("industryId", p.get("industryId"));
                return envelope("success", true);
            }
        }
        challenges.drawEnded(); // before the lottery records are read
        int medals = honors.medalCount(uid);
        Object reply = honors.route(path, p, me);
        if (reply != null) {
            raise(uid, "myMedalCount", honors.medalCount(uid) - medals);
            if ("/api/v2/user/honor_wall".equals(path) && number(p.get("userId")) == uid) news.getOrDefault(uid, new HashMap<>()).remove("myMedalCount");
            return reply;
        }
        reply = wallet.route(path, p, me);
        if (reply != null) {
            if ("/api/user/invite_for_gift".equals(path)) news.getOrDefault(uid, new HashMap<>()).remove("myInviteForGiftCount");
            return reply;
        }
        reply = social.route(path, p, me);
        if ("/api/v2/user/visitors".equals(path)) news.getOrDefault(uid, new HashMap<>()).remove("myVisitorCount");
        if (reply == null) reply = demands.route(path, p, me, where(exchange)); // before chats: it answers group_info for demand groups
        if (reply == null) reply = chats.route(path, p, me);
        if (reply == null) reply = posts.route(path, p, me, where(exchange));
        if (reply == null) reply = challenges.route(path, p, me);
        if (reply == null) reply = tasks.route(path, p, me, where(exchange));
        if (reply == null) reply = welfare.route(path, p, me);
        if (reply == null) reply = services.route(path, p, me);
        if (reply == null) reply = notices.route(path, p, me);
        if (reply == null) reply = push.route(path, p, me);
        if (reply == null) reply = versions.route(path, p, me);
        if (reply != null) return reply;
        throw new Refusal("接口不存在: " + path);
    }

    /** Adds that many to the user's red-dot count (from -1, nothing new, to that many). */
    private void raise(int uid, String spot, int count) {
        if (count > 0) news.computeIfAbsent(uid, key -> new ConcurrentHashMap<>()).merge(spot, count, Integer::sum);
    }

    private Object sendCode(String phone, String captchaToken) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refusal("请输入正确的手机号");
        if (captchaToken == null || captchaToken.isEmpty()) throw new Refusal("请先完成滑动验证");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        System.out.println("SMS code for " + phone + ": " + code);
        return envelope("success", true);
    }

    private void checkCode(String phone, String code) {
        String[] sent = phone == null ? null : codes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code)) throw new Refusal("验证码错误");
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) throw new Refusal("验证码已过期，请重新获取");
        codes.remove(phone);
    }

    private synchronized Object register(String phone, String code, String passwd, String invitation) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refusal("请输入正确的手机号");
        if (byPhone.containsKey(phone)) throw new Refusal("该手机号已注册");
        if (passwd == null || passwd.length() < 6) throw new Refusal("密码不能少于六位");
        Map<String, Object> inviter = null;
        if (invitation != null && !invitation.trim().isEmpty()) {
            for (Map<String, Object> user : users.values()) {
                if (invitation.trim().equalsIgnoreCase((String) user.get("invitationCode"))) inviter = user;
            }
            if (inviter == null) throw new Refusal("邀请码不存在");
        }
        checkCode(phone, code);
        int uid = nextUid++;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("phone", phone);
        user.put("nickName", "");
        user.put("avatar", DEFAULT_AVATAR);
        user.put("userSecret", UUID.randomUUID().toString().replace("-", ""));
        user.put("invitationCode", Integer.toString(uid, 36).toUpperCase() + String.format("%03d", random.nextInt(1000)));
        user.put("invitedCount", 0);
        user.put("tixianOneStatus", false); // the one-yuan first withdrawal not yet used
        for (String unset : new String[]{"region", "industry", "workArea"}) user.put(unset, ""); // what the app reads as not set
        if (inviter != null) {
            user.put("inviterUid", inviter.get("uid"));
            int inviterUid = (Integer) inviter.get("uid");
            int medals = honors.medalCount(inviterUid);
            inviter.put("invitedCount", (Integer) inviter.get("invitedCount") + 1);
            raise(inviterUid, "myInviteForGiftCount", 1);
            wallet.inviteBonus(inviter);
            raise(inviterUid, "myMedalCount", honors.medalCount(inviterUid) - medals);
        }
        users.put(uid, user);
        byPhone.put(phone, uid);
        passwords.put(uid, hash(passwd));
        // what is new to a new user (a dot each): the help page, and the pay password not yet set
        news.computeIfAbsent(uid, key -> new ConcurrentHashMap<>()).put("useHelp", 0);
        news.get(uid).put("settingSetPayPasswdCount", 0);
        return envelope("success", loginData(user));
    }

    private Object login(String phone, String passwd) {
        Integer uid = phone == null ? null : byPhone.get(phone);
        if (uid == null) throw new Refusal("该手机号未注册");
        if (passwd == null || !hash(passwd).equals(passwords.get(uid))) throw new Refusal("手机号或密码错误");
        Map<String, Object> reply = envelope("success", loginData(users.get(uid)));
        reply.put("notice", push.loginNotice(uid)); // shown on the home screen the login opens
        return reply;
    }

    private Map<String, Object> loginData(Map<String, Object> user) {
        Map<String, Object> rc = new LinkedHashMap<>();
        rc.put("rongCloudUid", String.valueOf(user.get("uid")));
        rc.put("rongCloudToken", user.get("uid") + ":" + user.get("userSecret"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", Services.withAge(new LinkedHashMap<>(user)));
        data.put("rongCloudInfo", rc);
        data.put("state", "".equals(user.get("nickName")) ? 1 : 0);
        return data;
    }

    /** Where the caller is, from the latitude and longitude headers the app sends; null when unknown. */
    private static double[] where(HttpExchange exchange) {
        try {
            return new double[]{Double.parseDouble(exchange.getRequestHeaders().getFirst("latitude")),
                    Double.parseDouble(exchange.getRequestHeaders().getFirst("longitude"))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Kilometres between a place (its latitude and longitude) and the caller; far away when either is unknown. */
    static double distance(Map<String, Object> place, double[] at) {
        if (at == null || !place.containsKey("latitude")) return Double.MAX_VALUE;
        double lat1 = Math.toRadians((Double) place.get("latitude")), lat2 = Math.toRadians(at[0]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(at[1] - (Double) place.get("longitude"));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The user as other users see them: without their secret, phone and pay-password mark. */
    static Map<String, Object> seenByOthers(Map<String, Object> user) {
        Map<String, Object> seen = new LinkedHashMap<>(user);
        seen.remove("userSecret");
        seen.remove("phone");
        seen.remove("payPasswd");
        return seen;
    }

    private Map<String, Object> caller(HttpExchange exchange) {
        String uid = exchange.getRequestHeaders().getFirst("uid");
        Map<String, Object> user = null;
        try {
            user = uid == null ? null : users.get(Integer.parseInt(uid));
        } catch (NumberFormatException ignored) {
            // not a user id
        }
        if (user == null) throw new Refusal("请先登录");
        return user;
    }

    static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double decimal(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String required(Map<String, String> p, String key, String message) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) throw new Refusal(message);
        return value;
    }

    static Map<String, Object> object(String key, Object value) {
        Map<String, Object> object = new LinkedHashMap<>();
        object.put(key, value);
        return object;
    }

    static Map<String, Object> envelope(String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            return body.toByteArray();
        }
    }

    /** Query and form parameters together; a repeated key's values are joined by commas. */
    private static Map<String, String> params(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, String> p = new HashMap<>();
        List<String> parts = new ArrayList<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parts.add(query);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parts.add(new String(body, StandardCharsets.UTF_8));
        }
        for (String part : parts) {
            for (String pair : part.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.merge(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"), (first, next) -> first + "," + next);
            }
        }
        return p;
    }

    /** A refused request: its message is the msg the app shows. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }
}
