// Stand-in for WhisperLink's DescriptionProvider (SDK not rebuilt): gives explorers the discovery store and hears when a search ends.
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.core.android.explorers.JmdnsExplorer;

public interface DescriptionProvider {
    DiscoveryStore getDiscoveryStore();

    void searchComplete(JmdnsExplorer explorer);
}
