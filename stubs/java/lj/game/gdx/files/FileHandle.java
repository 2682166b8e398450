/* Stand-in for libGDX's FileHandle, as repackaged under lj.game.gdx (no registry serves it): an
   internal file, i.e. a path relative to the app's assets. As in libGDX, an internal path that is
   not an asset is also looked up as a plain file path. */
package lj.game.gdx.files;

import java.io.File;

public class FileHandle {
    private final String path;

    public FileHandle(String path) {
        this.path = path;
    }

    /** The path inside the assets (or on disk). */
    public String path() {
        return path;
    }

    /** The path as a java.io.File, for the fallback outside the assets. */
    public File file() {
        return new File(path);
    }

    @Override
    public String toString() {
        return path;
    }
}
