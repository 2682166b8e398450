package com.pridatro.ljd.support.videocache.file;

/**
 * {@link FileNameGenerator} is responsible for creation file name for url in cache.
 */
public interface FileNameGenerator {
    /**
     * Maps a source url to the file name used for it in the cache.
     */
    String generate(String url);
}
