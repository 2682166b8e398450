/*
 * Image message for check-in pictures, registered as "app:dakaimage" with a handler class for its
 * media. It keeps its own thumbnail URI and Base64 thumbnail; the local path, remote URL, extra,
 * user and burn-after-read settings live in the inherited media content. encode and the byte[]
 * constructor convert it to and from a JSON object, while writeToParcel and the Parcel constructor
 * move it between components; the two pairs carry different field sets. encode clears the Base64
 * thumbnail, so it must be set again before another encode.
 */
package com.pridatro.ljd.im.message;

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

import org.json.JSONException;
import org.json.JSONObject;

@DestructionTag(destructionFlag = 0)
@MessageTag(flag = 3, messageHandler = DakaImageMessageHandler.class, value = "app:dakaimage")
public class DakaImageMessage extends MediaMessageContent {
    public static final Parcelable.Creator<DakaImageMessage> CREATOR;
    private Uri mThumUri;
    /**
     * Base64 thumbnail, written by encode under "content"; it is not written to a Parcel.
     */
    private String mBase64;
    /**
     * Upload flag. encode writes "exp" only when it is true, and decoding sets it whenever the key
     * exists, whatever its value.
     */
    private boolean mUpLoadExp = false;
    /**
     * Package-private field, written to JSON as "isFull" and to a Parcel as the int 1 or 0.
     */
    boolean mIsFull;

    private DakaImageMessage(Uri thumUri, Uri localUri) {
        this.mThumUri = thumUri;
        this.setLocalPath(localUri);
    }

    private DakaImageMessage(Uri thumUri, Uri localUri, boolean isFull) {
        this.mThumUri = thumUri;
        this.setLocalPath(localUri);
        this.mIsFull = isFull;
    }

    public DakaImageMessage() {
    }

    public static DakaImageMessage obtain(Uri thumUri, Uri localUri) {
        return new DakaImageMessage(thumUri, localUri);
    }

