/*
 * A value object whose fields are fixed in the constructor. MediaSettings.createDrmSessionManager
 * throws when uuid is null, so clearing it here stops a config without a licence URL at that
 * check.
 */
package app.core.playback.video;

import android.text.TextUtils;

import java.util.UUID;

/**
 * DRM settings of one item: the scheme, the licence server URL and extra key request properties
 * given as consecutive key/value pairs. Without a licence URL there is nothing to license, so the
 * scheme is left null and no DRM session is opened.
 */
public class DrmConfig {

    public final UUID uuid;
    public final String licenseUrl;
    /**
     * The key request properties; requestProperties is the same array under the name
     * PlaybackController reads.
     */
    public final String[] keyRequestProperties;
    public final String[] requestProperties;

    public DrmConfig(UUID uuid, String licenseUrl, String[] keyRequestProperties) {
        // Example: any UUID with a null or empty licence URL is stored as null; with a non-empty
        // URL it is kept as given.
        this.uuid = TextUtils.isEmpty(licenseUrl) ? null : uuid;
        this.licenseUrl = licenseUrl;
        this.keyRequestProperties = keyRequestProperties;
        this.requestProperties = keyRequestProperties;
    }
}
