/*
 * As a Service Callback, onSuccess does nothing, which leaves the service in manager.found.
 * onError removes it under that list's lock and notifies only when the remove actually found it,
 * so a second failure for the same service reports nothing.
 */
package net.veltavo;

import net.veltavo.util.Threads;

/**
 * Checks a service reported lost: one that still answers stays found; one that does not is
 * dropped from the manager's list and reported to its lost listener.
 */
public final class ServiceLostCallback implements Callback<Service> {
    public final DiscoveryManager2 manager;
    public final Service lost;

    public ServiceLostCallback(DiscoveryManager2 manager, Service lost) {
        this.manager = manager;
        this.lost = lost;
    }

    @Override
    public void onSuccess(Service result) {
    }

    @Override
    public void onError(DiscoveryError e) {
        boolean removed;
        synchronized (manager.found) {
            removed = manager.found.remove(lost);
        }
        if (removed && manager.lostListener != null) {
            Threads.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    // Read again inside the task, so a listener cleared after scheduling is
                    // skipped.
                    if (manager.lostListener != null) {
                        manager.lostListener.onLost(lost);
                    }
                }
            });
        }
    }
}
