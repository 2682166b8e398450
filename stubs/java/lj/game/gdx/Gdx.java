/* Stand-in for the app's repackaged libGDX entry point (lj.game.gdx.Gdx, libGDX under the app's
   own package), which no registry serves. In libGDX a backend sets these fields; here they start
   out set to small Android implementations: Gdx.audio plays Music through MediaPlayer and Sound
   through SoundPool, and Gdx.files resolves internal paths against the app's assets (falling back
   to a file path). The application Context is found through ActivityThread.currentApplication(),
   so no setup call is needed. */
package lj.game.gdx;

import android.content.Context;

public final class Gdx {
    public static Audio audio = new Audio();
    public static Files files = new Files();

    private Gdx() {
    }

    /** The running application, or null when there is none. */
    static Context appContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
