/* Stand-in for Luban (top.zibin:Luban), which no registry serves: compresses one image file
   through android.graphics.Bitmap (sampled decode, EXIF rotation, JPEG) into the context cache dir,
   off the main thread. Files no bigger than ignoreBy KB are handed back unchanged. The listener is
   called on the main thread. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Luban {
    /**
     * A cached pool lets several launches compress at once, whereas Luban queues them on
     * AsyncTask's serial executor, one after another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger COUNTER = new AtomicInteger();
    /** Longest side the decoded bitmap is sampled down towards. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private File file;
        private int ignoreKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final File source = file;
            final OnCompressListener l = listener;
            post(() -> {
                if (l != null) l.onStart();
            });
            EXECUTOR.execute(() -> {
                try {
                    File out = compress(source);
                    post(() -> {
                        if (l != null) l.onSuccess(out);
                    });
                } catch (final Throwable e) {
                    post(() -> {
                        if (l != null) l.onError(e);
                    });
                }
            });
        }

        private void post(Runnable r) {
            main.post(r);
        }

        private File compress(File source) throws IOException {
            if (source == null || !source.isFile()) {
                throw new IOException("image file does not exist: " + source);
            }
            if (source.length() <= ignoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                throw new IOException("not a decodable image: " + source);
            }
            int longest = Math.max(opts.outWidth, opts.outHeight);
            int sample = 1;
            // Doubles while the next halving still leaves at least MAX_SIDE: a 5000 px side gives
            // sample 2 (2500 px), since 5000 / 4 = 1250 is below 1280. Luban's own size rule also
            // weighs the aspect ratio.
            while (longest / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
            if (bitmap == null) {
                throw new IOException("could not decode " + source);
            }
            int degrees = exifRotation(source);
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (rotated != bitmap) bitmap.recycle();
                bitmap = rotated;
            }
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                // Always JPEG here; Luban can keep PNG transparency through setFocusAlpha, which
                // this builder lacks.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                    throw new IOException("JPEG encoding failed for " + source);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private static int exifRotation(File f) {
            try {
                int o = new ExifInterface(f.getAbsolutePath())
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (o == ExifInterface.ORIENTATION_ROTATE_90) return 90;
                if (o == ExifInterface.ORIENTATION_ROTATE_180) return 180;
                if (o == ExifInterface.ORIENTATION_ROTATE_270) return 270;
            } catch (IOException ignored) {
            }
            return 0;
        }
    }
}
