package com.pridatro.ljd.support.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * {@link DiskUsage} which does not limit cache size
 */
public class UnlimitedDiskUsage implements DiskUsage {

    /**
     * Nothing is recorded or deleted, so the cache is never trimmed.
     */
    @Override
    public void touch(File file) throws IOException {
        // do nothing
    }
}
