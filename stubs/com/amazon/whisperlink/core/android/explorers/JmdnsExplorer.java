// Stand-in for WhisperLink's JmdnsExplorer (SDK not rebuilt): the mDNS explorer that owns a JmdnsManager; used here only as an identity.
package com.amazon.whisperlink.core.android.explorers;

public class JmdnsExplorer {
}
