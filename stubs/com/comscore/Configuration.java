// Stand-in for the comScore analytics SDK's configuration (hosted service, not rebuilt): keeps the clients and application name.
package com.comscore;

import java.util.ArrayList;
import java.util.List;

public final class Configuration {
    public final List<PublisherConfiguration> clients = new ArrayList<>();
    public String applicationName;

    Configuration() {
    }

    public synchronized void addClient(PublisherConfiguration client) {
        if (client != null) {
            clients.add(client);
        }
    }

    public synchronized void setApplicationName(String name) {
        applicationName = name;
    }
}
