/*
 * Wraps an OkHttp WebSocket and forwards its events to one OnWSListener. Callers chain
 * newWebSocket(), url(), listener() and then connect(), since connect() builds its request from
 * the stored url. The WebSocket object arrives only in onOpen, which keeps it for sendMessage and
 * disconnect and sets the connected flag. onClosed and onFailure both clear that flag and report
 * to the listener as onClosed.
 */
package com.pridatro.ljd.network;

import android.support.annotation.Nullable;

import com.pridatro.ljd.utils.Applog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.http.RealResponseBody;

public class LJWSClient extends WebSocketListener {

    private OnWSListener mOnWSListener;

    /**
     * 设置读超时时间.
     */
    private static final long READ_TIME_OUT = 15000;

    // WebSocket Server Domain
    public static String WS_HOST = "https://api.example".replace("http://", "ws://");

    /**
     * On message callback
     */
    public interface OnWSListener {

        /**
         * Message received
         *
         * @param message message JSON
         */
        void onMessage(String message);


        /**
         * connected.
         */
        void onConnected();

        /**
         * closed
         */
        void onClosed();
    }

    // Socket url
    private String url;

    // Web socket connection state
    private boolean mConnected;

    /**
     * Null until the first onOpen, so sendMessage works only after the connection has opened.
     */
    private WebSocket mWebSocket;

    /**
     * new instance.
     */
    public static LJWSClient newWebSocket() {
        return new LJWSClient();
    }


    /**
     * 设置链接的地址.
     *
     */
    public LJWSClient url(String api) {
        // For example, api "chat" yields WS_HOST followed by "/chat". This must be called before
        // connect().
        url = WS_HOST + "/" + api;
        return this;
    }

    /**
     * send message
     *
     * @param json json message
     */
    public void sendMessage(String json) {
        mWebSocket.send(json);
    }

    /**
     * cancel connection.
     */
    public void disconnect() {
        if (mWebSocket == null) return;
        mWebSocket.cancel();
    }

    /**
     * connect to socket server
     */
    public LJWSClient connect() {
        // A previously opened socket is cancelled first. The field keeps the old socket until the
        // next onOpen replaces it.
        if (mWebSocket != null) {
            disconnect();
        }
        // Uses a read timeout of 15000 ms (15 seconds) plus the LJHttpClient.SERVER interceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(LJHttpClient.SERVER)
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();


        Request request = new Request.Builder().url(url).build();
        client.newWebSocket(request, this);
        // shutdown() lets work already handed to the executor finish but refuses new tasks. Since
        // each connect() builds a fresh client, this only retires that client's threads.
        client.dispatcher().executorService().shutdown();
        return this;
    }

    /**
     * Connection success.
     */
    @Override
    public void onOpen(final WebSocket webSocket, Response response) {
        // The flag and socket are set before notifying, so isConnected() and sendMessage() already
        // work inside onConnected().
        mConnected = true;
        mWebSocket = webSocket;
        if (mOnWSListener != null) {
            mOnWSListener.onConnected();
        }
    }

    /**
     * Message handle
     *
     */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (mOnWSListener != null) {
            mOnWSListener.onMessage(text);
        }
    }

    /**
     * Server started closing; answer it so onClosed follows.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // 1000 is the WebSocket normal-closure status code.
        webSocket.close(1000, null);
    }

    /**
     * Connection closed
     *
     */
    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        mConnected = false;
        if (mOnWSListener != null) {
            mOnWSListener.onClosed();
        }
    }

    /**
     * onFailed
     *
     * @param webSocket
     * @param t         error
     * @param response
     */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        try {
            // A null response, such as when no HTTP reply arrived, makes this read throw. The
            // catch prints the exception, and the listener is still notified below.
            RealResponseBody body = (RealResponseBody) response.body();
            String msg = new String(body.source().readByteArray(), "UTF8");
            Applog.e(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mConnected = false;
        if (mOnWSListener != null) {
            // Failures reach the listener as onClosed, so it cannot tell them apart from a normal
            // close.
            mOnWSListener.onClosed();
        }
    }

    /**
     * Web socket is connected.
     */
    public boolean isConnected() {
        return mConnected;
    }


    /**
     * @param onWSListener listener
     */
    public LJWSClient listener(OnWSListener onWSListener) {
        mOnWSListener = onWSListener;
        return this;
    }
}
