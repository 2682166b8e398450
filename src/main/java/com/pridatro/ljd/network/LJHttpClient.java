/*
 * Builds one process-wide Retrofit ApiService over an OkHttp client with two interceptors: SERVER
 * first rewrites the request's scheme, host and port when a server override is set, then the
 * second adds the login headers. getInstance creates the client lazily under a lock, and
 * getApiService hands out the single ApiService. routeUploadZone applies the same SERVER rewrite
 * to the Qiniu zone lookup client by reflection and does not depend on the singleton.
 */
package com.pridatro.ljd.network;

import com.lzy.okgo.model.HttpHeaders;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.Client;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit client of ApiService: every call carries the login headers of LJHeaderUtils.
 * String replies come through as text, the rest is read with Gson.
 */
public class LJHttpClient {
    /**
     * Created on the first getInstance call and never replaced.
     */
    private static LJHttpClient instance;
    private final ApiService apiService;

    /**
     * The setting that points the app at a server of its own: when the system property
     * "ljd.server" holds a base URL (e.g. http://127.0.0.1:8080), every request goes there, its
     * path and query kept (a '|', which Qiniu's image chains such as url2watermark's use and the
     * JDK's HTTP server refuses raw, is sent escaped); the hosts named in the code stay as they are.
     */
    public static final Interceptor SERVER = chain -> {
        // Read on every request, so changing the property takes effect on the next call without
        // rebuilding any client.
        String server = System.getProperty("ljd.server");
        Request request = chain.request();
        // Unset or empty leaves the request untouched.
        if (server == null || server.isEmpty()) return chain.proceed(request);
        // HttpUrl.get throws IllegalArgumentException on text that is not a valid http or https
        // URL, which fails the request.
        HttpUrl target = HttpUrl.get(server);
        HttpUrl.Builder to = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port());
        // The encoded query is set again with '|' replaced by %7C, so a query a|b goes out as
        // a%7Cb; other characters pass through as already encoded.
        if (request.url().encodedQuery() != null) to.encodedQuery(request.url().encodedQuery().replace("|", "%7C"));
        HttpUrl url = to.build();
        return chain.proceed(request.newBuilder().url(url).build());
    };

    /**
     * Qiniu's SDK asks its zone server which host takes the uploads, through a client of its own.
     * That client gets the SERVER setting too, so with the setting given the server names itself
     * as the upload host and keeps the files.
     */
    public static void routeUploadZone() {
        try {
            // Looks up private fields by name: the zone's client and that client's OkHttpClient; a
            // renamed field throws NoSuchFieldException, which ends in the IllegalStateException
            // below.
            Field zoneClient = AutoZone.class.getDeclaredField("client");
            Field okHttp = Client.class.getDeclaredField("httpClient");
            zoneClient.setAccessible(true);
            okHttp.setAccessible(true);
            // Reads the client held by the shared AutoZone.autoZone instance.
            Object client = zoneClient.get(AutoZone.autoZone);
            OkHttpClient http = (OkHttpClient) okHttp.get(client);
            // The contains check makes repeat calls a no-op, so SERVER is added once; newBuilder
            // keeps the existing settings and interceptors, and the built client replaces the old
            // one in the field.
            if (!http.interceptors().contains(SERVER)) okHttp.set(client, http.newBuilder().addInterceptor(SERVER).build());
        } catch (ReflectiveOperationException e) {
            // Reflection failures become one unchecked exception type for the caller.
            throw new IllegalStateException(e);
        }
    }

    private LJHttpClient() {
        // Interceptor order matters: SERVER runs first, so the header step sees the rewritten URL.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(SERVER)
                .addInterceptor(chain -> {
                    // Headers are fetched per request, so a login or logout changes the next
                    // call's headers without rebuilding the client; header() replaces any
                    // same-named header the call already set.
                    HttpHeaders headers = LJHeaderUtils.getLoginRequiredApiHeaders(LJApp.getApplication());
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                        request.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // The base URL gets a trailing '/' because Retrofit rejects one without it; Scalars is
        // added before Gson so String return types get the raw body, since Gson would accept every
        // type.
        apiService = new Retrofit.Builder()
                .baseUrl(Api.IP + "/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so concurrent first calls build only one client.
     */
    public static synchronized LJHttpClient getInstance() {
        if (instance == null) {
            instance = new LJHttpClient();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
