// Stand-in for WhisperLink's JmdnsServiceListener (SDK not rebuilt): the mDNS listener of one explorer, with its cache of services found.
package com.amazon.whisperlink.core.android.explorers;

import com.amazon.whisperlink.internal.DescriptionProvider;
import com.amazon.whisperlink.jmdns.ServiceInfo;
import com.amazon.whisperlink.jmdns.ServiceListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JmdnsServiceListener implements ServiceListener {
    private final JmdnsExplorer explorer;
    private final JmdnsManager manager;
    private final DescriptionProvider descriptionProvider;
    private final Map<String, ServiceInfo> discovered = new ConcurrentHashMap<>();

    public JmdnsServiceListener(JmdnsExplorer explorer, JmdnsManager manager, DescriptionProvider descriptionProvider) {
        this.explorer = explorer;
        this.manager = manager;
        this.descriptionProvider = descriptionProvider;
    }

    @Override
    public void serviceFound(ServiceInfo info) {
        discovered.put(info.getName(), info);
    }

    @Override
    public void serviceLost(ServiceInfo info) {
        discovered.remove(info.getName());
    }

    public void clearDiscoveredCache() {
        discovered.clear();
    }
}
