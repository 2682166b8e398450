package com.pridatro.ljd.support.videocache.headers;

import java.util.Map;

/**
 * Inject headers for request to source.
 */
public interface HeaderInjector {
    /**
     * Returns the headers to add to the request made for this url.
     */
    Map<String, String> addHeaders(String url);
}
