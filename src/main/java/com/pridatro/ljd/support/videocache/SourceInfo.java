/*
 * An immutable record: its three final fields are set once in the constructor and never change
 * afterwards.
 */
package com.pridatro.ljd.support.videocache;

/**
 * What is known of a cached source: its url, length in bytes and mime type.
 */
public class SourceInfo {
    public final String url;
    public final long length;
    public final String mime;

    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
