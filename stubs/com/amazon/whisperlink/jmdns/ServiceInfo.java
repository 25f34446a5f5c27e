// Stand-in for WhisperLink's bundled JmDNS ServiceInfo (SDK not rebuilt): one advertised service record.
package com.amazon.whisperlink.jmdns;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceInfo {
    private final String type;
    private final String name;
    private final String subtype;
    private final int port;
    private final int weight;
    private final int priority;
    private final Map<String, String> properties;

    private ServiceInfo(String type, String name, String subtype, int port, int weight, int priority,
            Map<String, String> properties) {
        this.type = type;
        this.name = name;
        this.subtype = subtype;
        this.port = port;
        this.weight = weight;
        this.priority = priority;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    }

    public static ServiceInfo create(String type, String name, String subtype, int port, int weight, int priority,
            Map<String, String> properties) {
        return new ServiceInfo(type, name, subtype, port, weight, priority, properties);
    }

    public String getName() {
        return name;
    }

    /** True when a search for this type finds the record: its own type, or its subtype of it. */
    boolean matches(String searchType) {
        if (type.equalsIgnoreCase(searchType)) {
            return true;
        }
        return subtype != null && subtype.length() > 0
                && ("_" + subtype + "._sub." + type).equalsIgnoreCase(searchType);
    }

    @Override
    public String toString() {
        return name + "." + type + " port " + port + " " + properties;
    }
}
