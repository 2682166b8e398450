/* Stand-in for libGDX's Audio, as repackaged under lj.game.gdx (no registry serves it). Music plays
   through android.media.MediaPlayer, Sound through one shared android.media.SoundPool; both load
   from the app's assets, or from a file path when the asset does not exist. A file that cannot be
   loaded (or no running application) gives a silent Music/Sound and a log line instead of an
   exception. Call from the main thread. */
package lj.game.gdx;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lj.game.gdx.audio.Music;
import lj.game.gdx.audio.Sound;
import lj.game.gdx.files.FileHandle;

public class Audio {
    private static final String TAG = "Gdx.audio";

    private SoundPool soundPool;
    private final Map<String, Integer> soundIds = new HashMap<>();
    private final Set<Integer> loadedSounds = new HashSet<>();
    private final Set<Integer> pendingPlays = new HashSet<>();

    public Music newMusic(FileHandle file) {
        Context context = Gdx.appContext();
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            AssetFileDescriptor afd = openAsset(context, file);
            if (afd != null) {
                try {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
            } else {
                player.setDataSource(file.file().getAbsolutePath());
            }
            player.prepare();
            return new PlayerMusic(player);
        } catch (Exception e) {
            Log.w(TAG, "Cannot load music " + file + ": " + e);
            if (player != null) {
                player.release();
            }
            return new PlayerMusic(null);
        }
    }

    public Sound newSound(FileHandle file) {
        // Sounds are cached by path, so a second newSound for the same file reuses the sample id
        // already in the pool, whereas libGDX's Android backend loads the file into its SoundPool
        // again on every call.
        Integer id = soundIds.get(file.path());
        if (id == null) {
            id = load(file);
            if (id > 0) {
                soundIds.put(file.path(), id);
            }
        }
        return new PoolSound(id);
    }

    private int load(FileHandle file) {
        Context context = Gdx.appContext();
        try {
            AssetFileDescriptor afd = openAsset(context, file);
            if (afd != null) {
                try {
                    return pool().load(afd, 1);
                } finally {
                    afd.close();
                }
            }
            File f = file.file();
            if (f.isFile()) {
                return pool().load(f.getAbsolutePath(), 1);
            }
            Log.w(TAG, "Sound not found: " + file);
        } catch (Exception e) {
            Log.w(TAG, "Cannot load sound " + file + ": " + e);
        }
        return 0;
    }

    /** The asset at the handle's path, or null when there is no such asset. */
    private static AssetFileDescriptor openAsset(Context context, FileHandle file) {
        if (context == null) {
            return null;
        }
        try {
            return context.getAssets().openFd(file.path());
        } catch (IOException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private SoundPool pool() {
        // The pool is created lazily, on the first sound load, with a fixed limit of four streams,
        // whereas libGDX's Android backend creates it when the audio module starts and takes the
        // stream limit from the application configuration.
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(4)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build())
                        .build();
            } else {
                soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
            }
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                if (status != 0) {
                    pendingPlays.remove(sampleId);
                    return;
                }
                loadedSounds.add(sampleId);
                if (pendingPlays.remove(sampleId)) {
                    pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            });
        }
        return soundPool;
    }

    private final class PoolSound implements Sound {
        private final int id;

        PoolSound(int id) {
            this.id = id;
        }

        @Override
        public void play() {
            if (id <= 0 || soundPool == null) {
                return;
            }
            if (loadedSounds.contains(id)) {
                soundPool.play(id, 1f, 1f, 1, 0, 1f);
            } else {
                // A play that comes before the sample has finished loading is queued, and the load
                // listener starts it once loading succeeds, whereas libGDX's Android sound calls
                // SoundPool.play straight away, which plays nothing until loading is done. Since
                // pendingPlays is a set, several early plays of one sample turn into a single
                // play.
                pendingPlays.add(id);
            }
        }
    }

    private static final class PlayerMusic implements Music {
        private MediaPlayer player;

        PlayerMusic(MediaPlayer player) {
            this.player = player;
        }

        @Override
        public void play() {
            if (player == null) {
                return;
            }
            try {
                if (!player.isPlaying()) {
                    player.start();
                }
            } catch (IllegalStateException e) {
                Log.w(TAG, "play: " + e);
            }
        }

        @Override
        public void stop() {
            if (player == null) {
                return;
            }
            try {
                if (player.isPlaying()) {
                    player.pause();
                }
                player.seekTo(0);
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop: " + e);
            }
        }

        @Override
        public boolean isPlaying() {
            if (player == null) {
                return false;
            }
            try {
                return player.isPlaying();
            } catch (IllegalStateException e) {
                return false;
            }
        }

        @Override
        public void setLooping(boolean looping) {
            if (player == null) {
                return;
            }
            try {
                player.setLooping(looping);
            } catch (IllegalStateException e) {
                Log.w(TAG, "setLooping: " + e);
            }
        }

        @Override
        public void dispose() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
