/*
 * IM message content carrying a Challenge, registered under the "app:challenge" type. On the wire
 * it is UTF-8 Gson JSON of the Challenge, written by encode and read by the byte[] constructor.
 * Inside the process it travels as a Parcel holding the Challenge, written by writeToParcel and
 * read by the Parcel constructor through CREATOR. The accessors tolerate a missing challenge, so
 * display code still runs after a failed decode.
 */
package com.pridatro.ljd.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.pridatro.ljd.entity.Challenge;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(flag = 3, value = "app:challenge")
public class ChallengeMessage extends MessageContent{

    public static final Parcelable.Creator<ChallengeMessage> CREATOR = new Parcelable.Creator<ChallengeMessage>() {
        @Override
        public ChallengeMessage createFromParcel(Parcel source) {
            return new ChallengeMessage(source);
        }

        @Override
        public ChallengeMessage[] newArray(int size) {
            return new ChallengeMessage[size];
        }
    };

    private Challenge challenge;

    public static ChallengeMessage obtain(Challenge challenge){
        return new ChallengeMessage(challenge);
    }

    public ChallengeMessage(){}

    public ChallengeMessage(Challenge challenge){
        this.challenge = challenge;
    }

    /**
     * If decoding or parsing fails, the error is only logged and challenge stays null; getId then
     * returns 0 and getContent returns the fixed team-battle tag.
     */
    public ChallengeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try{
            Gson gson = new Gson();
            challenge = gson.fromJson(jsonStr, Challenge.class);
        }catch (Exception e){
            Log.e("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        byte[] data = null;
        try {
            Gson gson = new Gson();
            data = gson.toJson(challenge).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    public int getId(){
        return challenge == null ? 0 : challenge.getId();
    }

    public String getContent(){
        return challenge == null ? "[团战]" : challenge.getMeleeDescription();
    }

    public Challenge getChallenge(){
        return challenge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads back exactly this one
        // parcelable.
        dest.writeParcelable(this.challenge, flags);
    }

    protected ChallengeMessage(Parcel in) {
        this.challenge = in.readParcelable(Challenge.class.getClassLoader());
    }
}
