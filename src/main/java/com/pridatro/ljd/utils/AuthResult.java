package com.pridatro.ljd.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result of an Alipay authorization (AuthTask.authV2): the map holds "resultStatus", "result"
 * and "memo"; "result" is an &-joined list of key=value pairs such as success, auth_code,
 * result_code, alipay_open_id and user_id. Missing values read as "", never null.
 */
public class AuthResult {

    private String resultStatus = "";
    private String result = "";
    private String memo = "";
    private String resultCode = "";
    private String authCode = "";
    private String alipayOpenId = "";
    private String userId = "";

    /**
     * @param removeBrackets strip the double quotes Alipay may put around each value of "result"
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = value;
            } else if (TextUtils.equals(key, "result")) {
                result = value;
            } else if (TextUtils.equals(key, "memo")) {
                memo = value;
            }
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = stripQuotes(value);
            }
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
                default:
                    break;
            }
        }
    }

    private static String stripQuotes(String value) {
        String v = value;
        if (v.startsWith("\"")) {
            v = v.substring(1);
        }
        if (v.endsWith("\"")) {
            v = v.substring(0, v.length() - 1);
        }
        return v;
    }

    /** "9000" success, "6001" cancelled, "6002" network error, "4000" Alipay error. */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    /** "200" when the authorization was granted. */
    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}";
    }
}
