/*
 * Builds the header sets that the app's OkGo requests carry, each ending in a token that
 * HmacSHA256Utils.digest computes over the same values. Every builder follows one path. It reads
 * the cached Latitude and Longitude, and for signed-in calls the user_uid and user_secret, through
 * SPUtil. It takes one clock reading, the OS release, the app version name and the device's
 * ANDROID_ID, then adds any caller-supplied fields. It fills a HashMap with these values, signs
 * the map with the shared key, and copies the same strings plus the token into an HttpHeaders.
 * Nothing is kept between calls, so each call yields a fresh timestamp and token; the only shared
 * state is the values stored through SPUtil and the isDebug flag.
 */
package com.pridatro.ljd.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;

/**
 * All members are static, so callers need no instance. Builders differ only in which stored values
 * and caller fields they sign and send. The common seven are timestamp, os_type, os_version,
 * client_version, terminal_uuid, longitude and latitude.
 */
public class HttpHeaderUtils {

    /**
     * Gates the Log.e blocks in every builder. When it is true, each call logs its inputs under
     * the tag "tag", printing *** in place of the user secret.
     */
    private static boolean isDebug = false;

    /**
     * 登录必须的
     */
    public static HttpHeaders getLoginRequiredApiHeaders(Context context) {
        // The cast assumes the stored location was saved as a String. A value stored as another
        // type would throw ClassCastException here, before any header is built.
        String sLatitude = (String) SPUtil.get("Latitude", "");
        String sLongitude = (String) SPUtil.get("Longitude", "");
        // The clock is read once and the same value goes into both the signed map and the header.
        // With timeMillis 1234, both get "1234", so the sent timestamp always equals the signed
        // one.
        long timeMillis = System.currentTimeMillis();
        // Key for the HMAC, and the same literal appears in every builder here. Changing it in one
        // builder but not the others would leave those builders signing with a different key.
        String secret = "HMAC_SECRET_PLACEHOLDER";
        String user_secret = SPUtil.getString("user_secret","");
        String uid = (String) SPUtil.get("user_uid", "");
        String android_version = "" + Build.VERSION.RELEASE;
        String app_version = APKVersionCodeUtils.getVerName(context);
        // Settings.System.getString returns null when nothing is stored under the name. Such a
        // null goes into the map as is, because no + "" is applied to this value.
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);

        // HashMap keeps no insertion order, so the order of these puts does not decide the order
        // in which fields reach the digest; any ordering is left to HmacSHA256Utils.digest.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("timestamp", timeMillis + "");
        requestParams.put("os_type", "android");
        requestParams.put("os_version", android_version);
        requestParams.put("client_version", app_version);
        requestParams.put("terminal_uuid", ANDROID_ID);
        // The + "" turns a null stored value into the text "null", which is then signed and sent.
        // A stored "120.5" passes through unchanged into both the map and the header.
        requestParams.put("longitude", sLongitude + "");
        requestParams.put("latitude", sLatitude + "");
        //注意：API中非uid+user_secret参数的变量都需要加入此处
        requestParams.put("uid", uid);
        // user_secret is signed here but never copied into the headers below. Only the token
        // derived from it travels with the request.
        requestParams.put("user_secret", user_secret);
        // The token is the only output that depends on the key; every other header is a plain copy
        // of a map entry.
        String token = HmacSHA256Utils.digest(secret, requestParams);

        if (isDebug) {
            Log.e("tag", "getLoginRequiredApiHeaders用户标识----->***");
            Log.e("tag", "getLoginRequiredApiHeaders时间搓----->" + timeMillis);
            Log.e("tag", "getLoginRequiredApiHeaders用户ID----->" + uid);
            Log.e("tag", "getLoginRequiredApiHeadersandroid版本----->" + android_version);
            Log.e("tag", "getLoginRequiredApiHeaders应用版本----->" + app_version);
            Log.e("tag", "getLoginRequiredApiHeadersandroidid----->" + ANDROID_ID);
            Log.e("tag", "getLoginRequiredApiHeaders经度----->" + sLatitude);
            Log.e("tag", "getLoginRequiredApiHeaders纬度----->" + sLongitude);
            Log.e("tag", "上下文----->" + context);
        }

