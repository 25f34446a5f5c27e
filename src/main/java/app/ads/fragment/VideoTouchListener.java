/*
 * Only ACTION_DOWN toggles, so one tap toggles once; move and up events pass through unchanged.
 */
package app.ads.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * In a message, touching the ad video pauses or plays it.
 */
public final class VideoTouchListener implements View.OnTouchListener {
    public final AdVideoFragment fragment;

    public VideoTouchListener(AdVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AdVideoFragment fragment = this.fragment;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The toggle follows the player's own isPlaying state, unlike PauseCheckListener,
            // which follows its check box, so the two can disagree after a tap.
            if (fragment.videoView.isPlaying()) {
                fragment.videoView.pause();
            } else {
                fragment.videoView.start();
            }
        }
        // Returning false leaves the event unconsumed for other handlers.
        return false;
    }
}
