/*
 * One binding per cue manager: the manager is set at construction and never replaced, so the
 * countdown always reports to that same manager.
 */
package ads.vast.tracking;

/**
 * The cue manager's listener on its content countdown: ticks and the finish reach the manager's
 * host, and the countdown reads the active cue's first ad through it.
 */
public class ContentPlaybackBinding implements ContentCountdown.ContentPlaybackListener {
    public final CueManager owner;

    public ContentPlaybackBinding(CueManager owner) {
        this.owner = owner;
    }
}
