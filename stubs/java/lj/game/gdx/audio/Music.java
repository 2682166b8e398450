/* Stand-in for libGDX's Music, as repackaged under lj.game.gdx (no registry serves it): a streamed
   track (Gdx.audio.newMusic gives one over android.media.MediaPlayer). stop() rewinds to the start;
   after dispose() the object does nothing. */
package lj.game.gdx.audio;

/**
 * libGDX's Music also declares pause, volume, pan, position and completion-listener methods, and
 * extends Disposable; this stub has none of these.
 */
public interface Music {
    void play();

    void stop();

    boolean isPlaying();

    void setLooping(boolean looping);

    void dispose();
}
