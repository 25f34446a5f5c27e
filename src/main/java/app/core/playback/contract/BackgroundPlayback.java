/*
 * A static check with no state of its own; it guards against null and leaves the decision to
 * AdEligibility.isAdPlayable.
 */
package app.core.playback.contract;

import app.ads.player.AdEligibility;
import app.model.Video;

/**
 * Whether a video may go on playing (as audio) when the player is no longer on screen.
 */
public final class BackgroundPlayback {

    private BackgroundPlayback() {
    }

    /**
     * Decided by AdEligibility: not linear, no ads in the way (no cue points, a premium user or
     * ad-supported background audio allowed), and audio content or background audio enabled.
     */
    public static boolean isAllowed(Video video) {
        // A null video is never allowed, so callers need no null check.
        return video != null && AdEligibility.isAdPlayable(video);
    }
}
