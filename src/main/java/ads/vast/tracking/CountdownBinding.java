/*
 * Carries one cue manager, set once at construction, as the target of the skip countdown's
 * callbacks.
 */
package ads.vast.tracking;

/**
 * The cue manager's listener on its skip countdown: ticks and the finish reach the manager's host.
 */
public class CountdownBinding implements AdPlaybackCountdown.AdPlaybackListener {
    public final CueManager owner;

    public CountdownBinding(CueManager owner) {
        this.owner = owner;
    }
}
