/*
 * A SightMessage subclass that adds the file name and byte size. It carries them through the three
 * forms the IM kit moves messages in: JSON bytes via encode and the byte[] constructor, a Parcel
 * via writeToParcel and the Parcel constructor, and obtain for new local videos. Each pair must
 * write and read the same keys or the same field order. The local and remote URI accessors are
 * aliases for SightMessage's local path and media URL, so both naming styles reach the same state.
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
import io.rong.message.SightMessage;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check-in short video, registered as "app:dakasight". It is a SightMessage, so code that reads the
 * uploaded video back as a SightMessage (SignInPlugin) works on it. The local file goes in the
 * media local path and the uploaded video in the media URL; duration is in seconds.
 */
@DestructionTag(destructionFlag = 0)
@MessageTag(flag = 3, value = "app:dakasight")
public class DakaSightMessage extends SightMessage {

    /**
     * Parcel reads go through the Parcel constructor, so its read order governs.
     */
    public static final Parcelable.Creator<DakaSightMessage> CREATOR = new Parcelable.Creator<DakaSightMessage>() {
        @Override
        public DakaSightMessage createFromParcel(Parcel source) {
            return new DakaSightMessage(source);
        }

        @Override
        public DakaSightMessage[] newArray(int size) {
            return new DakaSightMessage[size];
        }
    };

    /** File name of the video, taken from the local file when the message is made. */
    private String mName;
    /** File size in bytes, 0 when unknown. */
    private long mSize;

    public DakaSightMessage() {
    }

    /**
     * Name and size are filled only for a file URI with a path. File.length gives 0 for a missing
     * file, which matches "unknown".
     */
    private DakaSightMessage(Uri localUri, int duration) {
        this.setLocalPath(localUri);
        this.setDuration(duration);
        if (localUri != null && "file".equals(localUri.getScheme()) && localUri.getPath() != null) {
            File file = new File(localUri.getPath());
            this.mName = file.getName();
            this.mSize = file.length();
        }
    }

    /**
     * A video message for a local file.
     *
     * @param localUri file URI of the video
     * @param duration length in seconds
     */
    public static DakaSightMessage obtain(Uri localUri, int duration) {
        return new DakaSightMessage(localUri, duration);
    }

    /**
     * These four accessors store nothing of their own; they read and write the inherited local
     * path and media URL.
     */
    public Uri getLocalUri() {
        return this.getLocalPath();
    }

    public void setLocalUri(Uri localUri) {
        this.setLocalPath(localUri);
    }

    public Uri getRemoteUri() {
        return this.getMediaUrl();
    }

    public void setRemoteUri(Uri remoteUri) {
        this.setMediaUrl(remoteUri);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    @Override
    public byte[] encode() {
        // The JSON keys written here must match those read by the byte[] constructor.
        JSONObject jsonObj = new JSONObject();
        try {
            if (this.getMediaUrl() != null) {
                jsonObj.put("sightUrl", this.getMediaUrl().toString());
            }
            if (this.getLocalPath() != null) {
                jsonObj.put("localPath", this.getLocalPath().toString());
            }
            // Duration, size and the two burn fields are always written. The rest are omitted when
            // null or empty.
            jsonObj.put("duration", this.getDuration());
            if (!TextUtils.isEmpty(this.mName)) {
                jsonObj.put("name", this.mName);
            }
            jsonObj.put("size", this.mSize);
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
        // The bytes use the platform default charset, the same one the byte[] constructor decodes
        // with.
        return jsonObj.toString().getBytes();
    }

    /**
     * Keys absent from the JSON leave the defaults: null URIs, zero duration and size, and no
     * user.
     */
    public DakaSightMessage(byte[] data) {
        String jsonStr = new String(data);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("sightUrl")) {
                String sightUrl = jsonObject.optString("sightUrl");
                // An empty sightUrl leaves the remote URI unset.
                if (!TextUtils.isEmpty(sightUrl)) {
                    this.setRemoteUri(Uri.parse(sightUrl));
                }
            }
            if (jsonObject.has("localPath")) {
                // The stored string is the URI's own toString, so a file URI comes back with its
                // scheme intact.
                this.setLocalPath(Uri.parse(jsonObject.optString("localPath")));
            }
            if (jsonObject.has("duration")) {
                this.setDuration(jsonObject.optInt("duration"));
            }
            if (jsonObject.has("name")) {
                this.mName = jsonObject.optString("name");
            }
            if (jsonObject.has("size")) {
                this.mSize = jsonObject.optLong("size");
            }
            if (jsonObject.has("extra")) {
                this.setExtra(jsonObject.optString("extra"));
            }
            if (jsonObject.has("user")) {
                // getJSONObject throws if "user" is not an object. The catch then skips the burn
                // fields that follow.
                this.setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("isBurnAfterRead")) {
                this.setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            }
            if (jsonObject.has("burnDuration")) {
                this.setDestructTime(jsonObject.getLong("burnDuration"));
            }
        } catch (JSONException e) {
            // The message keeps whatever was set before the failing key.
            Log.e("JSONException", e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.getExtra());
        ParcelUtils.writeToParcel(dest, this.getLocalPath());
        ParcelUtils.writeToParcel(dest, this.getMediaUrl());
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.getDuration()));
        ParcelUtils.writeToParcel(dest, this.mName);
        ParcelUtils.writeToParcel(dest, Long.valueOf(this.mSize));
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        // The boolean is stored as an int, and only 1 reads back as true.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.isDestruct() ? 1 : 0));
        ParcelUtils.writeToParcel(dest, Long.valueOf(this.getDestructTime()));
    }

    /**
     * Reads mirror writeToParcel one for one: extra, local path, media URL, duration, name, size,
     * user, burn flag, burn time.
     */
    public DakaSightMessage(Parcel in) {
        this.setExtra(ParcelUtils.readFromParcel(in));
        this.setLocalPath(ParcelUtils.readFromParcel(in, Uri.class));
        this.setMediaUrl(ParcelUtils.readFromParcel(in, Uri.class));
        this.setDuration(ParcelUtils.readIntFromParcel(in).intValue());
        this.mName = ParcelUtils.readFromParcel(in);
        this.mSize = ParcelUtils.readLongFromParcel(in).longValue();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setDestruct(ParcelUtils.readIntFromParcel(in).intValue() == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in).longValue());
    }
}
