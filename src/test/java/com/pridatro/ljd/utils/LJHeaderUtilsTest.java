/*
 * Checks the two request-header builders, the signed-in one and the anonymous one. The signed-in
 * set must carry the stored uid and location plus a device fingerprint, and the anonymous set must
 * carry the given phone and no uid. Both sets must carry a token. expectedToken rebuilds that
 * token from the very headers the builder returned, so every header the builder adds is covered
 * without the test naming it. The login test also signs with a second user secret, to show that
 * the stored secret is signed even though it is never sent.
 */
package com.pridatro.ljd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.lzy.okgo.model.HttpHeaders;
import com.pridatro.ljd.app.LJApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class LJHeaderUtilsTest {

    /** HMAC-SHA256 in hex over the sent headers but the token, plus the user secret, as k=v&... by key. */
    private static String expectedToken(HttpHeaders headers, String userSecret) throws Exception {
        // TreeMap keeps the keys in String order, so {uid=42, os_type=android} is signed as
        // "os_type=android&uid=42". Working on a copy leaves the headers under test untouched.
        Map<String, String> fields = new TreeMap<>(headers.headersMap);
        // The token cannot sign itself, so it is dropped before the text is built.
        fields.remove("token");
        // A null secret, as in the anonymous case, leaves the user_secret pair out of the signed
        // text entirely.
        if (userSecret != null) fields.put("user_secret", userSecret);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // The '&' goes only between pairs, so the text has no leading or trailing separator.
            if (text.length() > 0) text.append('&');
            text.append(field.getKey()).append('=').append(field.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("YOUR_API_SIGN_SECRET".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        // Each MAC byte becomes two lowercase hex digits; %02x prints a negative byte as its
        // unsigned value, so the 32-byte HMAC-SHA256 gives 64 characters.
        for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    @Test
    public void loginHeadersNameTheUserAndSignWithTheHiddenSecret() throws Exception {
        // The location is stored under "Latitude" and is expected back in the "latitude" header.
        SPUtil.put("user_uid", "42");
        SPUtil.put("user_secret", "s3cret");
        SPUtil.put("Latitude", "30.5");
        HttpHeaders headers = LJHeaderUtils.getLoginRequiredApiHeaders(LJApp.getApplication());

        assertEquals("42", headers.headersMap.get("uid"));
        assertEquals("android", headers.headersMap.get("os_type"));
        assertEquals("30.5", headers.headersMap.get("latitude"));
        assertFalse(headers.headersMap.containsKey("user_secret"));
        // Only non-emptiness is checked, because the fingerprint's value depends on the device.
        assertFalse(headers.headersMap.get("device_fingerprint").isEmpty());
        String token = headers.headersMap.get("token");
        assertEquals(expectedToken(headers, "s3cret"), token);
        // A token that differs under another secret shows the stored secret takes part in the
        // signature.
        assertNotEquals(expectedToken(headers, "other"), token);
    }

    @Test
    public void anonymousHeadersCarryThePhoneInsideTheSignature() throws Exception {
        HttpHeaders headers = LJHeaderUtils.getAnonApiHeaders(LJApp.getApplication(), "13800000000");

        assertEquals("13800000000", headers.headersMap.get("phone"));
        assertFalse(headers.headersMap.containsKey("uid"));
        // Here no user secret is signed, but the phone is, because it is one of the sent headers.
        assertEquals(expectedToken(headers, null),
                headers.headersMap.get("token"));
    }
}
