/*
 * Stops one Discovery and calls the manager listener's onIdle only when stop returns true, meaning
 * the source had been active.
 */
package net.veltavo;

public class StopTask implements Runnable {
    public final Discovery service;
    public final DiscoveryManager2 manager;

    public StopTask(DiscoveryManager2 discoveryManager2, Discovery service) {
        manager = discoveryManager2;
        this.service = service;
    }

    @Override
    public void run() {
        if (service.stop()) {
            final DiscoveryManager2.Listener listener = (DiscoveryManager2.Listener) manager.listener;
            listener.onIdle();
        }
    }
}
