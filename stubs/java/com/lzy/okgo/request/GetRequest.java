/* Stand-in for OkGo 3.x's GetRequest: parameters go into the query. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        HttpUrl.Builder query = HttpUrl.get(url.trim()).newBuilder();
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) query.addQueryParameter(param.getKey(), value);
        }
        return new okhttp3.Request.Builder().url(query.build()).get();
    }
}
