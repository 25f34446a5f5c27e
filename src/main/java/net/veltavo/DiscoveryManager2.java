/*
 * Coordinates several Discovery sources through one shared Listener built in the instance
 * initializer. Found services are deduplicated into the found list and passed to foundListener on
 * a background thread. Lost services are handed to Service.fetch with a ServiceLostCallback. Idle
 * events count refCount down; at zero the listener either finishes a restart or drops queued
 * sources from services, then notifies observer and clears paused. StartTask and StopTask call
 * onIdle and change the counters and flags, which are public fields, directly.
 */
package net.veltavo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.veltavo.util.Threads;

public class DiscoveryManager2 {

    public static final String TAG = DiscoveryManager2.class.getName();
    /**
     * Each StartTask decrements activeCount after its start and clears discovering when it reaches
     * zero; each onIdle decrements refCount, and idle handling runs once it is zero or below.
     */
    public int activeCount, refCount;
    /**
     * While set, isActive stays true; it is cleared whenever refCount drops to zero or below.
     */
    public boolean paused;

    public final Listener listener;
    public FoundListener foundListener;
    public LostListener lostListener;
    public Observer observer;
    public static DiscoveryManager2 instance;

    public final Context context;
    public final List<Discovery> services = new ArrayList<Discovery>();
    /**
     * Sources waiting to be dropped from services; an entry leaves only at an idle point where the
     * source is inactive and still listed.
     */
    public final List<Discovery> pendingRemoval = new ArrayList<Discovery>();
    public boolean discovering = false;

    /**
     * While set, an idle point clears services instead of draining pendingRemoval, provided no
     * source is active.
     */
    public boolean restarting = false;

    /**
     * Services reported so far, each held at most once as judged by equals; copy-on-write lets
     * other threads iterate it without locking.
     */
    public List<Service> found = new CopyOnWriteArrayList<Service>();
    {
        listener = new Listener() {
            @Override
            public void onFound(final Service found) {
                boolean added = false;
                if (found != null) {
                    // The lock turns contains and add into one step, so two sources reporting an
                    // equal service at once still add it only once; a null service is ignored.
                    synchronized (DiscoveryManager2.this.found) {
                        if (!DiscoveryManager2.this.found.contains(found)) {
                            DiscoveryManager2.this.found.add(found);
                            added = true;
                        }
                    }
                }

                if (added && foundListener != null) {
                    // Only a newly added service is forwarded, off the caller's thread;
                    // foundListener is checked again inside because it can be cleared before the
                    // task runs.
                    Threads.runOnBackground(new Runnable() {
                        @Override
                        public void run() {
                            if (foundListener != null) {
                                foundListener.onFound(found);
                            }
                        }
                    });
                }
            }

            @Override
            public void onLost(Service lost) {
                // A lost report is not applied directly: the service's uri goes to Service.fetch
                // with 2000, and ServiceLostCallback gets the manager and the lost service to act
                // on the outcome.
                Service.fetch(lost.uri, 2000, new ServiceLostCallback(DiscoveryManager2.this, lost));
            }

            @Override
            public void onIdle() {
                --refCount;
                // With refCount 2, the first onIdle leaves 1 and does nothing; the second leaves 0
                // and runs the idle handling.
                if (refCount <= 0) {
                    if (restarting) {
                        synchronized (DiscoveryManager2.this) {
                            restarting = false;
                            // A restart finishes only once no source is active; otherwise
                            // restarting is set again so the next idle point retries.
                            if (!isActive()) {
                                services.clear();
                            } else {
                                restarting = true;
                            }
                        }
                    } else {
                        synchronized (DiscoveryManager2.this) {
                            if (!pendingRemoval.isEmpty()) {
                                // Iterates a copy because entries are removed from pendingRemoval
                                // inside the loop; an active source, or one no longer in services,
                                // stays queued.
                                for (Discovery service : new ArrayList<Discovery>(pendingRemoval)) {
                                    if (!service.active && services.remove(service)) {
                                        pendingRemoval.remove(service);
                                    }
                                }
                            }
                        }
                    }

                    if (DiscoveryManager2.this.observer != null) {
                        Threads.runOnBackground(new Runnable() {
                            @Override
                            public void run() {
                                if (observer != null) {
                                    observer.onIdle();
                                }
                            }
                        });
                    }

                    // Leaving paused set would keep isActive true, so every idle point clears it.
                    paused = false;
                }
            }
        };
    }

    public DiscoveryManager2(Context context) {
        this.context = context;
    }

    public boolean isActive() {
        for (Discovery s : services) {
            if (s.active) {
                return true;
            }
        }

        // With no source active, the manager still counts as active while discovering or paused is
        // set.
        return discovering || paused;
    }

    public interface Observer {
        public void onIdle();
    }

    public interface FoundListener {
        public void onFound(Service found);
    }

    public interface LostListener {
        public void onLost(Service lost);
    }

    public interface Listener extends Observer, FoundListener, LostListener {
    }
}
