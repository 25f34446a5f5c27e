// Stand-in for WhisperLink's DiscoveryStore (SDK not rebuilt): the store of discovered devices and services, as its callers use it.
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.core.android.explorers.JmdnsExplorer;

public interface DiscoveryStore {
    String getLocalSnapshotHash();

    void addSelfToHashServiceMap();

    void disableAllDevices(JmdnsExplorer explorer);
}
