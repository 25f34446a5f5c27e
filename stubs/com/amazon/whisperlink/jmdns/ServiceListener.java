// Stand-in for WhisperLink's bundled JmDNS ServiceListener (SDK not rebuilt): hears services of a type appear and go.
package com.amazon.whisperlink.jmdns;

public interface ServiceListener {
    void serviceFound(ServiceInfo info);

    void serviceLost(ServiceInfo info);
}
