/*
 * Replacement for Qiniu's storage, which the replacement server stands in for: it signs upload
 * tokens, answers the Qiniu SDK's zone query with this server's own address as the upload host,
 * takes form uploads and block uploads (mkblk, bput, mkfile) under a valid token, and serves each
 * file back under its key, whatever image host the app put in front of it.
 */
package ljdserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class FileHost {
    static final String BUCKET = "ljd";
    static final String DEFAULT_AVATAR = "default_avatar.png";
    /** A medal held, and one not yet held. */
    static final String MEDAL = "medal.png";
    static final String MEDAL_GRAY = "medal_gray.png";
    /** The code a challenge's share poster carries (a plain placeholder, no real QR code). */
    static final String SHARE_CODE = "share_code.png";
    /** The card the invite share shows (a plain placeholder, as the share code). */
    static final String INVITE_CARD = "invite_card.png";
    /** The official challenge's banner, and its template video: a short clip of one solid colour shipped with the server. */
    static final String BANNER = "official_banner.png";
    /** The public welfare event's picture. */
    static final String WELFARE_PICTURE = "welfare.png";
    static final String TEMPLATE_VIDEO = "official_template.mp4";
    static final long TOKEN_LIFETIME_S = 24 * 60 * 60;

    private final Gson gson = new Gson();
    /** A fresh key pair per start: the SDK caches its zone answer per access key. */
    private final String accessKey = UUID.randomUUID().toString().replace("-", "");
    private final byte[] secretKey = new byte[32];
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();

    FileHost() {
        new SecureRandom().nextBytes(secretKey);
        files.put(DEFAULT_AVATAR, placeholder(0x9E9E9E));
        files.put(MEDAL, placeholder(0xF5B400));
        files.put(MEDAL_GRAY, placeholder(0xD6D6D6));
        files.put(SHARE_CODE, placeholder(0x212121));
        files.put(INVITE_CARD, placeholder(0xE53935));
        files.put(BANNER, placeholder(0x1E88E5));
        files.put(WELFARE_PICTURE, placeholder(0x43A047));
        try {
            files.put(TEMPLATE_VIDEO, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server", TEMPLATE_VIDEO)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain disc of that colour: the avatar new users get is grey, a medal gold. */
    private static byte[] placeholder(int color) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(color));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** An upload token as Qiniu's SDK reads it: accessKey:sign:policy, the policy naming the bucket and a deadline. */
    String uploadToken() {
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("scope", BUCKET);
        policy.put("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_S);
        String encoded = base64(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return accessKey + ":" + sign(encoded) + ":" + encoded;
    }

    /** The stored file under that key, or null. */
    byte[] file(String key) {
        return files.get(key);
    }

    /** Answers the request if it is one of the storage's; false leaves it to the API. */
    boolean handle(HttpExchange exchange, String path, byte[] body) throws IOException {
        String method = exchange.getRequestMethod();
        if ("GET".equals(method)) {
            if ("/v2/query".equals(path)) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                Map<String, Object> hosts = new LinkedHashMap<>();
                hosts.put("main", new ArrayList<>(Collections.singletonList(host)));
                hosts.put("backup", new ArrayList<>());
                Map<String, Object> up = new LinkedHashMap<>();
                for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) up.put(kind, hosts);
                Map<String, Object> zone = new LinkedHashMap<>();
                zone.put("ttl", 86400);
                zone.put("up", up);
                reply(exchange, 200, zone);
                return true;
            }
            if (path.startsWith("/api/")) return false;
            byte[] file = files.get(path.substring(1));
            if (file == null) return refuse(exchange, 404, "no such file");
            String type = URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            send(exchange, 200, file);
            System.out.println("GET " + path + " -> file");
            return true;
        }
        if (!"POST".equals(method)) return false;
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("/".equals(path) && contentType != null && contentType.startsWith("multipart/form-data")) {
            Map<String, byte[]> form = multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            byte[] file = form.get("file");
            // A form upload with no key is refused with 400 here, while Qiniu's form upload
            // accepts a missing key and names the file by its content hash.
            String key = form.containsKey("key") ? text(form.get("key")) : null;
            if (file == null || key == null) return refuse(exchange, 400, "file or key missing");
            if (!valid(form.containsKey("token") ? text(form.get("token")) : null)) return refuse(exchange, 401, "bad token");
            return stored(exchange, key, file);
        }
        if (!(path.startsWith("/mkblk/") || path.startsWith("/bput/") || path.startsWith("/mkfile/"))) return false;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !valid(authorization.replaceFirst("^UpToken ", ""))) return refuse(exchange, 401, "bad token");
        String[] parts = path.split("/");
        if (path.startsWith("/mkfile/")) {
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (String ctx : text(body).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx);
                if (block == null) return refuse(exchange, 701, "block missing: " + ctx);
                block.writeTo(file);
            }
            if (file.size() != Long.parseLong(parts[2])) return refuse(exchange, 400, "size mismatch");
            String key = null;
            for (int i = 3; i + 1 < parts.length; i += 2) {
                if ("key".equals(parts[i])) key = text(Base64.getUrlDecoder().decode(parts[i + 1]));
            }
            // Without a key segment the file is stored under a random UUID, while Qiniu names such
            // a file by its content hash.
            return stored(exchange, key == null ? UUID.randomUUID().toString() : key, file.toByteArray());
        }
        String ctx;
        if (path.startsWith("/mkblk/")) {
            ctx = UUID.randomUUID().toString();
            blocks.put(ctx, new ByteArrayOutputStream());
        } else {
            ctx = parts[2];
            ByteArrayOutputStream block = blocks.get(ctx);
            if (block == null || block.size() != Long.parseLong(parts[3])) return refuse(exchange, 701, "wrong block or offset");
        }
        ByteArrayOutputStream block = blocks.get(ctx);
        // A block of any size is accepted here, while Qiniu caps each block at 4 MB.
        block.write(body);
        CRC32 crc = new CRC32();
        crc.update(body);
        // Only ctx, checksum, crc32 and offset are returned, while Qiniu's block answer also
        // carries the upload host and the ctx's expiry time.
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ctx", ctx);
        answer.put("checksum", hash(body));
        answer.put("crc32", crc.getValue());
        answer.put("offset", block.size());
        reply(exchange, 200, answer);
        return true;
    }

    private boolean stored(HttpExchange exchange, String key, byte[] file) throws IOException {
        files.put(key, file);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("key", key);
        answer.put("hash", hash(file));
        reply(exchange, 200, answer);
        System.out.println("upload " + key + " (" + file.length + " bytes)");
        return true;
    }

    /** A token this host signed, before its deadline. */
    private boolean valid(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        // Only the access key, the signature and the deadline are checked here, while Qiniu also
        // checks the policy's scope against the target bucket.
        if (parts.length != 3 || !accessKey.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) return false;
        Map<?, ?> policy = gson.fromJson(text(Base64.getUrlDecoder().decode(parts[2])), Map.class);
        return ((Number) policy.get("deadline")).longValue() > System.currentTimeMillis() / 1000;
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This is the plain URL-safe Base64 of the SHA-1 digest, while Qiniu's etag puts a one-byte
     * prefix before the digest, so the two values differ for the same data.
     */
    private static String hash(byte[] data) {
        try {
            return base64(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary.replace("\"", "")))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String data = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), data.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private boolean refuse(HttpExchange exchange, int status, String error) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", error);
        reply(exchange, status, answer);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + error);
        return true;
    }

    private void reply(HttpExchange exchange, int status, Object answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        send(exchange, status, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static String text(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
