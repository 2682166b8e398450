/*
 * Defines a custom message content that carries a topic and a playload string, tagged
 * "RC:TopicMessage" so it is counted and persisted. encode writes the fields, with optional user,
 * mention and burn-after-read data, as UTF-8 JSON. The byte[] constructor reads them back using
 * the same keys. writeToParcel and the Parcel constructor carry the same fields across process
 * boundaries in a fixed order that both sides must share.
 */
package com.pridatro.ljd.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:TopicMessage", flag = MessageTag.ISCOUNTED |  MessageTag.ISPERSISTED)
public class TopicMessage extends MessageContent {

    /**
     * Lets Android rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<TopicMessage> CREATOR = new Parcelable.Creator<TopicMessage>() {

        @Override
        public TopicMessage createFromParcel(Parcel source) {
            return new TopicMessage(source);
        }

        @Override
        public TopicMessage[] newArray(int size) {
            return new TopicMessage[size];
        }
    };
    private static final String TAG = "TopicMessage";
    private String topic;
    private String playload;

    protected TopicMessage(){}

    /**
     * Sets only the playload; topic stays null until setTopic is called.
     */
    public static TopicMessage obtain(String playload){

        TopicMessage message = new TopicMessage();
        message.setPlayload(playload);
        return message;

    }
    /**
     * 消息编码
     *
     * @return 编码后的数据
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();
        try {
            // These keys must match the ones read by the byte[] constructor, or the fields are
            // lost on the receiving side.
            jsonObj.put("topic",getTopic());
            jsonObj.put("playload",getPlayload());
            // user and mentionedInfo are written only when present; the decoder checks has()
            // before reading them.
            if(getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            if(getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            jsonObj.put("isBurnAfterRead",isDestruct());
            jsonObj.put("burnDuration",getDestructTime());

        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        // Reached only if UTF-8 encoding is unsupported; a JSON error above still returns the JSON
        // built up to the failing field.
        return null;
    }

    /**
     * 构造函数
     *
     * @param data 消息内容
     */
    public TopicMessage(byte[] data){

        String jsonStr = null;

        try {
            if (data != null) {
                // 1024*40 is 40960 bytes. Larger payloads are only logged, not rejected, and
                // parsing goes on.
                if(data.length >= 1024*40){
                    RLog.e(TAG, "TopicMessage length is larger than 40KB, length :" + data.length);
                }
            }
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString gives an empty string, not null, when a key is missing, so decoded fields
            // are never null.
            setTopic(jsonObject.optString("topic"));
            setPlayload(jsonObject.optString("playload"));
            if (jsonObject.has("user"))
                setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            if (jsonObject.has("mentionedInfo"))
                setMentionedInfo(this.parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            // The burn flags are read only when present, so older payloads keep the default
            // values.
            if(jsonObject.has("isBurnAfterRead")){
                setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            }
            if(jsonObject.has("burnDuration")){
                setDestructTime(jsonObject.getLong("burnDuration"));
            }
        } catch (JSONException e) {

            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPlayload() {
        return playload;
    }

    public void setPlayload(String playload) {
        this.playload = playload;
    }
    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field;
        // reordering either side corrupts every later value.
        ParcelUtils.writeToParcel(dest, this.topic);
        ParcelUtils.writeToParcel(dest, this.playload);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        // The boolean is stored as 1 or 0, and the reader treats only 1 as true.
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    public TopicMessage(Parcel in) {

        setTopic( ParcelUtils.readFromParcel(in));
        setPlayload(ParcelUtils.readFromParcel(in));

        setUserInfo( ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo( ParcelUtils.readFromParcel(in, MentionedInfo.class));
        setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        setDestructTime(ParcelUtils.readLongFromParcel(in));

    }
}
