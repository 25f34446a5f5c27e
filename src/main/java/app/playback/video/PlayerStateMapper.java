/*
 * Casts an AdPlayer to PlaybackController and returns the same object unchanged. An AdPlayer of
 * any other class throws ClassCastException, and a null argument comes back as null.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import android.support.v4.media.session.PlaybackStateCompat;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.ads.player.AdPlayer;

import h.a.j0.g_2;

public final class PlayerStateMapper implements g_2 {
    public static final PlayerStateMapper INSTANCE = new PlayerStateMapper();

    @Override // h.a.j0.g_2
    public final Object apply(Object obj) {
        AdPlayer player = (AdPlayer) obj;
        // static read keeps the service class initialized
        PlaybackStateCompat state = PlaybackServiceImpl.playbackState;
        return (PlaybackController) player;
    }
}
