/*
 * Collects DRM session events from the player's media and writes a log line for each. Key loads
 * are counted and the latest session error is kept, so other code can read keysLoaded and
 * lastError during or after playback.
 */
package app.video.drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import timber.log.Timber;

/**
 * The content player's DRM event log: DRM sessions of the player's media report their key loads,
 * restores and errors here.
 */
public class PlayerDrmSessionManager implements f.j.b.c.g2.t, DrmSessionEventListener {

    /**
     * Counts every key load since this object was made; nothing here resets it.
     */
    public int keysLoaded;
    /**
     * Replaced by each new session error and null until the first one.
     */
    public Exception lastError;

    @Override
    public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        keysLoaded++;
        Timber.d("DRM: keys loaded (%s)", keysLoaded);
    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
        lastError = error;
        Timber.e(error, "DRM: session error");
    }

    @Override
    public void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        Timber.d("DRM: keys restored");
    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        Timber.d("DRM: keys removed");
    }
}
