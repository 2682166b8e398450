/* Stand-in for GeTui push's PushManager (com.igexin.sdk), which no registry serves. There is no
   GeTui service behind it: initialize() gives this install a client id of its own, which reaches
   the app's registered GTIntentService (onReceiveClientId) once the main thread comes round, as the
   SDK's does once it has registered. Nothing sends pushes here: transmit() hands a pass-through
   message's payload to the registered service (onReceiveMessageData), as the SDK does when one
   arrives; only a caller of it (a test) delivers one. */
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private Context context;
    private GTIntentService service;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (service != null) service.onReceiveClientId(this.context, clientId);
        });
    }

    /** Makes the app's service (on the application's context) the receiver of the client id and the messages. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> type) {
        try {
            service = type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        service.attach(context.getApplicationContext());
    }

    public String getClientid(Context context) {
        return clientId;
    }

    /** A pass-through message arrives: its payload goes to the registered service, on the calling thread. */
    public static void transmit(byte[] payload) {
        INSTANCE.service.onReceiveMessageData(INSTANCE.context, new GTTransmitMessage(payload));
    }
}
