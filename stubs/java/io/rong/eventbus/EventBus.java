/* Stand-in for the EventBus 2 copy bundled in RongCloud IMKit 2.x (io.rong.eventbus), which no
 * registry serves: subscribers are any objects with public one-argument methods named onEvent
 * (called on the posting thread) or onEventMainThread (called on the main thread). post() calls
 * every such method whose parameter type accepts the event. */
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private static volatile EventBus defaultInstance;

    private final List<Object> subscribers = new ArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Registering the same object twice is ignored here, and so is an object with no onEvent
     * methods; EventBus 2 throws an EventBusException in both cases.
     */
    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void post(Object event) {
        if (event == null) return;
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || !params[0].isInstance(event)) continue;
                if ("onEvent".equals(method.getName())) {
                    invoke(subscriber, method, event);
                } else if ("onEventMainThread".equals(method.getName())) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        invoke(subscriber, method, event);
                    } else {
                        mainHandler().post(() -> {
                            if (isRegistered(subscriber)) invoke(subscriber, method, event);
                        });
                    }
                }
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // Like EventBus 2, a failing subscriber is logged and does not stop the post.
            Log.e("EventBus", "subscriber " + method + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e("EventBus", "cannot call " + method, e);
        }
    }
}
