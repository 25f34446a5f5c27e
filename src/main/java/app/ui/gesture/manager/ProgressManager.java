/*
 * Lazily created single instance that keeps the registered ProgressListeners and the update's
 * version string; listeners go straight into the public list and leave through removeListener.
 */
package app.ui.gesture.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one app-wide holder of the progress listeners (the activities showing the progress dialog)
 * and of the version the update alert names.
 */
public final class ProgressManager {

    private static ProgressManager instance;

    /**
     * Copy-on-write, so a listener can be removed while a loop is walking the list without a
     * ConcurrentModificationException.
     */
    public final List<ProgressListener> listeners = new CopyOnWriteArrayList<>();
    /** The version offered by the update, shown in the update alert. */
    public String version;

    /**
     * Synchronized so two first calls on different threads cannot build two instances.
     */
    public static synchronized ProgressManager getInstance() {
        if (instance == null) {
            instance = new ProgressManager();
        }
        return instance;
    }

    public void removeListener(ProgressListener listener) {
        listeners.remove(listener);
    }
}
