/*
 * Holds constants only; SEEK_STEP reads VideoControlsView's value, so notification seeking and
 * on-screen seeking stay equal.
 */
package app.core.playback.controls;

import app.player.ui2.VideoControlsView;

/**
 * Player control constants shared by the media-notification actions and the on-screen controls.
 */
public final class PlayerControls {

    /**
     * One fast forward or rewind step, in milliseconds (the controls view's 15 s).
     */
    public static final long SEEK_STEP = VideoControlsView.SEEK_STEP_MS;

    private PlayerControls() {
    }
}
