/*
 * Called by the media player once the source is prepared. It hides the loading ring and shadow,
 * starts the video view, and hands the fragment's progress runnable to a new thread.
 */
package app.ads.fragment;

import android.media.MediaPlayer;
import android.view.View;

/**
 * The ad video is ready: the loading ring goes, the video starts and the progress loop begins
 * counting down and firing the quartile trackers.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AdVideoFragment fragment;

    public MediaPreparedListener(AdVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        AdVideoFragment fragment = this.fragment;
        if (fragment.loadingRing != null) {
            // The animation is cleared before the ring is hidden, so it stops spinning rather than
            // only becoming invisible.
            fragment.loadingRing.clearAnimation();
            fragment.loadingRing.setVisibility(View.GONE);
        }
        if (fragment.shadowLayout != null) {
            fragment.shadowLayout.setVisibility(View.GONE);
        }
        fragment.videoView.start();
        // The loop sleeps between checks, so it runs off the main thread; it is started once.
        if (!fragment.playing) {
            // The flag is set before the thread starts, so a later prepare call only restarts the
            // video and never starts a second loop.
            fragment.playing = true;
            new Thread(fragment.progressRunnable).start();
        }
    }
}
