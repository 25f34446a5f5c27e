// Stand-in for Connect SDK's ServiceSubscription (casting SDK not rebuilt): the listeners subscribed to one device event.
package com.connectsdk.service.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceSubscription<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public ServiceSubscription(T listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    public List<T> getListeners() {
        return listeners;
    }
}
