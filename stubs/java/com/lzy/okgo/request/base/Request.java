/*
 * Stand-in for OkGo 3.x's request base: collects headers and parameters, runs the call on
 * OkHttp's dispatcher and answers the callback on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder build();

    /** The callback names the type that it reads the reply into. */
    public <C> void execute(final Callback<C> callback) {
        okhttp3.Request.Builder builder = build();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // The call runs once, with no retry; OkGo's own requests retry a failed call, three times
        // by default.
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<C>(null, e, call, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    C body = callback.convertResponse(response);
                    deliver(callback, new Response<>(body, null, call, response), true);
                } catch (Throwable e) {
                    deliver(callback, new Response<C>(null, e, call, response), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <C> void deliver(final Callback<C> callback, final Response<C> response, final boolean success) {
        // Only onSuccess or onError is called here, on the main thread; OkGo itself also calls the
        // callback's onStart before the request and onFinish after it.
        MAIN.post(() -> {
            if (success) callback.onSuccess(response);
            else callback.onError(response);
        });
    }
}
