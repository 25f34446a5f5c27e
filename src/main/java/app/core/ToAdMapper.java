package app.core;

import video.cue.Cue;
import video.cue.OffsetCue;

import h.a.j0.g_2;

/**
 * Rx helper mapper to cast a cue to an offset cue
 */
public final class ToAdMapper implements g_2 {
    public static final ToAdMapper INSTANCE = new ToAdMapper();

    /**
     * Cast only; throws ClassCastException for cues that are not OffsetCue.
     */
    @Override
    public Object apply(final Object o) {
        return (OffsetCue) (Cue) o;
    }
}
