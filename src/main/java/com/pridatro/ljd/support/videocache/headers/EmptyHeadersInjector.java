/*
 * Supplies no extra request headers: every call returns a new empty map, whatever the URL.
 */
package com.pridatro.ljd.support.videocache.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * Inject nothing.
 */
public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }
}
