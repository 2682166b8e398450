/* Stand-in for libGDX's Sound, as repackaged under lj.game.gdx (no registry serves it): a short
   effect (Gdx.audio.newSound gives one over android.media.SoundPool). play() starts it once, as
   soon as it has loaded. */
package lj.game.gdx.audio;

public interface Sound {
    /**
     * Returns nothing here, whereas libGDX's Sound.play() returns a long id for the playing
     * instance.
     */
    void play();
}
