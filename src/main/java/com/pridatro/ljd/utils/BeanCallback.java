package com.pridatro.ljd.utils;

import com.google.gson.Gson;
import com.lzy.okgo.callback.Callback;
import com.pridatro.ljd.app.LJApp;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkGo callback that maps the whole reply body onto the given bean class with Gson and hands it
 * to onSuccess on the main thread. A failed request or an unreadable body goes to onError,
 * which tells the user.
 */
public abstract class BeanCallback<T> implements Callback<T> {
    private final Class<T> clazz;

    public BeanCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        return new Gson().fromJson(response.body().string(), clazz);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        onSuccess(response.body(), response.getRawCall(), response.getRawResponse());
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        Throwable error = response.getException();
        onError(response.getRawCall(), response.getRawResponse(),
                error instanceof Exception ? (Exception) error : new Exception(error));
    }

    public abstract void onSuccess(T bean, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Applog.e(e);
        LJApp.showToast("网络请求失败");
    }
}