        // The headers repeat every signed entry except user_secret, using the same String objects,
        // and then add the token. A header edited after signing would no longer be the value the
        // token was computed over.
        HttpHeaders headers = new HttpHeaders();
        headers.put("uid", uid);
        headers.put("timestamp", timeMillis + "");
        headers.put("os_type", "android");
        headers.put("os_version", android_version);
        headers.put("client_version", app_version);
        headers.put("terminal_uuid", ANDROID_ID);
        headers.put("longitude", sLongitude + "");
        headers.put("latitude", sLatitude + "");
        headers.put("token", token);

        return headers;
    }

    /**
     * Variant that reads no uid or user_secret. The caller's phone is both signed and sent, so the
     * token covers that number together with the device, time and location fields.
     */
    public static HttpHeaders getAnonApiHeaders(Context context,String phone) {
        String sLatitude = (String) SPUtil.get("Latitude", "");
        String sLongitude = (String) SPUtil.get("Longitude", "");
        long timeMillis = System.currentTimeMillis();
        String secret = "HMAC_SECRET_PLACEHOLDER";
        String android_version = "" + Build.VERSION.RELEASE;
        String app_version = APKVersionCodeUtils.getVerName(context);
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("timestamp", timeMillis + "");
        requestParams.put("os_type", "android");
        requestParams.put("os_version", android_version);
        requestParams.put("client_version", app_version);
        requestParams.put("terminal_uuid", ANDROID_ID);
        requestParams.put("longitude", sLongitude + "");
        requestParams.put("latitude", sLatitude + "");
        //注意：API中非uid+user_secret参数的变量都需要加入此处
        requestParams.put("phone",phone);
        String token = HmacSHA256Utils.digest(secret, requestParams);

        if (isDebug) {
            Log.e("tag", "时间搓----->" + timeMillis);
            Log.e("tag", "android版本----->" + android_version);
            Log.e("tag", "应用版本----->" + app_version);
            Log.e("tag", "androidid----->" + ANDROID_ID);
            Log.e("tag", "getAnonApiHeaders经度----->" + sLatitude);
            Log.e("tag", "getAnonApiHeaders纬度----->" + sLongitude);
            // The phone is logged in full when isDebug is on, while the secret-bearing builders
            // print *** for the user secret.
            Log.e("tag", "电话号码----->" + phone);
            Log.e("tag", "上下文----->" + context);
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("timestamp", timeMillis + "");
        headers.put("os_type", "android");
        headers.put("os_version", android_version);
        headers.put("client_version", app_version);
        headers.put("terminal_uuid", ANDROID_ID);
        headers.put("longitude", sLongitude + "");
        headers.put("latitude", sLatitude + "");
        headers.put("token", token);
        // The phone header is added after the token. Its value is the same one that went into the
        // signed map.
        headers.put("phone",phone);
        return headers;
    }

    /**
     * Unlike the phone overload of the same name, this one reads and signs uid and user_secret.
     * For the same stored values it yields the same nine headers, built the same way, as
     * getLoginRequiredApiHeaders(Context).
     */
    public static HttpHeaders getAnonApiHeaders(Context context) {
        String sLatitude = (String) SPUtil.get("Latitude", "");
        String sLongitude = (String) SPUtil.get("Longitude", "");
        String uid = (String) SPUtil.get("user_uid", "");
        // The user secret is read with SPUtil.get and a String cast here, whereas the other
        // builders use SPUtil.getString for the same key. A non-String stored value would
        // therefore throw here.
        String userSecret = (String) SPUtil.get("user_secret", "");
        long timeMillis = System.currentTimeMillis();
        String secret = "HMAC_SECRET_PLACEHOLDER";
        String android_version = "" + Build.VERSION.RELEASE;
        String app_version = APKVersionCodeUtils.getVerName(context);
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("uid", uid);
        requestParams.put("timestamp", timeMillis + "");
        requestParams.put("os_type", "android");
        requestParams.put("os_version", android_version);
        requestParams.put("client_version", app_version);
        requestParams.put("terminal_uuid", ANDROID_ID);
        requestParams.put("longitude", sLongitude + "");
        requestParams.put("latitude", sLatitude + "");
        //注意：API中非uid+user_secret参数的变量都需要加入此处
        requestParams.put("user_secret", userSecret);
        String token = HmacSHA256Utils.digest(secret, requestParams);

        if (isDebug) {
            Log.e("tag", "用户ID----->" + uid);
            Log.e("tag", "时间搓----->" + timeMillis);
            Log.e("tag", "android版本----->" + android_version);
            Log.e("tag", "应用版本----->" + app_version);
            Log.e("tag", "androidid----->" + ANDROID_ID);
            Log.e("tag", "getAnonApiHeaders经度----->" + sLatitude);
            Log.e("tag", "getAnonApiHeaders纬度----->" + sLongitude);
            Log.e("tag", "user_secret----->***");
            Log.e("tag", "上下文----->" + context);
        }

        HttpHeaders headers = new HttpHeaders();
        // If no user has been stored, uid is whatever SPUtil returns for a missing user_uid key,
        // with "" passed as the default. That value is signed and sent as is.
        headers.put("uid", uid);
        headers.put("timestamp", timeMillis + "");
        headers.put("os_type", "android");
        headers.put("os_version", android_version);
        headers.put("client_version", app_version);
        headers.put("terminal_uuid", ANDROID_ID);
        headers.put("longitude", sLongitude + "");
        headers.put("latitude", sLatitude + "");
        headers.put("token", token);

        return headers;
    }

    /**
     * Signed-in variant carrying a phone. uid, phone and user_secret join the common seven in the
     * digest, and uid, phone and the token are sent.
     */
    public static HttpHeaders getLoginRequiredApiHeaders(Context context,String phone){
        String sLatitude = (String) SPUtil.get("Latitude", "");
        String sLongitude = (String) SPUtil.get("Longitude", "");
        long timeMillis = System.currentTimeMillis();
        String secret = "HMAC_SECRET_PLACEHOLDER";
        String user_secret = SPUtil.getString("user_secret","");
        String uid = (String) SPUtil.get("user_uid", "");
        String android_version = "" + Build.VERSION.RELEASE;
        String app_version = APKVersionCodeUtils.getVerName(context);
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("timestamp", timeMillis + "");
        requestParams.put("os_type", "android");
        requestParams.put("os_version", android_version);
        requestParams.put("client_version", app_version);
        requestParams.put("terminal_uuid", ANDROID_ID);
        requestParams.put("longitude", sLongitude + "");
        requestParams.put("latitude", sLatitude + "");
        //注意：API中非uid+user_secret参数的变量都需要加入此处
        requestParams.put("uid", uid);
        // phone is signed under the key phone, matching the header name used below.
        requestParams.put("phone",phone);
        requestParams.put("user_secret", user_secret);
        String token = HmacSHA256Utils.digest(secret, requestParams);

        if (isDebug) {
            Log.e("tag", "用户标识----->***");
            Log.e("tag", "时间搓----->" + timeMillis);
            Log.e("tag", "用户ID----->" + uid);
            Log.e("tag", "android版本----->" + android_version);
            Log.e("tag", "应用版本----->" + app_version);
            Log.e("tag", "androidid----->" + ANDROID_ID);
            Log.e("tag", "getLoginRequiredApiHeaders经度----->" + sLatitude);
            Log.e("tag", "getLoginRequiredApiHeaders纬度----->" + sLongitude);
            Log.e("tag", "上下文----->" + context);
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("uid", uid);
        headers.put("timestamp", timeMillis + "");
        headers.put("os_type", "android");
        headers.put("os_version", android_version);
        headers.put("client_version", app_version);
        headers.put("terminal_uuid", ANDROID_ID);
        headers.put("longitude", sLongitude + "");
        headers.put("latitude", sLatitude + "");
        headers.put("token", token);
        // phone is the tenth header, after uid, the common seven and the token.
        headers.put("phone",phone);
        return headers;
    }

    /**
     * Same flow as the signed-in phone variant, but the extra caller value is captcha. It is
     * signed and sent under that key.
     */
    public static HttpHeaders getLoginRequiredApiHeadersForCode(Context context,String captcha){
        String sLatitude = (String) SPUtil.get("Latitude", "");
        String sLongitude = (String) SPUtil.get("Longitude", "");
        long timeMillis = System.currentTimeMillis();
        String secret = "HMAC_SECRET_PLACEHOLDER";
        String user_secret = SPUtil.getString("user_secret","");
        String uid = (String) SPUtil.get("user_uid", "");
        String android_version = "" + Build.VERSION.RELEASE;
        String app_version = APKVersionCodeUtils.getVerName(context);
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("timestamp", timeMillis + "");
        requestParams.put("os_type", "android");
        requestParams.put("os_version", android_version);
        requestParams.put("client_version", app_version);
        requestParams.put("terminal_uuid", ANDROID_ID);
        requestParams.put("longitude", sLongitude + "");
        requestParams.put("latitude", sLatitude + "");
        //注意：API中非uid+user_secret参数的变量都需要加入此处
        requestParams.put("uid", uid);
        // A null captcha reaches the map unchanged, because no + "" is applied to caller values.
        requestParams.put("captcha",captcha);
        requestParams.put("user_secret", user_secret);
        String token = HmacSHA256Utils.digest(secret, requestParams);

        if (isDebug) {
            Log.e("tag", "用户标识----->***");
            Log.e("tag", "时间搓----->" + timeMillis);
            Log.e("tag", "用户ID----->" + uid);
            Log.e("tag", "android版本----->" + android_version);
            Log.e("tag", "应用版本----->" + app_version);
            Log.e("tag", "androidid----->" + ANDROID_ID);
            Log.e("tag", "getLoginRequiredApiHeadersForCode经度----->" + sLatitude);
            Log.e("tag", "getLoginRequiredApiHeadersForCode纬度----->" + sLongitude);
            Log.e("tag", "上下文----->" + context);
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("uid", uid);
        headers.put("timestamp", timeMillis + "");
        headers.put("os_type", "android");
        headers.put("os_version", android_version);
        headers.put("client_version", app_version);
        headers.put("terminal_uuid", ANDROID_ID);
        headers.put("longitude", sLongitude + "");
        headers.put("latitude", sLatitude + "");
        headers.put("token", token);
        // captcha is sent in clear next to the token that covers it.
        headers.put("captcha",captcha);

        return headers;
    }
    /**
     * 登录必须的
     */
    public static HttpHeaders getLoginRequiredApiHeaders(Context context,String payPasswd,String checkToken){
        // Signed-in variant for two caller values, payPasswd and checkToken. Both go into the
        // digest and both are also sent as plain headers, so the token covers them but does not
        // conceal them.
        String sLatitude = (String) SPUtil.get("Latitude", "");
        String sLongitude = (String) SPUtil.get("Longitude", "");
        long timeMillis = System.currentTimeMillis();
        String secret = "HMAC_SECRET_PLACEHOLDER";
        String user_secret = SPUtil.getString("user_secret","");
        String uid = (String) SPUtil.get("user_uid", "");
        String android_version = "" + Build.VERSION.RELEASE;
        String app_version = APKVersionCodeUtils.getVerName(context);
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("timestamp", timeMillis + "");
        requestParams.put("os_type", "android");
        requestParams.put("os_version", android_version);
        requestParams.put("client_version", app_version);
        requestParams.put("terminal_uuid", ANDROID_ID);
        requestParams.put("longitude", sLongitude + "");
        requestParams.put("latitude", sLatitude + "");
        //注意：API中非uid+user_secret参数的变量都需要加入此处
        requestParams.put("uid", uid);
        requestParams.put("payPasswd",payPasswd);
        // Both caller values are put before user_secret. Because the map is a HashMap, that order
        // has no effect on the map's contents.
        requestParams.put("checkToken",checkToken);
        requestParams.put("user_secret", user_secret);
        String token = HmacSHA256Utils.digest(secret, requestParams);

        if (isDebug) {
            Log.e("tag", "用户标识----->***");
            Log.e("tag", "时间搓----->" + timeMillis);
            Log.e("tag", "用户ID----->" + uid);
            Log.e("tag", "android版本----->" + android_version);
            Log.e("tag", "应用版本----->" + app_version);
            Log.e("tag", "androidid----->" + ANDROID_ID);
            Log.e("tag", "getLoginRequiredApiHeaders经度----->" + sLatitude);
            Log.e("tag", "getLoginRequiredApiHeaders纬度----->" + sLongitude);
            Log.e("tag", "上下文----->" + context);
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("uid", uid);
        headers.put("timestamp", timeMillis + "");
        headers.put("os_type", "android");
        headers.put("os_version", android_version);
        headers.put("client_version", app_version);
        headers.put("terminal_uuid", ANDROID_ID);
        headers.put("longitude", sLongitude + "");
        headers.put("latitude", sLatitude + "");
        headers.put("token", token);
        // payPasswd and checkToken are copied into the headers exactly as they were signed.
        headers.put("payPasswd",payPasswd);
        headers.put("checkToken",checkToken);

        return headers;
    }

    /**
     * Builds the smallest set: only the common seven fields are signed, with no uid, user_secret
     * or caller value. The token therefore depends only on the clock, the device, the app version
     * and the cached location.
     */
    public static HttpHeaders getOtherLoginHeaders(Context context) {
        String sLatitude = (String) SPUtil.get("Latitude", "");
        String sLongitude = (String) SPUtil.get("Longitude", "");
        long timeMillis = System.currentTimeMillis();
        String secret = "HMAC_SECRET_PLACEHOLDER";
        String android_version = "" + Build.VERSION.RELEASE;
        String app_version = APKVersionCodeUtils.getVerName(context);
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("timestamp", timeMillis + "");
        requestParams.put("os_type", "android");
        requestParams.put("os_version", android_version);
        requestParams.put("client_version", app_version);
        requestParams.put("terminal_uuid", ANDROID_ID);
        requestParams.put("longitude", sLongitude + "");
        requestParams.put("latitude", sLatitude + "");
        // Because no user value enters the map, two calls within the same millisecond on one
        // device with unchanged location give identical tokens.
        String token = HmacSHA256Utils.digest(secret, requestParams);

        if (isDebug) {
            Log.e("tag", "时间搓----->" + timeMillis);
            Log.e("tag", "android版本----->" + android_version);
            Log.e("tag", "应用版本----->" + app_version);
            Log.e("tag", "androidid----->" + ANDROID_ID);
            Log.e("tag", "getOtherLoginHeaders经度----->" + sLatitude);
            Log.e("tag", "getOtherLoginHeaders纬度----->" + sLongitude);
            Log.e("tag", "上下文----->" + context);
        }

        HttpHeaders headers = new HttpHeaders();
        headers.put("timestamp", timeMillis + "");
        headers.put("os_type", "android");
        headers.put("os_version", android_version);
        headers.put("client_version", app_version);
        headers.put("terminal_uuid", ANDROID_ID);
        headers.put("longitude", sLongitude + "");
        headers.put("latitude", sLatitude + "");
        headers.put("token", token);

        return headers;
    }

    /**
     * Signed-in variant for a request about another user. The caller's useruid is signed and sent
     * under the key fid, while the uid header still carries the user_uid read from storage.
     */
    public static HttpHeaders getFriendLoginRequiredApiHeaders(Context context,String useruid) {
        String sLatitude = (String) SPUtil.get("Latitude", "");
        String sLongitude = (String) SPUtil.get("Longitude", "");
        long timeMillis = System.currentTimeMillis();
        String secret = "HMAC_SECRET_PLACEHOLDER";
        String user_secret = SPUtil.getString("user_secret","");
        String uid = (String) SPUtil.get("user_uid", "");
        String android_version = "" + Build.VERSION.RELEASE;
        String app_version = APKVersionCodeUtils.getVerName(context);
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("timestamp", timeMillis + "");
        requestParams.put("os_type", "android");
        requestParams.put("os_version", android_version);
        requestParams.put("client_version", app_version);
        requestParams.put("terminal_uuid", ANDROID_ID);
        requestParams.put("longitude", sLongitude + "");
        requestParams.put("latitude", sLatitude + "");
        //注意：API中非uid+user_secret参数的变量都需要加入此处
        requestParams.put("uid", uid);
        requestParams.put("user_secret", user_secret);
        // fid is put after user_secret. The map holds both, but only fid is copied into the
        // headers.
        requestParams.put("fid", useruid);
        String token = HmacSHA256Utils.digest(secret, requestParams);

        if (isDebug) {
            Log.e("tag", "用户标识----->***");
            Log.e("tag", "时间搓----->" + timeMillis);
            Log.e("tag", "用户ID----->" + uid);
            Log.e("tag", "android版本----->" + android_version);
            Log.e("tag", "应用版本----->" + app_version);
            Log.e("tag", "androidid----->" + ANDROID_ID);
            Log.e("tag", "getFriendLoginRequiredApiHeaders经度----->" + sLatitude);
            Log.e("tag", "getFriendLoginRequiredApiHeaders纬度----->" + sLongitude);
            Log.e("tag", "uid----->" + useruid);
            Log.e("tag", "上下文----->" + context);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("uid", uid);
        headers.put("timestamp", timeMillis + "");
        headers.put("os_type", "android");
        headers.put("os_version", android_version);
        headers.put("client_version", app_version);
        headers.put("terminal_uuid", ANDROID_ID);
        headers.put("longitude", sLongitude + "");
        headers.put("latitude", sLatitude + "");
        headers.put("token", token);
        // fid is sent in the same form as signed; a null useruid is passed on unchanged.
        headers.put("fid", useruid);
        return headers;
    }

    /**
     * Same as getFriendLoginRequiredApiHeaders except that useruid is signed and sent under
     * applyId instead of fid. Picking the wrong builder changes which field name the request
     * carries.
     */
    public static HttpHeaders getFriendOKLoginRequiredApiHeaders(Context context,String useruid) {
        String sLatitude = (String) SPUtil.get("Latitude", "");
        String sLongitude = (String) SPUtil.get("Longitude", "");
        long timeMillis = System.currentTimeMillis();
        String secret = "HMAC_SECRET_PLACEHOLDER";
        String user_secret = SPUtil.getString("user_secret","");
        String uid = (String) SPUtil.get("user_uid", "");
        String android_version = "" + Build.VERSION.RELEASE;
        String app_version = APKVersionCodeUtils.getVerName(context);
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.System.ANDROID_ID);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("timestamp", timeMillis + "");
        requestParams.put("os_type", "android");
        requestParams.put("os_version", android_version);
        requestParams.put("client_version", app_version);
        requestParams.put("terminal_uuid", ANDROID_ID);
        requestParams.put("longitude", sLongitude + "");
        requestParams.put("latitude", sLatitude + "");
        //注意：API中非uid+user_secret参数的变量都需要加入此处
        requestParams.put("uid", uid);
        requestParams.put("user_secret", user_secret);
        // applyId replaces fid. The other signed entries are the same as in
        // getFriendLoginRequiredApiHeaders.
        requestParams.put("applyId", useruid);
        String token = HmacSHA256Utils.digest(secret, requestParams);

        if (isDebug) {
            Log.e("tag", "用户标识----->***");
            Log.e("tag", "时间搓----->" + timeMillis);
            Log.e("tag", "用户ID----->" + uid);
            Log.e("tag", "android版本----->" + android_version);
            Log.e("tag", "应用版本----->" + app_version);
            Log.e("tag", "androidid----->" + ANDROID_ID);
            Log.e("tag", "getFriendOKLoginRequiredApiHeaders经度----->" + sLatitude);
            Log.e("tag", "getFriendOKLoginRequiredApiHeaders纬度----->" + sLongitude);
            Log.e("tag", "uid----->" + useruid);
            Log.e("tag", "上下文----->" + context);
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("uid", uid);
        headers.put("timestamp", timeMillis + "");
        headers.put("os_type", "android");
        headers.put("os_version", android_version);
        headers.put("client_version", app_version);
        headers.put("terminal_uuid", ANDROID_ID);
        headers.put("longitude", sLongitude + "");
        headers.put("latitude", sLatitude + "");
        headers.put("token", token);
        // applyId is the last header. It holds the same useruid string that was signed.
        headers.put("applyId", useruid);
        return headers;
    }

}
