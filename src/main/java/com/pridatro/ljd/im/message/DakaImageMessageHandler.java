/*
 * The IM kit calls encodeMessage on an outgoing image message and decodeMessage on a received one;
 * both funnel their JPEG bytes through writeThumbnail into the same cache subdirectory.
 * encodeMessage first runs decodeThumbnail, a two-pass decode (bounds, then subsampled pixels)
 * followed by an exact rescale, then compresses the result. Failures at any step are logged or end
 * in an early return, and the message is still delivered without a thumbnail.
 */
package com.pridatro.ljd.im.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import io.rong.common.RLog;
import io.rong.imlib.model.Message;
import io.rong.message.MessageHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares DakaImageMessage content. Before sending it makes a small JPEG thumbnail of the local
 * image, stores it as a file (the thumbnail URI) and as Base64 (sent as "content"). On receipt
 * it writes the Base64 thumbnail that came with the message to a file and points the thumbnail
 * URI at it.
 */
public class DakaImageMessageHandler extends MessageHandler<DakaImageMessage> {
    private static final String TAG = "DakaImageMessageHandler";
    private static final String IMAGE_THUMBNAIL_PATH = "/image/thumbnail/";

    /**
     * The thumbnail's longer side is capped at 240 px. JPEG quality is 30 on the 0 to 100 scale.
     */
    private static int THUMB_COMPRESSED_SIZE = 240;
    private static int THUMB_COMPRESSED_QUALITY = 30;

    public DakaImageMessageHandler(Context context) {
        super(context);
    }

    /**
     * Runs when a received message of this type is decoded.
     */
    @Override
    public void decodeMessage(Message message, DakaImageMessage content) {
        // A null content or a message that came without Base64 leaves content untouched, including
        // any existing thumbnail URI.
        if (content == null) {
            return;
        }
        String base64 = content.getBase64();
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch below logs. The
            // thumbnail URI then stays unset.
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            // The message has no id yet at this point, so the file is named by the clock.
            String name = "recv_" + System.nanoTime() + ".jpg";
            // writeThumbnail returns null when there is no context or the directory cannot be
            // made, and the URI is then left as it was.
            File file = writeThumbnail(bytes, name);
            if (file != null) {
                content.setThumUri(Uri.fromFile(file));
            }
        } catch (IllegalArgumentException | IOException e) {
            RLog.e(TAG, "decodeMessage", e);
        }
        // The thumbnail now lives in a file; the Base64 copy is not kept.
        content.setBase64(null);
    }

    /**
     * Runs on an outgoing message before it is stored and sent.
     */
    @Override
    public void encodeMessage(Message message) {
        if (message == null || !(message.getContent() instanceof DakaImageMessage)) {
            return;
        }
        DakaImageMessage content = (DakaImageMessage) message.getContent();
        Uri localUri = content.getLocalUri();
        if (localUri == null || !"file".equals(localUri.getScheme()) || localUri.getPath() == null) {
            return;
        }
        Bitmap thumb = decodeThumbnail(localUri.getPath());
        if (thumb == null) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // NO_WRAP keeps the Base64 on one line, so it can be carried as a single JSON string
            // value.
            thumb.compress(Bitmap.CompressFormat.JPEG, THUMB_COMPRESSED_QUALITY, out);
            byte[] bytes = out.toByteArray();
            content.setBase64(Base64.encodeToString(bytes, Base64.NO_WRAP));
            // An existing thumbnail URI is kept and no file is written. The Base64 is always
            // refreshed from the fresh compression.
            if (content.getThumUri() == null) {
                File file = writeThumbnail(bytes, new File(localUri.getPath()).getName() + ".thumb.jpg");
                if (file != null) {
                    content.setThumUri(Uri.fromFile(file));
                }
            }
        } catch (IOException e) {
            RLog.e(TAG, "encodeMessage", e);
        } finally {
            // The bitmap is recycled on every path once its bytes are taken, including when
            // writing the file throws.
            thumb.recycle();
        }
    }

    /**
     * Decodes the image scaled so that its longer side is at most THUMB_COMPRESSED_SIZE. Null
     * when the file is not a decodable image.
     */
    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass reads only the width and height without allocating pixels. A file that
        // is not a decodable image leaves them at zero or below.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // The sample doubles while the halved side still reaches 240. For a 4000 px side: 2000,
        // 1000, 500 and 250 pass, and at 125 it stops, so the sample is 16 and the decoded side is
        // 250 px.
        while (longer / (sample * 2) >= THUMB_COMPRESSED_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int max = Math.max(w, h);
        // Small images come back unscaled. For example, a 200×150 file decodes at sample 1 and is
        // returned as is.
        if (max <= THUMB_COMPRESSED_SIZE) {
            return bitmap;
        }
        // Continuing the example, 250×188 gives a scale of 0.96 and a size of 240×180. Math.max(1,
        // …) keeps a very thin image from rounding a side to zero.
        float scale = THUMB_COMPRESSED_SIZE / (float) max;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        // createScaledBitmap can hand back the same bitmap, so the source is recycled only when a
        // new one was made.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    private File writeThumbnail(byte[] bytes, String name) throws IOException {
        Context context = getContext();
        if (context == null || bytes == null || bytes.length == 0) {
            return null;
        }
        // The thumbnails sit in the app cache, which the system may clear. A thumbnail URI can
        // then point to a missing file.
        File dir = new File(context.getCacheDir(), IMAGE_THUMBNAIL_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        // A file with the same name is overwritten. An IOException passes to the caller, which
        // logs it, and the stream is closed either way.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return file;
    }
}
