/*
 * Keeps one shared list of message listeners, each added at most once, and calls every one with
 * each message given to notifyMsg.
 */
package com.msg;

import java.util.ArrayList;
import java.util.List;

/**消息观察者：把收到的消息转告每个注册的监听者*/
public class ObserverService {
    private static final ObserverService instance = new ObserverService();
    private final List<OnMsgObserverListener> listeners = new ArrayList<>();

    public static ObserverService getInstance() {
        return instance;
    }

    public void registerObserver(OnMsgObserverListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void unregister(OnMsgObserverListener listener) {
        listeners.remove(listener);
    }

    public void notifyMsg(Object msgBean, int msgType) {
        // Iterates over a copy, so a listener may register or unregister during its callback
        // without a ConcurrentModificationException.
        for (OnMsgObserverListener listener : new ArrayList<>(listeners))
            listener.onMsgNotification(msgBean, msgType);
    }
}
