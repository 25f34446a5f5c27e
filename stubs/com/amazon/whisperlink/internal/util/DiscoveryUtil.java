// Stand-in for WhisperLink's DiscoveryUtil (SDK not rebuilt): disables the devices an explorer found.
package com.amazon.whisperlink.internal.util;

import com.amazon.whisperlink.core.android.explorers.JmdnsExplorer;
import com.amazon.whisperlink.internal.DescriptionProvider;
import com.amazon.whisperlink.service.Registrar;

public final class DiscoveryUtil {
    private DiscoveryUtil() {
    }

    public static void disableDiscoveredDevices(JmdnsExplorer explorer, DescriptionProvider provider,
            Registrar.Iface registrar) {
        if (provider != null) {
            provider.getDiscoveryStore().disableAllDevices(explorer);
        }
    }
}
