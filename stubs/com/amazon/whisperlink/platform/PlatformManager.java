// Stand-in for WhisperLink's PlatformManager (SDK not rebuilt): holds the platform features by type.
package com.amazon.whisperlink.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformManager {
    private static final PlatformManager instance = new PlatformManager();
    private static final Map<Class<?>, Object> features = new ConcurrentHashMap<>();

    public static PlatformManager getPlatformManager() {
        return instance;
    }

    public <F> void setFeature(Class<F> type, F feature) {
        features.put(type, feature);
    }

    /** The feature of that type, or null when none was set. */
    public <F> F getFeature(Class<F> type) {
        return type.cast(features.get(type));
    }
}
