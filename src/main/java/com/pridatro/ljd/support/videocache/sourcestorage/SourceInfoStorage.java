/*
 * Declares a store of SourceInfo keyed by URL, with lookup, saving and a release step.
 */
package com.pridatro.ljd.support.videocache.sourcestorage;

import com.pridatro.ljd.support.videocache.SourceInfo;

/**
 * Contract for storing sources.
 */
public interface SourceInfoStorage {
    SourceInfo get(String url);

    void put(String url, SourceInfo sourceInfo);

    void release();
}
