package com.pridatro.ljd.support.videocache.sourcestorage;

import com.pridatro.ljd.support.videocache.SourceInfo;

/**
 * Stores nothing. Descendant that does nothing and returns no values.
 */
public class NoSourceInfoStorage implements SourceInfoStorage {
    /**
     * Every url reads as unknown; put and release discard everything.
     */
    @Override
    public SourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
    }

    @Override
    public void release() {
    }
}
