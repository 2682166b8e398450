/* Part of the RongCloud IMLib stand-in (see RongIMClient): RongCloud's service cannot be had, so
 * when the setting ljd.server names the app's replacement server, the connected user's messages
 * travel through it. Sent messages are posted to <server>/api/rong/send; a thread asks
 * <server>/api/rong/receive for the messages addressed to the user after the last one it got, from
 * the first on, and hands them to RongIMClient.receiveMessage on the main thread. */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

final class ServerRelay implements RongIMClient.MessageTransport {
    private static final String TAG = "ServerRelay";
    private static final long POLL_MS = 200;

    final String server;
    final String userId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile boolean running = true;

    ServerRelay(String server, String userId) {
        this.server = server.endsWith("/") ? server : server + "/";
        this.userId = userId;
        Thread receiver = new Thread(this::receive, "rong-relay-" + userId);
        receiver.setDaemon(true);
        receiver.start();
    }

    void stop() {
        running = false;
        sender.shutdown();
    }

    @Override
    public void send(Message message) {
        MessageContent content = message.getContent();
        String objectName = content.getClass().getAnnotation(MessageTag.class).value();
        String form = "conversationType=" + message.getConversationType().name()
                + "&targetId=" + encode(message.getTargetId())
                + "&objectName=" + encode(objectName)
                + "&content=" + encode(new String(content.encode(), StandardCharsets.UTF_8))
                + "&sentTime=" + message.getSentTime();
        sender.execute(() -> {
            try {
                call("api/rong/send", form);
            } catch (Exception e) {
                Log.e(TAG, "send failed", e);
            }
        });
    }

    private void receive() {
        long after = 0;
        while (running) {
            try {
                JSONArray messages = new JSONObject(call("api/rong/receive?after=" + after, null)).getJSONArray("data");
                for (int i = 0; i < messages.length() && running; i++) {
                    JSONObject m = messages.getJSONObject(i);
                    after = Math.max(after, m.getLong("seq"));
                    MessageContent content = RongIMClient.getInstance().decodeMessageContent(m.getString("objectName"),
                            m.getString("content").getBytes(StandardCharsets.UTF_8));
                    if (content == null) continue;
                    Message message = Message.obtain(m.getString("targetId"),
                            Conversation.ConversationType.valueOf(m.getString("conversationType")), content);
                    message.setSenderUserId(m.getString("senderUserId"));
                    message.setSentTime(m.getLong("sentTime"));
                    message.setUId(m.getString("uid"));
                    mainHandler.post(() -> {
                        if (running) RongIMClient.getInstance().receiveMessage(message);
                    });
                }
            } catch (Exception e) {
                Log.w(TAG, "receive failed: " + e);
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A request as the user, with a form body when given; returns the answer's text. */
    private String call(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(5000);
        connection.setRequestProperty("uid", userId);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
