/*
 * Parses LYResponse JSON with plain Gson and checks its helpers. Success holds only for msg
 * exactly "success", where case matters and a refusal keeps its message. isEmpty depends on the
 * kind of data, and a DataExt payload is unwrapped by getData and getExt. The anonymous TypeToken
 * subclasses keep the generic type so Gson can build the nested data.
 */
package com.pridatro.ljd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.network.response.LYResponse;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class LYResponseTest {
    private final Gson gson = new Gson();

    /**
     * Takes a TypeToken so that Gson receives the full generic type and not the erased class.
     */
    private <T> LYResponse<T> parse(String json, TypeToken<LYResponse<T>> type) {
        return gson.fromJson(json, type.getType());
    }

    @Test
    public void onlyMsgSuccessCountsAsSuccess() {
        assertTrue(parse("{\"msg\":\"success\",\"data\":true}", new TypeToken<LYResponse<Boolean>>() {}).isSuccess());
        LYResponse<Boolean> refused = parse("{\"msg\":\"密码错误\",\"data\":false}", new TypeToken<LYResponse<Boolean>>() {});
        assertFalse(refused.isSuccess());
        assertEquals("密码错误", refused.getMessage());
        assertFalse(parse("{\"msg\":\"Success\"}", new TypeToken<LYResponse<Boolean>>() {}).isSuccess());
    }

    @Test
    public void emptinessFollowsTheDataKind() {
        assertTrue(parse("{\"msg\":\"success\",\"data\":[]}", new TypeToken<LYResponse<List<String>>>() {}).isEmpty());
        assertFalse(parse("{\"msg\":\"success\",\"data\":[\"a\"]}", new TypeToken<LYResponse<List<String>>>() {}).isEmpty());
        // An empty JSON object counts as empty, just like an empty array.
        assertTrue(parse("{\"msg\":\"success\",\"data\":{}}", new TypeToken<LYResponse<Map<String, String>>>() {}).isEmpty());
        // A missing data field also counts as empty.
        assertTrue(parse("{\"msg\":\"success\"}", new TypeToken<LYResponse<List<String>>>() {}).isEmpty());
    }

    @Test
    public void dataExtIsUnwrapped() {
        LYResponse<com.pridatro.ljd.network.response.DataExt<List<String>, Integer>> response = parse(
                "{\"msg\":\"success\",\"data\":{\"data\":[\"x\",\"y\"],\"ext\":7}}",
                new TypeToken<LYResponse<com.pridatro.ljd.network.response.DataExt<List<String>, Integer>>>() {});
        // getData returns the inner list rather than the DataExt wrapper, and getExt returns its
        // ext, here 7.
        List<String> data = response.getData();
        Integer ext = response.getExt();
        assertEquals(2, data.size());
        assertEquals(Integer.valueOf(7), ext);
    }
}