    public static DakaImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        return new DakaImageMessage(thumUri, localUri, isFull);
    }

    public static DakaImageMessage obtain() {
        return new DakaImageMessage();
    }

    public Uri getThumUri() {
        return this.mThumUri;
    }

    public boolean isFull() {
        return this.mIsFull;
    }

    public void setIsFull(boolean isFull) {
        this.mIsFull = isFull;
    }

    public void setThumUri(Uri mThumUri) {
        this.mThumUri = mThumUri;
    }

    /**
     * The local and remote URI accessors wrap the inherited local path and media URL, so setting
     * either one changes what encode and writeToParcel emit.
     */
    public Uri getLocalUri() {
        return this.getLocalPath();
    }

    public void setLocalUri(Uri mLocalUri) {
        this.setLocalPath(mLocalUri);
    }

    public Uri getRemoteUri() {
        return this.getMediaUrl();
    }

    public void setRemoteUri(Uri remoteUri) {
        this.setMediaUrl(remoteUri);
    }

    public void setBase64(String base64) {
        this.mBase64 = base64;
    }

    public String getBase64() {
        return this.mBase64;
    }

    public boolean isUpLoadExp() {
        return this.mUpLoadExp;
    }

    public void setUpLoadExp(boolean mUpLoadExp) {
        this.mUpLoadExp = mUpLoadExp;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // A missing Base64 thumbnail is not treated as an error: the "content" key is left out
            // and only a debug line is logged.
            if (!TextUtils.isEmpty(this.mBase64)) {
                jsonObj.put("content", this.mBase64);
            } else {
                RLog.d("ImageMessage", "缩略图为空，请检查构造图片消息的地址");
            }

            if (this.getMediaUrl() != null) {
                jsonObj.put("imageUri", this.getMediaUrl().toString());
            }

            if (this.getLocalUri() != null) {
                jsonObj.put("localPath", this.getLocalUri().toString());
            }

            if (this.mUpLoadExp) {
                jsonObj.put("exp", true);
            }
            // Unlike the optional keys around them, isFull, isBurnAfterRead and burnDuration are
            // written unconditionally.
            jsonObj.put("isFull", this.mIsFull);

            if (!TextUtils.isEmpty(this.getExtra())) {
                jsonObj.put("extra", this.getExtra());
            }

            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

            jsonObj.put("isBurnAfterRead", this.isDestruct());
            jsonObj.put("burnDuration", this.getDestructTime());
        } catch (JSONException e) {
            RLog.e("JSONException", e.getMessage());
        }

        // After this, a later encode without a new setBase64 call omits "content".
        this.mBase64 = null;
        return jsonObj.toString().getBytes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the order the Parcel constructor reads: extra, local path,
        // media URL, thumbnail, user, isFull, burn flag, burn duration. Booleans travel as Integer
        // 1 or 0. Base64 and the upload flag are not parcelled, so they come back as null and
        // false.
        ParcelUtils.writeToParcel(dest, this.getExtra());
        ParcelUtils.writeToParcel(dest, this.getLocalPath());
        ParcelUtils.writeToParcel(dest, this.getMediaUrl());
        ParcelUtils.writeToParcel(dest, this.mThumUri);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.mIsFull ? 1 : 0));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.isDestruct() ? 1 : 0));
        ParcelUtils.writeToParcel(dest, Long.valueOf(this.getDestructTime()));
    }

    public DakaImageMessage(Parcel in) {
        this.setExtra(ParcelUtils.readFromParcel(in));
        this.setLocalPath((Uri) ParcelUtils.readFromParcel(in, Uri.class));
        this.setMediaUrl((Uri) ParcelUtils.readFromParcel(in, Uri.class));
        this.mThumUri = (Uri) ParcelUtils.readFromParcel(in, Uri.class);
        this.setUserInfo((UserInfo) ParcelUtils.readFromParcel(in, UserInfo.class));
        this.mIsFull = ParcelUtils.readIntFromParcel(in).intValue() == 1;
        this.setDestruct(ParcelUtils.readIntFromParcel(in).intValue() == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    public DakaImageMessage(byte[] data) {
        String jsonStr = new String(data);

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // Each key is applied only if it is present, so fields missing from the JSON keep
            // their defaults; an empty imageUri leaves the remote URI unset.
            if (jsonObject.has("imageUri")) {
                String imageUri = jsonObject.optString("imageUri");
                if (!TextUtils.isEmpty(imageUri)) {
                    this.setRemoteUri(Uri.parse(imageUri));
                }
            }

            if (jsonObject.has("localPath")) {
                this.setLocalPath(Uri.parse(jsonObject.optString("localPath")));
            }

            if (jsonObject.has("content")) {
                this.setBase64(jsonObject.optString("content"));
            }

            if (jsonObject.has("extra")) {
                this.setExtra(jsonObject.optString("extra"));
            }

            if (jsonObject.has("exp")) {
                this.setUpLoadExp(true);
            }

            // "isFull" takes precedence; "full" is read only when "isFull" is absent.
            if (jsonObject.has("isFull")) {
                this.setIsFull(jsonObject.optBoolean("isFull"));
            } else if (jsonObject.has("full")) {
                this.setIsFull(jsonObject.optBoolean("full"));
            }

            if (jsonObject.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }


            if (jsonObject.has("isBurnAfterRead")) {
                this.setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            }

            if (jsonObject.has("burnDuration")) {
                this.setDestructTime(jsonObject.getLong("burnDuration"));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    static {
        // CREATOR rebuilds instances through the Parcel constructor.
        CREATOR = new Parcelable.Creator<DakaImageMessage>() {
            @Override
            public DakaImageMessage createFromParcel(Parcel source) {
                return new DakaImageMessage(source);
            }

            @Override
            public DakaImageMessage[] newArray(int size) {
                return new DakaImageMessage[size];
            }
        };
    }
}
