/* Stand-in for libGDX's Files, as repackaged under lj.game.gdx (no registry serves it): hands out
   handles for internal files, i.e. paths inside the app's assets. */
package lj.game.gdx;

import lj.game.gdx.files.FileHandle;

public class Files {
    public FileHandle internal(String path) {
        return new FileHandle(path);
    }
}
