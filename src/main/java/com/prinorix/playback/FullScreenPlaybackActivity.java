/*
 * Full-screen host activity. On first creation it copies the launch intent's extras into new
 * fragment arguments, forces the full-screen playback mode and adds the playback fragment through
 * PlaybackActivity's shared helper. Fragments that want key events put themselves into the two
 * public fields. dispatchKeyEvent asks them in a fixed priority before the default dispatch runs.
 */
package com.prinorix.playback;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import app.playback.OrientationLockActivity;

/**
 * The full-screen player the inline player opens when the phone turns to landscape or the user
 * expands it (SimplePlaybackFragment.startFullScreen, request code 554). It hosts its own playback
 * fragment in the full-screen mode (param_video_size 2): that fragment plays on with the running
 * playback, closes this screen when the phone turns back to portrait, and on finish sends result
 * 100 so the inline player closes as well. Landscape is requested while the screen is resumed
 * (OrientationLockActivity). Key events go first to the ads overlay (keyEventListener), then to
 * the video fragment (keyHandler), then to the activity.
 */
public class FullScreenPlaybackActivity extends OrientationLockActivity {

    /**
     * The playback fragment's argument that holds its playback mode, and the full-screen mode.
     */
    public static final String ARG_PLAYBACK_MODE = "param_video_size";
    public static final int MODE_FULL_SCREEN = 2;

    /**
     * Handles the player's media and navigation keys (PlaybackFragment2 while resumed).
     */
    public interface KeyHandler {
        boolean handleKey(KeyEvent event);
    }

    /**
     * Handles keys for an overlay on the player (FullScreenAdsFragment while resumed).
     */
    public interface KeyEventListener {
        boolean onKeyEvent(KeyEvent event);
    }

    /**
     * Null when no fragment has registered, and dispatch then skips that stage.
     */
    public KeyHandler keyHandler;
    public KeyEventListener keyEventListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // After a recreation the fragment manager restores the playback fragment itself.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // getExtras returns null when the intent has no extras, in which case the arguments
            // start empty. putAll copies the extras into a new Bundle, so the intent's own extras
            // are not changed.
            if (getIntent().getExtras() != null) {
                arguments.putAll(getIntent().getExtras());
            }
            // Put after the copy, so it replaces any playback mode the caller passed in the
            // extras.
            arguments.putInt(ARG_PLAYBACK_MODE, MODE_FULL_SCREEN);
            PlaybackActivity.addPlaybackFragment(this, arguments);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A listener that returns true consumes the event, so neither the video fragment nor the
        // activity sees it. The overlay gets first pick even of media keys.
        if (keyEventListener != null && keyEventListener.onKeyEvent(event)) {
            return true;
        }
        if (keyHandler != null && keyHandler.handleKey(event)) {
            return true;
        }
        // Keys that neither handler consumes fall through to the normal activity handling.
        return super.dispatchKeyEvent(event);
    }
}
