/* Stand-in for GeTui push's GTTransmitMessage, which no registry serves: a pass-through message
   whose payload is raw bytes (the app decodes it as UTF-8 JSON or text). */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
