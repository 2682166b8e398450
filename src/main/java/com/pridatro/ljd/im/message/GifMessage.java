/*
 * Defines a GIF image message for the io.rong IM library. It carries a local file path, local and
 * remote URIs, pixel width and height, extra text, sender info and burn-after-read settings.
 * obtain(path) builds a message from a local file and reads its size by decoding that file. The
 * byte-array constructor restores a message from the JSON that encode() produces. The Parcel
 * constructor and writeToParcel must use one field order: path, width, height, extra, local URI,
 * remote URI, user, destruct flag, destruct time.
 */
package com.pridatro.ljd.im.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;
import io.rong.message.MediaMessageContent;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:GifImgMsg", flag = 3)
@DestructionTag(destructionFlag = 0)
public class GifMessage extends MediaMessageContent {

    /**
     * 本地图片路径
     */
    private String path;

    /**
     * 获取图片本地路径
     *
     * @return 图片文件本地路径
     * @see #setPath(String)
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置图片本地路径。
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Pixel dimensions of the image; they stay 0 until set from JSON, a decoded bitmap or a
     * parcel.
     */
    private int _width;
    private int _height;

    /**
     * <p>构造函数。</p>
     *
     * @param data 用来构造 GifMessage 的 JSON 字节数组。
     */
    public GifMessage(byte[] data) {
        super();
        // Decodes with the platform default charset, the same one encode() uses in getBytes(), so
        // the bytes round-trip only between matching defaults.
        String jsonStr = new String(data);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Every key is optional, and a missing key leaves its field at the default, so a
            // partial JSON still yields a message.
            if (jsonObject.has("imageUri")) {
                String remoteUri = jsonObject.optString("imageUri");
                // An empty imageUri leaves the remote URI null, so a later encode() omits the key
                // instead of writing an empty one.
                if (!TextUtils.isEmpty(remoteUri))
                    this.setRemoteUri(Uri.parse(remoteUri));
            }

            if (jsonObject.has("_width"))
                this.setWidth(jsonObject.optInt("_width", 0));

            if (jsonObject.has("_height"))
                this.setHeight(jsonObject.optInt("_height", 0));

            if (jsonObject.has("path"))
                this.setPath(jsonObject.optString("path"));

            if (jsonObject.has("localPath"))
                this.setLocalUri(Uri.parse(jsonObject.optString("localPath")));

            if (jsonObject.has("extra"))
                this.setExtra(jsonObject.optString("extra"));

            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));

            if (jsonObject.has("isBurnAfterRead")) {
                setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            }

            if (jsonObject.has("burnDuration")) {
                setDestructTime(jsonObject.getLong("burnDuration"));
            }
        } catch (JSONException e) {
            // Parsing stops at the first key that fails, for example a non-boolean
            // isBurnAfterRead; fields set before it are kept and the message is still built.
            Log.e("JSONException", e.getMessage());
        }


    }

    public GifMessage() {
    }

    /**
     * Sets the path and a file URI for it, then decodes the file only to read its width and
     * height. The bitmap is recycled at once, since only the dimensions are kept. If decoding
     * fails, both sizes stay 0.
     */
    private GifMessage(String path) {
        this.setPath(path);
        Uri fileUri = Uri.fromFile(new File(path));
        this.setLocalUri(fileUri);
        Bitmap bitMap = getBitmap(path);
        if (bitMap != null) {
            this.setWidth(bitMap.getWidth());
            this.setHeight(bitMap.getHeight());
            bitMap.recycle();
        }

    }

    /**
     * <p>生成一条 GIF 图片消息，宽高取自本地图片文件。</p>
     *
     * @param path 图片本地路径。
     * @return GifMessage 消息类型
     */
    public static GifMessage obtain(String path) {
        return new GifMessage(path);
    }

    public static GifMessage obtain() {
        return new GifMessage();
    }

    /**
     * 获取图片宽度。
     */
    public int getWidth() {
        return _width;
    }

    /**
     * 设置图片宽度。
     *
     * @param width 图片宽度。
     */
    public void setWidth(int width) {
        this._width = width;
    }

    /**
     * 获取图片高度。
     */
    public int getHeight() {
        return _height;
    }

    /**
     * 设置图片高度。
     *
     * @param height 图片高度
     */
    public void setHeight(int height) {
        this._height = height;
    }


    /**
     * 获取本地地址。
     *
     * @see #getLocalPath()
     */
    public Uri getLocalUri() {
        // The local and remote URI accessors are aliases for the parent's local path and media
        // URL, so both sets of accessors read and write the same state.
        return getLocalPath();
    }

    /**
     * 设置本地路径。
     *
     * @see #setLocalPath(Uri)
     */
    public void setLocalUri(Uri localUri) {
        setLocalPath(localUri);
    }

    /**
     * 获取远端地址。
     *
     * @see #getMediaUrl()
     */
    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    /**
     * 设置远端地址。
     *
     * @see #setMediaUrl(Uri)
     */
    public void setRemoteUri(Uri remoteUri) {
        setMediaUrl(remoteUri);
    }

    /**
     * 将对象转为 byte 数组
     *
     * @return byte 数组
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (getMediaUrl() != null)
                jsonObj.put("imageUri", getMediaUrl().toString());
            if (getLocalUri() != null)
                jsonObj.put("localPath", getLocalUri().toString());
            if (getPath() != null)
                jsonObj.put("path", getPath());
            if (getExtra() != null)
                jsonObj.put("extra", getExtra());
            // Width and height are always written, even when 0, and the two destruct fields follow
            // unconditionally, so decoding always finds them.
            jsonObj.put("_width", getWidth());
            jsonObj.put("_height", getHeight());
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            jsonObj.put("isBurnAfterRead", isDestruct());
            jsonObj.put("burnDuration", getDestructTime());
        } catch (JSONException e) {
            RLog.e("JSONException", e.getMessage());
        }

        // Uses the default charset, matching the new String(data) in the byte-array constructor.
        return jsonObj.toString().getBytes();
    }

    public static final Parcelable.Creator<GifMessage> CREATOR = new Parcelable.Creator<GifMessage>() {
        /**
         * <p>从序列化的对象中创建原始对象。</p>
         *
         * @param parcel 序列化的对象。
         * @return 原始对象。
         */
        @Override
        public GifMessage createFromParcel(Parcel parcel) {
            return new GifMessage(parcel);
        }

        /**
         * 创建指定长度的原始对象数组。
         */
        @Override
        public GifMessage[] newArray(int size) {
            return new GifMessage[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; swapping any two reads would put values
     * into the wrong fields. The destruct flag travels as an int, 1 for true and anything else for
     * false.
     */
    public GifMessage(Parcel in) {
        setPath(ParcelUtils.readFromParcel(in));
        setWidth(ParcelUtils.readIntFromParcel(in));
        setHeight(ParcelUtils.readIntFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setLocalPath(ParcelUtils.readFromParcel(in, Uri.class));
        setMediaUrl(ParcelUtils.readFromParcel(in, Uri.class));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    /**
     * <p>将类的数据写入外部提供的 Parcel 中。</p>
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getPath());
        ParcelUtils.writeToParcel(dest, getWidth());
        ParcelUtils.writeToParcel(dest, getHeight());
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getLocalPath());
        ParcelUtils.writeToParcel(dest, getMediaUrl());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }


    /**
     * Decodes the whole file and returns null when BitmapFactory cannot decode it or when an
     * exception is caught and logged.
     */
    private Bitmap getBitmap(String uri) {

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        newOpts = new BitmapFactory.Options();
        try {
            bitmap = BitmapFactory.decodeFile(uri, newOpts);
        } catch (Exception e) {
            RLog.e("AsyncImageView", "getBitmap Exception : " + uri);
            RLog.e("AsyncImageView", "getBitmap", e);
        }

        return bitmap;
    }

    /**
     * 描述特殊对象的编码。
     */
    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so there are no special contents to
        // report.
        return 0;
    }
}
