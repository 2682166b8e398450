/*
 * Builds the signed request metadata the app sends to its API: OS and app version, the device
 * ANDROID_ID, the stored location, the user id, and a token from HmacSHA256Utils.digest keyed with
 * the class-wide secret. Each builder reads the same SPUtil preferences and puts every signed
 * value into a HashMap. It then passes that map to the digest and copies the values into an OkGo
 * HttpHeaders, with the digest under "token". The stored user secret is signed but never copied
 * into the outgoing headers. Each call reads the clock once, and that one timestamp feeds both the
 * timestamp field and the AESEncrypt device_fingerprint. getWsToken and headers2url produce the
 * same kind of token as a plain map or a query string.
 */
package com.pridatro.ljd.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.runtime.AESEncrypt;
import com.pridatro.ljd.storage.LJContextStorage;
import com.lzy.okgo.model.HttpHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LJHeaderUtils {

    /**
     * Signing key shared by every builder. In methods that declare a local named secret (the user
     * secret), this field must be written LJHeaderUtils.secret. In methods whose local is called
     * user_secret, or that have none, plain secret already means this field.
     */
    private static String secret = "YOUR_API_SIGN_SECRET";

   /**
    * Overload that passes the application as the Context to getLoginRequiredApiHeaders(Context).
    */
   public static HttpHeaders getLoginRequiredApiHeaders(){
       return getLoginRequiredApiHeaders(LJApp.getApplication());
   }

    /**
     * Returns the getHeaders fields plus token as "key=value&" pairs, such as
     * "uid=42&os_type=android&...&". The result has a trailing ampersand, no URL encoding, and
     * follows HashMap iteration order.
     */
    public static String headers2url(){
        HashMap<String, String> headers = new HashMap<>(getHeaders(LJApp.getApplication()));
        // the user secret is only part of the signature, not of the sent parameters
        headers.put("token", HmacSHA256Utils.digest(LJHeaderUtils.secret, headers));
        // This runs only after the digest has been computed, so the token still covers
        // user_secret; moving the removal above the token line would change the token.
        headers.remove("user_secret");
        StringBuffer sb=new StringBuffer();
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            sb.append(key).append("=").append(value).append("&");
        }
        return sb.toString();
    }
    /**
     * Joins any map the same way as headers2url: {a=1} becomes "a=1&", an empty map gives "", and
     * a null value is appended as the text null.
     */
    public static String map2url(Map<String, String> map){
        StringBuffer sb=new StringBuffer();
        for (String key : map.keySet()) {
            String value = map.get(key);
            sb.append(key).append("=").append(value).append("&");
        }
        return sb.toString();
    }

    /**
     * Collects the same ten fields that the login-required headers sign, including user_secret,
     * into a new mutable map; nothing is signed here.
     */
    public static Map<String, String> getHeaders(Context context){
        // Location and identity come from SPUtil with empty-string defaults, so before location is
        // stored or the user logs in these fields hold "" rather than being left out.
        String latitude = (String) SPUtil.get("Latitude", "");
        String longitude = (String) SPUtil.get("Longitude", "");
        // One clock reading per call; every field below that depends on time uses this same value.
        long timestamp = System.currentTimeMillis();
        String secret = SPUtil.getString("user_secret", "");
        String uid = (String) SPUtil.get("user_uid", "");
        String osVersion = "" + Build.VERSION.RELEASE;

        String client_version = APKVersionCodeUtils.getVerName(context);

        String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fingerprint is AESEncrypt.encode of the same timestamp stored under "timestamp", so
        // within one returned map the two values belong together.
        String device_fingerprint= AESEncrypt.encode(LJApp.getContext(), String.valueOf(timestamp));

        HashMap<String, String> map = new HashMap<>();

        map.put("timestamp", "" + timestamp);
        map.put("os_type", "android");
        map.put("os_version", osVersion);
        map.put("client_version", client_version);
        map.put("terminal_uuid", uuid);

        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);
        map.put("uid", uid);
        map.put("user_secret", secret);
        map.put("device_fingerprint", device_fingerprint);
       return map;
    }


    /**
     * Draws length characters from the 62 ASCII letters and digits, using nextInt(62) with a new
     * java.util.Random for each call. For example, randomString(4) could give "aZ3k". A zero or
     * negative length returns an empty string.
     */
    public static String randomString(int length) {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            stringBuffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(
                    random.nextInt("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length())));
        }
        return stringBuffer.toString();
    }

    /**
     * Builds a signed parameter map from the in-memory account instead of SPUtil: timestamp, a
     * 32-character nonce_str, uid and token.
     */
    public static HashMap<String, String> getWsToken(){
        // Requires a stored account with a user object, since getAccount() and getUser() are both
        // dereferenced without checks.
        UserModel account = LJContextStorage.getInstance().getAccount();
        long timestamp = System.currentTimeMillis();
        String secret = account.getUser().getUserSecret();
        // Falls back to the persisted user_secret when the account's copy is null or empty;
        // TextUtils.isEmpty covers both.
        if( TextUtils.isEmpty(secret) ){
            secret = SPUtil.getString("user_secret", "");
        }
        String uid = account.getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("timestamp", "" + timestamp);
        // The random nonce gives each token fresh input even when timestamp, uid and secret are
        // the same for two calls.
        params.put("nonce_str", randomString(32));
        params.put("uid", uid);
        params.put("user_secret", secret);
        // Signed with the class-wide key, which has to be qualified because the local secret holds
        // the user secret.
        String sign = HmacSHA256Utils.digest(LJHeaderUtils.secret, params);

        // the user secret is only part of the signature, not of the sent parameters
        params.put("token", sign);
        params.remove("user_secret");
        return params;
    }

    /**
     * Headers for calls that need a logged-in user. The ten fields of getHeaders are signed, and
     * every field except user_secret is sent, with the digest as token.
     */
    public static HttpHeaders getLoginRequiredApiHeaders(Context context) {

        String latitude = (String) SPUtil.get("Latitude", "");
        String longitude = (String) SPUtil.get("Longitude", "");
        long timestamp = System.currentTimeMillis();
        String secret = SPUtil.getString("user_secret", "");
        String uid = (String) SPUtil.get("user_uid", "");
        // os_type is the fixed text android in both the signed map and the header.
        String os_type = "android";
        String osVersion = "" + Build.VERSION.RELEASE;
        String client_version = APKVersionCodeUtils.getVerName(context);
        String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_fingerprint= AESEncrypt.encode(LJApp.getContext(), String.valueOf(timestamp));

        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", "" + timestamp);
        map.put("os_type", "android");
        map.put("os_version", osVersion);
        map.put("client_version", client_version);
        map.put("terminal_uuid", uuid);
        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);

        map.put("uid", uid);
        map.put("user_secret", secret);
        map.put("device_fingerprint", device_fingerprint);
        // The signing map includes user_secret, which the header list below leaves out.
        String sign = HmacSHA256Utils.digest(LJHeaderUtils.secret, map);
        // Each header copies the exact string that was signed. A new field therefore has to be
        // added to both the map and the headers to be sent and covered by the token.
        HttpHeaders header = new HttpHeaders();
        header.put("uid", uid);
        header.put("timestamp", "" + timestamp);
        header.put("os_type", os_type);
        header.put("os_version", osVersion);
        header.put("client_version", client_version);
        header.put("terminal_uuid", uuid);
        header.put("longitude", "" + longitude);
        header.put("latitude", "" + latitude);
        header.put("token", sign);
        header.put("device_fingerprint", device_fingerprint);
        return header;
    }



    /**
     * Headers for calls made without a logged-in user. There is no uid or user_secret, but phone
     * is both signed and sent, so the token covers that phone value.
     */
    public static HttpHeaders getAnonApiHeaders(Context context,String phone) {
        String latitude = (String) SPUtil.get("Latitude", "");
        String longitude = (String) SPUtil.get("Longitude", "");
        long timestamp = System.currentTimeMillis();
        String os_type = "android";
        String osVersion = "" + Build.VERSION.RELEASE;
        String client_version = APKVersionCodeUtils.getVerName(context);
        String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_fingerprint= AESEncrypt.encode(LJApp.getContext(), String.valueOf(timestamp));


        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", "" + timestamp);
        map.put("os_type", "android");
        map.put("os_version", osVersion);
        map.put("client_version", client_version);
        map.put("terminal_uuid", uuid);
        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);

        map.put("phone", phone);
        map.put("device_fingerprint", device_fingerprint);
        // No local shadows the field here, so secret is the class-wide signing key.
        String sign = HmacSHA256Utils.digest(secret, map);
        HttpHeaders header = new HttpHeaders();
        header.put("timestamp", "" + timestamp);
        header.put("os_type", os_type);
        header.put("os_version", osVersion);
        header.put("client_version", client_version);
        header.put("terminal_uuid", uuid);
        header.put("longitude", "" + longitude);
        header.put("latitude", "" + latitude);
        header.put("token", sign);
        header.put("phone", phone);

        header.put("device_fingerprint", device_fingerprint);
        return header;
    }

    /**
     * This variant still signs uid and user_secret and sends uid. It signs the same ten fields as
     * getLoginRequiredApiHeaders(Context), except that user_secret is read with SPUtil.get and a
     * cast.
     */
    public static HttpHeaders getAnonApiHeaders(Context context) {
        String latitude = (String) SPUtil.get("Latitude", "");
        String longitude = (String) SPUtil.get("Longitude", "");
        String uid = (String) SPUtil.get("user_uid", "");
        String user_secret = (String) SPUtil.get("user_secret", "");

        long timestamp = System.currentTimeMillis();
        String os_type = "android";
        String osVersion = "" + Build.VERSION.RELEASE;
        String client_version = APKVersionCodeUtils.getVerName(context);
        String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_fingerprint= AESEncrypt.encode(LJApp.getContext(), String.valueOf(timestamp));
        HashMap<String, String> map = new HashMap<>();

        map.put("uid", uid);
        map.put("timestamp", "" + timestamp);
        map.put("os_type", "android");
        map.put("os_version", osVersion);
        map.put("client_version", client_version);
        map.put("terminal_uuid", uuid);
        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);
        map.put("user_secret", user_secret);
        map.put("device_fingerprint", device_fingerprint);
        String sign = HmacSHA256Utils.digest(secret, map);
        HttpHeaders header = new HttpHeaders();
        header.put("uid", uid);
        header.put("timestamp", "" + timestamp);
        header.put("os_type", os_type);
        header.put("os_version", osVersion);
        header.put("client_version", client_version);
        header.put("terminal_uuid", uuid);
        header.put("longitude", "" + longitude);
        header.put("latitude", "" + latitude);
        header.put("token", sign);
        header.put("device_fingerprint", device_fingerprint);
        return header;
    }


    /**
     * Same as getLoginRequiredApiHeaders(Context), plus phone, which is signed and sent. The local
     * is named user_secret, so plain secret on the digest line is the class key.
     */
    public static HttpHeaders getLoginRequiredApiHeaders(Context context, String phone){
        String latitude = (String) SPUtil.get("Latitude", "");
        String longitude = (String) SPUtil.get("Longitude", "");
        long timestamp = System.currentTimeMillis();
        String user_secret = SPUtil.getString("user_secret", "");
        String uid = (String) SPUtil.get("user_uid", "");
        String os_type = "android";
        String osVersion = "" + Build.VERSION.RELEASE;
        String client_version = APKVersionCodeUtils.getVerName(context);
        String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_fingerprint= AESEncrypt.encode(LJApp.getContext(), String.valueOf(timestamp));


        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", "" + timestamp);
        map.put("os_type", "android");
        map.put("os_version", osVersion);
        map.put("client_version", client_version);
        map.put("terminal_uuid", uuid);
        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);

        map.put("uid", uid);
        map.put("phone",phone);
        map.put("user_secret", user_secret);
        map.put("device_fingerprint", device_fingerprint);
        String sign = HmacSHA256Utils.digest(secret, map);
        HttpHeaders header = new HttpHeaders();
        header.put("uid", uid);
        header.put("timestamp", "" + timestamp);
        header.put("os_type", os_type);
        header.put("os_version", osVersion);
        header.put("client_version", client_version);
        header.put("terminal_uuid", uuid);
        header.put("longitude", "" + longitude);
        header.put("latitude", "" + latitude);

        header.put("token", sign);
        header.put("phone",phone);
        header.put("device_fingerprint", device_fingerprint);
        return header;
    }

    /**
     * Login-required headers that also sign and send the captcha argument.
     */
    public static HttpHeaders getLoginRequiredApiHeadersForCode(Context context, String captcha) {

        String latitude = (String) SPUtil.get("Latitude", "");
        String longitude = (String) SPUtil.get("Longitude", "");
        long timestamp = System.currentTimeMillis();
        String secret = SPUtil.getString("user_secret", "");
        String uid = (String) SPUtil.get("user_uid", "");
        String os_type = "android";
        String osVersion = "" + Build.VERSION.RELEASE;
        String client_version = APKVersionCodeUtils.getVerName(context);
        String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_fingerprint= AESEncrypt.encode(LJApp.getContext(), String.valueOf(timestamp));

        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", "" + timestamp);
        map.put("os_type", "android");
        map.put("os_version", osVersion);
        map.put("client_version", client_version);
        map.put("terminal_uuid", uuid);

        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);
        map.put("uid", uid);
        map.put("captcha", captcha);
        map.put("user_secret", secret);
        map.put("device_fingerprint", device_fingerprint);

        // The local secret holds the user secret here, so the class key must stay qualified.
        String sign = HmacSHA256Utils.digest(LJHeaderUtils.secret, map);
        HttpHeaders header = new HttpHeaders();
        header.put("uid", uid);
        header.put("timestamp", "" + timestamp);
        header.put("os_type", os_type);
        header.put("os_version", osVersion);
        header.put("client_version", client_version);
        header.put("terminal_uuid", uuid);
        header.put("longitude", "" + longitude);
        header.put("latitude", "" + latitude);
        header.put("token", sign);
        header.put("captcha",captcha);
        header.put("device_fingerprint", device_fingerprint);
        return header;
    }


    /**
     * Login-required headers that sign payPasswd and checkToken and also send both exactly as
     * passed in.
     */
    public static HttpHeaders getLoginRequiredApiHeaders(Context context, String payPasswd, String checkToken){
        String latitude = (String) SPUtil.get("Latitude", "");
        String longitude = (String) SPUtil.get("Longitude", "");
        long timestamp = System.currentTimeMillis();
        String user_secret = SPUtil.getString("user_secret", "");
        String uid = (String) SPUtil.get("user_uid", "");
        String os_type = "android";
        String osVersion = "" + Build.VERSION.RELEASE;
        String client_version = APKVersionCodeUtils.getVerName(context);
        String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_fingerprint= AESEncrypt.encode(LJApp.getContext(), String.valueOf(timestamp));


        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", "" + timestamp);
        map.put("os_type", "android");
        map.put("os_version", osVersion);
        map.put("client_version", client_version);
        map.put("terminal_uuid", uuid);
        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);

        map.put("uid", uid);
        map.put("payPasswd",payPasswd);
        map.put("checkToken",checkToken);
        map.put("user_secret", user_secret);
        map.put("device_fingerprint", device_fingerprint);
        // The local is user_secret, so secret here is the class-wide key.
        String sign = HmacSHA256Utils.digest(secret, map);
        HttpHeaders header = new HttpHeaders();
        header.put("uid", uid);
        header.put("timestamp", "" + timestamp);
        header.put("os_type", os_type);
        header.put("os_version", osVersion);
        header.put("client_version", client_version);
        header.put("terminal_uuid", uuid);
        header.put("longitude", "" + longitude);
        header.put("latitude", "" + latitude);

        header.put("token", sign);
        header.put("payPasswd",payPasswd);
        header.put("checkToken",checkToken);
        header.put("device_fingerprint", device_fingerprint);
        return header;
    }




    /**
     * Signs and sends only timestamp, device, location and fingerprint fields, with no uid, user
     * secret or extra argument.
     */
    public static HttpHeaders getOtherLoginHeaders(Context context) {

        String latitude = (String) SPUtil.get("Latitude", "");
        String longitude = (String) SPUtil.get("Longitude", "");
        long timestamp = System.currentTimeMillis();
        String os_type = "android";
        String osVersion = "" + Build.VERSION.RELEASE;
        String client_version = APKVersionCodeUtils.getVerName(context);
        String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_fingerprint= AESEncrypt.encode(LJApp.getContext(), String.valueOf(timestamp));

        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", "" + timestamp);
        map.put("os_type", "android");
        map.put("os_version", osVersion);
        map.put("client_version", client_version);
        map.put("terminal_uuid", uuid);

        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);
        map.put("device_fingerprint", device_fingerprint);

        String sign = HmacSHA256Utils.digest(secret, map);
        HttpHeaders header = new HttpHeaders();
        header.put("timestamp", "" + timestamp);
        header.put("os_type", os_type);
        header.put("os_version", osVersion);
        header.put("client_version", client_version);
        header.put("terminal_uuid", uuid);
        header.put("longitude", "" + longitude);
        header.put("latitude", "" + latitude);

        header.put("token", sign);
        header.put("device_fingerprint", device_fingerprint);
        return header;
    }



    /**
     * Login-required headers with fid added to both the signed map and the headers.
     */
    public static HttpHeaders getFriendLoginRequiredApiHeaders(Context context, String fid){
        String latitude = (String) SPUtil.get("Latitude", "");
        String longitude = (String) SPUtil.get("Longitude", "");
        long timestamp = System.currentTimeMillis();
        String user_secret = SPUtil.getString("user_secret", "");
        String uid = (String) SPUtil.get("user_uid", "");
        String os_type = "android";
        String osVersion = "" + Build.VERSION.RELEASE;
        String client_version = APKVersionCodeUtils.getVerName(context);
        String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_fingerprint= AESEncrypt.encode(LJApp.getContext(), String.valueOf(timestamp));


        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", "" + timestamp);
        map.put("os_type", "android");
        map.put("os_version", osVersion);
        map.put("client_version", client_version);
        map.put("terminal_uuid", uuid);
        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);

        map.put("uid", uid);
        map.put("user_secret", user_secret);
        map.put("fid", fid);

        map.put("device_fingerprint", device_fingerprint);
        String sign = HmacSHA256Utils.digest(secret, map);
        HttpHeaders header = new HttpHeaders();
        header.put("uid", uid);
        header.put("timestamp", "" + timestamp);
        header.put("os_type", os_type);
        header.put("os_version", osVersion);
        header.put("client_version", client_version);
        header.put("terminal_uuid", uuid);
        header.put("longitude", "" + longitude);
        header.put("latitude", "" + latitude);

        header.put("token", sign);
        header.put("fid",fid);
        header.put("device_fingerprint", device_fingerprint);
        return header;
    }




    /**
     * Same as getFriendLoginRequiredApiHeaders, but the extra signed and sent value is applyId.
     */
    public static HttpHeaders getFriendOKLoginRequiredApiHeaders(Context context, String applyId){
        String latitude = (String) SPUtil.get("Latitude", "");
        String longitude = (String) SPUtil.get("Longitude", "");
        long timestamp = System.currentTimeMillis();
        String user_secret = SPUtil.getString("user_secret", "");
        String uid = (String) SPUtil.get("user_uid", "");
        String os_type = "android";
        String osVersion = "" + Build.VERSION.RELEASE;
        String client_version = APKVersionCodeUtils.getVerName(context);
        String uuid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_fingerprint= AESEncrypt.encode(LJApp.getContext(), String.valueOf(timestamp));


        HashMap<String, String> map = new HashMap<>();
        map.put("timestamp", "" + timestamp);
        map.put("os_type", "android");
        map.put("os_version", osVersion);
        map.put("client_version", client_version);
        map.put("terminal_uuid", uuid);
        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);

        map.put("uid", uid);
        map.put("user_secret", user_secret);
        map.put("applyId", applyId);

        map.put("device_fingerprint", device_fingerprint);
        String sign = HmacSHA256Utils.digest(secret, map);
        HttpHeaders header = new HttpHeaders();
        header.put("uid", uid);
        header.put("timestamp", "" + timestamp);
        header.put("os_type", os_type);
        header.put("os_version", osVersion);
        header.put("client_version", client_version);
        header.put("terminal_uuid", uuid);
        header.put("longitude", "" + longitude);
        header.put("latitude", "" + latitude);

        header.put("token", sign);
        header.put("applyId",applyId);
        header.put("device_fingerprint", device_fingerprint);
        return header;
    }
}
