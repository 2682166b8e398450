/*
 * Replacement for the app's backend, which cannot be had: a small HTTP server with a store of its
 * own (in memory) that answers the account endpoints of the app in the server's envelope
 * {"msg","data","notice"}, success only when msg is "success". Every reply is computed from the
 * request and the store. SMS codes are random per phone and written to this server's log, where
 * the user reads them. The caller of a logged-in call is named by its uid header.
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
    static final String DEFAULT_AVATAR = "http://img.uploads.example/default_avatar.png";

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> byPhone = new ConcurrentHashMap<>();
    private final Map<Integer, String> passwords = new ConcurrentHashMap<>();
    private final Map<Integer, String> payPasswords = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<Integer, String> checkTokens = new ConcurrentHashMap<>();
    private int nextUid = 10001;
    /** /api/user/update/{name}: the form parameter it takes and the user field it sets. */
    private static final Map<String, String[]> PROFILE_UPDATES = new HashMap<>();

    static {
        PROFILE_UPDATES.put("avatar", new String[]{"avatar", "avatar"});
        PROFILE_UPDATES.put("birthday", new String[]{"birthday", "birthday"});
        PROFILE_UPDATES.put("gender", new String[]{"gender", "gender"});
        PROFILE_UPDATES.put("industry", new String[]{"industry", "industry"});
        PROFILE_UPDATES.put("label", new String[]{"label", "myLabel"});
        PROFILE_UPDATES.put("nickname", new String[]{"nickName", "nickName"});
        PROFILE_UPDATES.put("region", new String[]{"region", "defaultRegion"});
        PROFILE_UPDATES.put("signature", new String[]{"signature", "introduceMyself"});
        PROFILE_UPDATES.put("work_area", new String[]{"workArea", "workArea"});
    }

    /** The hobby dictionary, in the order the app reads it: sport, music, food, film, travel, book. */
    private static final String[][] HOBBIES = {
            {"跑步", "游泳", "篮球"}, {"流行", "摇滚"}, {"火锅", "烧烤"}, {"喜剧", "科幻"}, {"海边", "登山"}, {"小说", "历史"}};

    public LJServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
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

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange);
        String path = exchange.getRequestURI().getPath().trim();
        Object reply;
        try {
            reply = route(path, p, exchange);
        } catch (Refusal refusal) {
            reply = envelope(refusal.getMessage(), null);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + path + " -> " + ((Map<?, ?>) reply).get("msg"));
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
                return register(phone, p.get("smsCaptcha"), p.get("passwd"));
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
            case "/api/user/red_spot":
                return envelope("success", new LinkedHashMap<String, Object>());
            case "/api/user/info":
                return envelope("success", me);
            case "/api/misc/hobbies": {
                List<Object> groups = new ArrayList<>();
                for (String[] group : HOBBIES) {
                    List<Object> list = new ArrayList<>();
                    for (String hobby : group) list.add(java.util.Collections.singletonMap("hobby", hobby));
                    groups.add(java.util.Collections.singletonMap("hobbyList", list));
                }
                return envelope("success", groups);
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
                    if (p.containsKey(hobby)) me.put(hobby, p.get(hobby));
                }
                return envelope("success", true);
            }
            String[] update = PROFILE_UPDATES.get(field);
            if (update != null) {
                String value = required(p, update[0], "内容不能为空");
                me.put(update[1], "gender".equals(field) ? (Object) Integer.parseInt(value) : value);
                if ("industry".equals(field) && p.containsKey("industryId")) me.put("industryId", p.get("industryId"));
                return envelope("success", true);
            }
        }
        throw new Refusal("接口不存在: " + path);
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

    private synchronized Object register(String phone, String code, String passwd) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refusal("请输入正确的手机号");
        if (byPhone.containsKey(phone)) throw new Refusal("该手机号已注册");
        if (passwd == null || passwd.length() < 6) throw new Refusal("密码不能少于六位");
        checkCode(phone, code);
        int uid = nextUid++;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("phone", phone);
        user.put("nickName", "");
        user.put("avatar", DEFAULT_AVATAR);
        user.put("userSecret", UUID.randomUUID().toString().replace("-", ""));
        users.put(uid, user);
        byPhone.put(phone, uid);
        passwords.put(uid, hash(passwd));
        return envelope("success", loginData(user));
    }

    private Object login(String phone, String passwd) {
        Integer uid = phone == null ? null : byPhone.get(phone);
        if (uid == null) throw new Refusal("该手机号未注册");
        if (passwd == null || !hash(passwd).equals(passwords.get(uid))) throw new Refusal("手机号或密码错误");
        return envelope("success", loginData(users.get(uid)));
    }

    private Map<String, Object> loginData(Map<String, Object> user) {
        Map<String, Object> rc = new LinkedHashMap<>();
        rc.put("rongCloudUid", String.valueOf(user.get("uid")));
        rc.put("rongCloudToken", user.get("uid") + ":" + user.get("userSecret"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        data.put("rongCloudInfo", rc);
        data.put("state", "".equals(user.get("nickName")) ? 1 : 0);
        return data;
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

    private static String required(Map<String, String> p, String key, String message) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) throw new Refusal(message);
        return value;
    }

    private static Map<String, Object> envelope(String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static String hash(String text) {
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

    /** Query and form parameters together; a repeated key keeps its last value. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        List<String> parts = new ArrayList<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parts.add(query);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parts.add(body.toString("UTF-8"));
            }
        }
        for (String part : parts) {
            for (String pair : part.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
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
