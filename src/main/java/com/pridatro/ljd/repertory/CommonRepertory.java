/*
 * Provides general-purpose server calls, including requests to arbitrary URLs, patch checks,
 * unread-message counts and payment orders. The request, get and checkPatch-style methods return
 * the ApiService call as is, while the post and post2list methods also set threading: the network
 * work runs on the io scheduler and results are delivered either on the Android main thread or on
 * io, depending on the overload.
 */
package com.pridatro.ljd.repertory;

import com.pridatro.ljd.entity.OrderTypeEnum;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.model.RecommendWindowModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonRepertory extends Repertory {
    private static CommonRepertory instance;

    /**
     * Creates the shared instance on the first call and hands back the same one afterwards.
     */
    public static CommonRepertory of() {
        if (CommonRepertory.instance == null) {
            synchronized (CommonRepertory.class) {
                CommonRepertory.instance = new CommonRepertory();
            }
        }
        return instance;
    }

    public Observable<String> request(String url, String method, Map<String, String> params) {
        // A null params map is replaced with an empty one so the ApiService call always receives a
        // map.
        if (params == null) {
            params = new HashMap<>();
        }
        // The comparison is case-sensitive: only exactly "post" selects POST, so "POST", "get" or
        // null all go through requestGet.
        if ("post".equals(method)) {
            return this.getApiService().requestPost(url, params);
        } else {
            return this.getApiService().requestGet(url, params);
        }
    }

    public Observable<LYResponse<Map<String, String>>> get(String url, Map<String, String> params) {
        return this.getApiService().get(url, params);
    }

    /**
     * The inner overload already sets io and main-thread scheduling; the later observeOn(io) here
     * overrides the delivery thread, so callers of this overload receive results on an io thread,
     * not the main thread.
     */
    public Observable<LYResponse<Map<String, String>>> post(String url) {
        return post(url, new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public Observable<LYResponse<Map<String, String>>> post(String url, Map<String, String> params) {
        return this.getApiService().post(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LYResponse<Map<String, String>>> post(String url, Object entity) {
        // The entity is flattened into string parameters by Utils.toMap before the POST.
        Map<String,String> map=Utils.toMap(entity);
        return this.getApiService().post(url,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<LYResponse<List<String>>> post2list(String url) {
        // Both post2list overloads run and deliver on io threads, so callers must switch threads
        // themselves before touching views.
        return this.getApiService().post2list(url, new HashMap<>()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public Observable<LYResponse<List<String>>> post2list(String url, Map<String, String> params) {
        return this.getApiService().post2list(url, params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    //检测热更新接口
    public Observable<LYResponse<String>> checkPatch(int versionCode, String urlSuff) {
        return this.getApiService().checkPatch(versionCode, urlSuff);
    }

    //读取所有未读消息
    public Observable<LYResponse<UnreadMessageCount>> getAllUnreadMessageCount() {
        return this.getApiService().getAllUnreadMessageCount();
    }

    //阅读未读信息
    public Observable<LYResponse<Boolean>> readMessage(Integer... keys) {
        // Arrays.asList wraps the varargs array as a fixed-size list; calling with no keys sends
        // an empty list.
        List<Integer> list = Arrays.asList(keys);
        return this.getApiService().readMessage(list);
    }

    //询问是否有推荐的窗口
    public Observable<LYResponse<RecommendWindowModel>> requestRecommendWindow() {
        return this.getApiService().requestRecommendWindow();
    }


    public Observable<LYResponse<PayOrderInfo>> getPayOrderInfo(OrderTypeEnum typeEnum, Object jsonObject) {
        // The enum supplies the order-type value and the payload object is sent as one JSON
        // string.
        return this.getApiService().getPayOrderInfo(typeEnum.getOrderType(), Utils.toJson(jsonObject));
    }

    public Observable<LYResponse<PayOrderInfo>> getPlalyOrderInfo() {
        return null;
    }
}
