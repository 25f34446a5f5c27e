// Stand-in for WhisperLink's PlatformCoreManager (SDK not rebuilt): the platform, whose app id is this app's package name.
package com.amazon.whisperlink.core.platform;

import com.amazon.whisperlink.platform.PlatformManager;
import com.amazon.whisperlink.port.android.feature.AndroidApplicationContext;

public class PlatformCoreManager {
    private static final PlatformCoreManager instance = new PlatformCoreManager();

    public static PlatformCoreManager getPlatform() {
        return instance;
    }

    /** The package name of the app context set on the PlatformManager, or null. */
    public String getAppId() {
        AndroidApplicationContext context = PlatformManager.getPlatformManager().getFeature(AndroidApplicationContext.class);
        return context != null ? context.getAndroidContext().getPackageName() : null;
    }
}
