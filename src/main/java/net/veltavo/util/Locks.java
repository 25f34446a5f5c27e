/*
 * Adds null and isHeld checks around release, so cleanup code can call it whether or not the lock
 * was taken.
 */
package net.veltavo.util;

import android.net.wifi.WifiManager;

public final class Locks {
    private Locks() {
    }

    /**
     * Releases a held multicast lock; a null or free lock is left alone.
     */
    public static void release(WifiManager.MulticastLock lock) {
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
