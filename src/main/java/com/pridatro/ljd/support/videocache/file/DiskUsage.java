package com.pridatro.ljd.support.videocache.file;

import java.io.File;
import java.io.IOException;

/**
 * {@link DiskUsage} is responsible for controlling cache size
 */
public interface DiskUsage {

    /**
     * Touches file so that it is accounted in disk usage.
     *
     * @param file file to be touched and accounted in disk usage
     * @throws IOException if any error occurs
     */
    void touch(File file) throws IOException;
}
