/*
 * Posted after the progress loop exits; the time remaining tells a natural end from an early stop.
 */
package app.ads.fragment;

/**
 * The progress loop has ended: a video played to its end moves the host on past the ad, as the
 * finished countdown of a static ad does. A loop stopped by a click or close has already told the
 * host.
 */
public final class PlaybackEndRunnable implements Runnable {
    public final AdVideoFragment fragment;

    public PlaybackEndRunnable(AdVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AdVideoFragment fragment = this.fragment;
        // 0.749 s or less counts as the end: a loop stopping with 0.5 s left moves the host on,
        // one stopped with 3 s left does not.
        if (fragment.remainingSeconds <= 0.749) {
            AdVideoFragment.AdEventListener listener = fragment.eventListener.a;
            if (listener != null) {
                listener.onAdSkipped();
            }
        }
    }
}
