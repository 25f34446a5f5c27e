/*
 * Keeps a fixed reference to one cue manager, given at construction, through which the player's
 * callbacks are routed.
 */
package ads.vast.tracking;

/**
 * The cue manager's listener on its VAST ad player: the player's progress, ready and completion
 * callbacks reach the manager's host through it.
 */
public class AdPlaybackBinding implements VastPlayerBase.PlaybackEventListener {
    public final CueManager owner;

    public AdPlaybackBinding(CueManager owner) {
        this.owner = owner;
    }
}
