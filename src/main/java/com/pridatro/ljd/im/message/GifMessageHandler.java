/*
 * Handler that ties GifMessage into the IM library's message processing. decodeMessage asks the
 * native client for the media save location, and encodeMessage does nothing. isImageFile checks
 * whether a byte array holds a decodable image by reading only its bounds.
 */
package com.pridatro.ljd.im.message;

import android.content.Context;
import android.graphics.BitmapFactory;

import io.rong.imlib.NativeClient;
import io.rong.imlib.model.Message;
import io.rong.message.MessageHandler;

public class GifMessageHandler extends MessageHandler<GifMessage> {
    private static final String TAG = "GifMessageHandler";
    private static final String IMAGE_THUMBNAIL_PATH = "/image/thumbnail/";
    private static final String IMAGE_LOCAL_PATH = "/image/local/";

    private static int THUMB_COMPRESSED_MIN_SIZE = 100;

    private static int MAX_ORIGINAL_IMAGE_SIZE = 200;
    private static int COMPRESSED_SIZE = 960;

    private static int COMPRESSED_QUALITY = 85;

    private static int THUMB_COMPRESSED_SIZE = 240;
    private static int THUMB_COMPRESSED_QUALITY = 30;

    public GifMessageHandler(Context context) {
        super(context);
    }



    @Override
    public void decodeMessage(Message message, GifMessage content) {
        NativeClient.getInstance().obtainMediaFileSavedUri();
    }

    private static final int MAX_FILE_LENGTH = 20*1024;
    private static boolean isImageFile(byte[] bytes) {
        // Null or empty input returns false before any decode is tried.
        if (bytes == null || bytes.length == 0)
            return false;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        // BitmapFactory sets outWidth to -1 when it cannot read the bounds, so any bytes with a
        // readable image header give true.
        return (options.outWidth != -1);
    }


    @Override
    public void encodeMessage(Message message) {}

}
