/*
 * Takes a Bundle of DRM settings and stores them as a DrmConfig on the service's current
 * controller, reading the scheme UUID, license URL and key request properties under fixed keys.
 */
package app.playback.video;

import app.core.playback.video.DrmConfig;
import app.core.playback.video.PlaybackController;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.j0.d_2;

import java.util.UUID;

public final class DrmConfigConsumer implements d_2 {

    public final PlaybackServiceImpl service;

    public DrmConfigConsumer(PlaybackServiceImpl playbackServiceImpl) {
        this.service = playbackServiceImpl;
    }

    @Override
    public final void accept(Object obj) {
        Bundle bundle = (Bundle) obj;
        PlaybackStateCompat playbackState = PlaybackServiceImpl.playbackState;
        Object controller = service.getController().a;
        // With no controller held, the Bundle is discarded and the settings are not kept for
        // later.
        if (controller != null) {
            ((PlaybackController) controller).drmInfo = new DrmConfig((UUID) bundle.getSerializable("drm_scheme_uuid"), bundle.getString("drm_license_url"), bundle.getStringArray("drm_key_request_properties"));
        }
    }
}
