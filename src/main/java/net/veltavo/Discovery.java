/*
 * Subclasses implement start and stop and report changes through notifyFound and notifyLost, which
 * first update the services list and then tell the listener. Within this class the list is read
 * and changed only under the instance's monitor, while listener calls run after the lock is
 * released.
 */
package net.veltavo;

import java.util.ArrayList;
import java.util.List;

/**
 * One way of finding services on the network. Keeps the services it has found and reports each
 * one found or lost to the manager's listener.
 */
public abstract class Discovery {

    public final DiscoveryManager2.Listener listener;
    public final List<Service> services = new ArrayList<Service>();
    public boolean active = false;

    public Discovery(DiscoveryManager2.Listener listener) {
        this.listener = listener;
    }

    public abstract void start();

    /**
     * Returns true when a running discovery was stopped.
     */
    public abstract boolean stop();

    /**
     * The found service with this id, or null.
     */
    public Service find(String id) {
        synchronized (this) {
            for (Service service : services) {
                // A service with a null id never matches, so find(null) returns null.
                if (service.id != null && service.id.equals(id)) {
                    return service;
                }
            }
        }
        return null;
    }

    public void notifyFound(Service service) {
        if (service == null) {
            return;
        }
        synchronized (this) {
            // contains compares by Service id, so a service reported again is stored once, yet the
            // listener still hears onFound each time.
            if (!services.contains(service)) {
                services.add(service);
            }
        }
        if (listener != null) {
            listener.onFound(service);
        }
    }

    public void notifyLost(Service service) {
        if (service == null) {
            return;
        }
        synchronized (this) {
            services.remove(service);
        }
        if (listener != null) {
            listener.onLost(service);
        }
    }
}
