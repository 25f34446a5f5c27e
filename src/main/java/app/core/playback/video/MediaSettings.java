/*
 * Subclasses supply buildDrmManager, and callers go through createDrmSessionManager. That method
 * checks the scheme first, so buildDrmManager only ever sees schemes the device supports. The
 * public drmSessionManager field is not written by this class.
 */
package app.core.playback.video;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.UnsupportedDrmException;

/**
 * Media source settings of the content player: the DRM session manager for the current item and
 * how it is built (DrmMediaSourceFactory builds it).
 */
public abstract class MediaSettings {

    /**
     * Session manager for the current DRM item; null for clear content.
     */
    public f.j.b.c.g2.v drmSessionManager;

    public abstract f.j.b.c.g2.v buildDrmManager(DrmConfig info);

    /**
     * Builds a session manager for the config's scheme; a scheme the device's MediaDrm does not
     * support is refused.
     */
    public f.j.b.c.g2.v createDrmSessionManager(DrmConfig info) throws UnsupportedDrmException {
        // A null uuid, which DrmConfig sets when there is no licence URL, is refused before
        // MediaDrm is asked.
        if (info.uuid == null || !MediaDrm.isCryptoSchemeSupported(info.uuid)) {
            throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
        }
        return buildDrmManager(info);
    }
}
