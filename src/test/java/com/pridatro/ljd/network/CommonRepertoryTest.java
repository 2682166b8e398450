/*
 * Checks how CommonRepertory.of().request builds calls. Before each test a MockWebServer starts,
 * its URL goes into the ljd.server property and user_uid is stored as "7"; afterwards the property
 * is cleared and the server shut down. Two responses are queued and taken in order, so the first
 * recorded request belongs to the first call.
 */
package com.pridatro.ljd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.pridatro.ljd.repertory.CommonRepertory;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CommonRepertoryTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        System.setProperty("ljd.server", server.url("/").toString());
        SPUtil.put("user_uid", "7");
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("ljd.server");
        server.shutdown();
    }

    @Test
    public void requestSendsFormOrQueryWithLoginHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"msg\":\"success\",\"data\":1}"));
        server.enqueue(new MockResponse().setBody("{\"msg\":\"success\",\"data\":2}"));
        Map<String, String> params = new HashMap<>();
        params.put("postId", "9");

        // blockingFirst waits for the response body, so both calls have finished before the
        // recorded requests are read.
        String posted = CommonRepertory.of().request("api/v2/post/like", "post", params).blockingFirst();
        String got = CommonRepertory.of().request("/api/v2/post/like", "POST", params).blockingFirst();

        assertEquals("{\"msg\":\"success\",\"data\":1}", posted);
        assertEquals("{\"msg\":\"success\",\"data\":2}", got);
        RecordedRequest first = server.takeRequest();
        assertEquals("POST", first.getMethod());
        // The path given without a leading slash and the one given with it reach the same server
        // path.
        assertEquals("/api/v2/post/like", first.getPath());
        // The first call sends the params as a form body, while the second carries them in the
        // query string of a GET.
        assertEquals("postId=9", first.getBody().readUtf8());
        // The uid header comes from the stored user_uid. The token is checked only for being
        // present and non-empty.
        assertEquals("7", first.getHeader("uid"));
        assertNotNull(first.getHeader("token"));
        RecordedRequest second = server.takeRequest();
        assertEquals("GET", second.getMethod());
        assertEquals("/api/v2/post/like?postId=9", second.getPath());
        assertFalse(second.getHeader("token").isEmpty());
    }
}
