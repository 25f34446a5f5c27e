/*
 * Maps an OffsetCue to its seek seconds divided by the stored duration, so a cue at 30 in a 120
 * duration yields 0.25. The input must be an OffsetCue.
 */
package app.player.ui2;

import video.cue.Cue;
import video.cue.OffsetCue;
import h.a.j0.g_2;

/** Scales a cue's position by the video duration. */
public final class ScaledDurationFunction implements g_2 {

    public final double duration;
    public ScaledDurationFunction(double duration) {
        this.duration = duration;
    }

    @Override
    public final Object apply(Object obj) {
        Cue cue = (OffsetCue) obj;
        final double duration = this.duration;
        return cue.getSeekSeconds() / (float) duration;
    }
}
