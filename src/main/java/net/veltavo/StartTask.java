/*
 * Runs one Discovery's start and counts the manager's activeCount down, clearing discovering at
 * zero. If the start left the source inactive, it sends idle at once.
 */
package net.veltavo;

public class StartTask implements Runnable {
    public final Discovery service;
    public final DiscoveryManager2 manager;

    public StartTask(DiscoveryManager2 discoveryManager2, Discovery service) {
        manager = discoveryManager2;
        this.service = service;
    }

    @Override
    public void run() {
        service.start();
        final DiscoveryManager2.Listener listener = (DiscoveryManager2.Listener) manager.listener;
        if (--manager.activeCount == 0) {
            manager.discovering = false;
        }

        if (!service.active) {
            listener.onIdle();
        }
    }
}
