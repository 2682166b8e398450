/*
 * Part of the replacement server (see LJServer): the web pages the app opens, as plain HTML, on
 * whatever host the app named (the paths are the code's): the user agreement and privacy policy,
 * the usage help, the invite share pages, the campus-operator pages, the complaint form (whose
 * complaints it keeps in LJServer's memory) and the two pages that WebActivity shows through
 * Cordova: the public-welfare event page and the invite-bonus page ("邀请有礼"), which the invitee
 * notice opens titled "网页" and which opens itself titled "邀请有礼" (the title that gives
 * WebActivity its withdrawal-records button). Those two call the
 * app's plugins with cordova.exec; their cordova.js is cordova-android's own, the copy the app ships
 * in src/main/assets/www.
 */
package ljdserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Pages {
    private static final String CORDOVA_JS = "src/main/assets/www/cordova.js";
    private final Map<Integer, Map<String, Object>> users;
    /** The complaints sent with the complaint form, oldest first. */
    private final List<Map<String, Object>> complaints = new ArrayList<>();

    Pages(Map<Integer, Map<String, Object>> users) {
        this.users = users;
    }

    /** Answers a page's GET (or the complaint form's POST); false when the path is not a page. */
    boolean handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        String method = exchange.getRequestMethod();
        if ("POST".equals(method) && "/Complaint".equals(path)) return send(exchange, "投诉", complained(p));
        if (!"GET".equals(method)) return false;
        switch (path) {
            case "/cordova.js":
                return send(exchange, "application/javascript", Files.readAllBytes(Paths.get(CORDOVA_JS)));
            case "/static/user_agrement_and_privacy.html":
                return send(exchange, "用户协议与隐私政策", "<h3>用户协议</h3><p>使用 LJD 即表示你同意遵守本协议：发布的内容须真实合法，"
                        + "任务与服务的报酬按平台规则结算，违规内容会被删除。</p><h3>隐私政策</h3><p>我们只为提供服务收集你的手机号、"
                        + "资料与位置，不会向第三方出售你的信息；你可以在设置中修改或注销账号。</p>");
            case "/static/usage_help.html":
                return send(exchange, "使用帮助", "<h3>使用帮助</h3><p>附近：查看附近的人、任务和动态。</p><p>挑战：发起或加入挑战，每天打卡。</p>"
                        + "<p>钱包：充值、提现与账单；支付需先设置支付密码。</p><p>邀请有礼：好友填写你的邀请码注册，你获得邀请奖励。</p>");
            case "/static/invite.html":
            case "/index.html":
                String code = p.containsKey("code") ? p.get("code") : p.getOrDefault("invitationCode", "");
                return send(exchange, "邀请你加入 LJD", "<h3>LJD</h3><p>注册时填写邀请码 <b>" + escaped(code) + "</b></p>");
            case "/Operation":
                return send(exchange, "成为校园运营", "<h3>成为校园运营</h3><p>邀请同学注册 LJD，每邀请一人获得邀请奖励。</p>");
            case "/OperationDetail": {
                Map<String, Object> me = users.get(LJServer.number(p.get("uid")));
                if (me == null) return send(exchange, "我的后台", "<p>请先登录</p>");
                return send(exchange, "我的后台", "<h3>我的后台</h3><p>已邀请 " + me.getOrDefault("invitedCount", 0) + " 人</p>"
                        + "<p>邀请奖励 " + me.getOrDefault("bonus", "0") + " 元</p>");
            }
            case "/Complaint":
                return send(exchange, "投诉", "<form method=\"post\"><p>投诉内容</p><textarea name=\"content\"></textarea>"
                        + "<p><button type=\"submit\">提交</button></p></form>");
            case "/gongyi/index.html":
                return send(exchange, "公益活动", "<h3 id=\"title\"></h3><p id=\"fund\"></p><p id=\"me\"></p>"
                        + "<button id=\"share\">分享</button>"
                        + "<script src=\"/cordova.js\"></script><script>\n"
                        + "var eventsId = " + LJServer.number(p.get("eventsId")) + ";\n"
                        + "function toast(e) { cordova.exec(null, null, 'Toasts', 'showShort', [e && e.msg ? e.msg : String(e)]); }\n"
                        + "document.addEventListener('deviceready', function () {\n"
                        + "  cordova.exec(function (user) { document.getElementById('me').textContent = JSON.parse(user).user.nickName + '，感谢你的关注'; }, toast, 'LJContext', 'getOwer', []);\n"
                        + "  cordova.exec(function (raw) {\n"
                        + "    var reply = JSON.parse(raw);\n"
                        + "    if (reply.msg !== 'success') return toast(reply.msg);\n"
                        + "    reply.data.publicWelfareEvents.forEach(function (e) { if (e.id === eventsId) document.getElementById('title').textContent = e.title; });\n"
                        + "    document.getElementById('fund').textContent = '已筹善款 ' + reply.data.publicWelfareFund + ' 元';\n"
                        + "  }, toast, 'LJRequest', 'get', ['api/v2/public_welfare/home', null]);\n"
                        + "  document.getElementById('share').onclick = function () {\n"
                        + "    cordova.exec(null, toast, 'LJContext', 'shareWeb', [{url: location.href, title: document.getElementById('title').textContent,"
                        + " imageurl: '', describe: document.getElementById('fund').textContent}]);\n"
                        + "  };\n"
                        + "});\n</script>");
            case "/static/invite_for_gift.html":
                return send(exchange, "邀请有礼", "<p>我的邀请码 <b id=\"code\"></b></p><p>已邀请 <span id=\"number\"></span> 人，"
                        + "邀请奖励 <span id=\"money\"></span> 元</p><button id=\"cashout\">提现</button> <button id=\"invite\">邀请好友</button>"
                        + " <button id=\"gift\">邀请有礼</button>"
                        + "<script src=\"/cordova.js\"></script><script>\n"
                        + "function toast(e) { cordova.exec(null, null, 'Token', 'showShort', [e && e.msg ? e.msg : String(e)]); }\n"
                        + "document.addEventListener('deviceready', function () {\n"
                        + "  document.getElementById('gift').onclick = function () {\n" // the page as the app's invite bonus, with its withdrawal records
                        + "    cordova.exec(null, toast, 'LJContext', 'openUrl', ['https://api.app.example/static/invite_for_gift.html', '邀请有礼']);\n"
                        + "  };\n"
                        + "  cordova.exec(function (raw) {\n"
                        + "    var reply = JSON.parse(raw);\n"
                        + "    if (reply.msg !== 'success') return toast(reply.msg);\n"
                        + "    ['code', 'number', 'money'].forEach(function (k) { document.getElementById(k).textContent = reply.data[k]; });\n"
                        + "    document.getElementById('cashout').onclick = function () { cordova.exec(null, toast, 'LJContext', 'navCashout', [reply.data.money]); };\n"
                        + "    document.getElementById('invite').onclick = function () {\n"
                        + "      cordova.exec(function () { cordova.exec(null, toast, 'LJContext', 'shareUrl', [reply.data.shareUrl, 'WEIXIN']); },\n"
                        + "        function () { cordova.exec(null, toast, 'LJContext', 'shareUrl', [reply.data.shareUrl]); },\n"
                        + "        'AppAvailability', 'checkAvailability', ['com.tencent.mm']);\n"
                        + "    };\n"
                        + "  }, toast, 'LJRequest', 'post', ['api/user/invite_for_gift', '{}']);\n"
                        + "});\n</script>");
            default:
                return false;
        }
    }

    /** Keeps a complaint sent with the form as the user named in the page's query. */
    private synchronized String complained(Map<String, String> p) {
        Map<String, Object> me = users.get(LJServer.number(p.get("uid")));
        if (me == null) return "<p>请先登录</p>";
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) return "<p>请填写投诉内容</p>";
        Map<String, Object> complaint = LJServer.object("uid", me.get("uid"));
        complaint.put("demandId", LJServer.number(p.get("demandId")));
        complaint.put("content", content);
        complaint.put("recordCreateTime", String.valueOf(System.currentTimeMillis()));
        complaints.add(complaint);
        return "<p>投诉已提交，我们会尽快处理</p>";
    }

    private static String escaped(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static boolean send(HttpExchange exchange, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
        return send(exchange, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> page");
        return true;
    }
}
