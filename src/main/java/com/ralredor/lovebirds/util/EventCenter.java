/*
 * Delivers EventMessage objects to listeners registered with a bit mask, always on the main
 * thread. register, unregister and dispatch share the listeners map under this object's lock. post
 * runs dispatch straight away on the main thread and otherwise queues it on mainHandler. dispatch
 * first copies the matching listeners out of the lock and only then calls them, so a listener may
 * register or unregister from inside onEvent without disturbing the loop.
 */
package com.ralredor.lovebirds.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内事件中心。监听者按位掩码注册，消息 id 与掩码有交集时才收到；
 * 消息总在主线程送达（服务回调来自 binder 线程）
 */
public class EventCenter {
    private static EventCenter instance;

    /**
     * LinkedHashMap keeps registration order, so matching listeners are called in the order they
     * first registered; registering the same listener again only replaces its mask and keeps its
     * place.
     */
    private final Map<EventListener, Long> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface EventListener {
        void onEvent(EventMessage message);
    }

    public static synchronized EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    public synchronized void register(EventListener listener, long mask) {
        listeners.put(listener, mask);
    }

    public synchronized void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void post(final EventMessage message) {
        // On the main thread delivery is synchronous, so every listener has run before post
        // returns; from other threads post returns at once and delivery happens later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(message);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        }
    }

    private void dispatch(EventMessage message) {
        List<EventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<EventListener, Long> entry : listeners.entrySet()) {
                // A listener matches when its mask shares any bit with the id, e.g. mask 0b0110
                // with id 0b0100 gives 0b0100 and matches, while id 0b1000 gives 0 and is skipped;
                // a mask of 0 never receives anything.
                if ((entry.getValue() & message.getId()) != 0) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EventListener listener : targets) {
            listener.onEvent(message);
        }
    }
}
