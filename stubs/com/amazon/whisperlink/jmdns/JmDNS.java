// Stand-in for WhisperLink's bundled JmDNS (SDK not rebuilt): keeps the services registered on it and tells its listeners of matching type; it sends nothing on the network.
package com.amazon.whisperlink.jmdns;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class JmDNS {
    private final InetAddress address;
    private final List<ServiceInfo> services = new CopyOnWriteArrayList<>();
    private final Map<String, List<ServiceListener>> listeners = new ConcurrentHashMap<>();
    private volatile boolean closed;

    private JmDNS(InetAddress address) {
        this.address = address;
    }

    public static JmDNS create(InetAddress address) throws IOException {
        if (address == null) {
            throw new IOException("No local address to bind to");
        }
        return new JmDNS(address);
    }

    public void registerService(ServiceInfo info) throws IOException {
        if (closed) {
            throw new IOException("JmDNS is closed");
        }
        services.add(info);
        for (Map.Entry<String, List<ServiceListener>> entry : listeners.entrySet()) {
            if (info.matches(entry.getKey())) {
                for (ServiceListener listener : entry.getValue()) {
                    listener.serviceFound(info);
                }
            }
        }
    }

    public void unregisterAllServices() {
        List<ServiceInfo> removed = new ArrayList<>(services);
        services.clear();
        for (ServiceInfo info : removed) {
            for (Map.Entry<String, List<ServiceListener>> entry : listeners.entrySet()) {
                if (info.matches(entry.getKey())) {
                    for (ServiceListener listener : entry.getValue()) {
                        listener.serviceLost(info);
                    }
                }
            }
        }
    }

    /** Adds the listener and tells it of the services already registered of that type. */
    public void addServiceListener(String type, ServiceListener listener) {
        listeners.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(listener);
        for (ServiceInfo info : services) {
            if (info.matches(type)) {
                listener.serviceFound(info);
            }
        }
    }

    public void removeServiceListener(String type, ServiceListener listener) {
        List<ServiceListener> forType = listeners.get(type);
        if (forType != null) {
            forType.remove(listener);
        }
    }

    /** Nothing is cached from the network. */
    public void cleanAllCache() {
    }

    /** The registered services are already resolved; nothing is asked on the network. */
    public void requestServiceInfo(String type, String name, String subtype) {
    }

    public void close() throws IOException {
        unregisterAllServices();
        listeners.clear();
        closed = true;
    }
}
