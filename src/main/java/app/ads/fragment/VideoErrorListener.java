/*
 * Every error code is handled the same way: what and extra are not examined, and the host is told
 * to skip.
 */
package app.ads.fragment;

import android.media.MediaPlayer;

/**
 * A video ad that cannot play is skipped.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final AdVideoFragment fragment;

    public VideoErrorListener(AdVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        AdVideoFragment fragment = this.fragment;
        // Clearing playing lets a later prepare start a new progress loop, since
        // MediaPreparedListener starts one only while the flag is false.
        fragment.playing = false;
        AdVideoFragment.AdEventListener listener = fragment.eventListener.a;
        if (listener != null) {
            listener.onAdSkipped();
        }
        // Returning true marks the error as handled.
        return true;
    }
}
