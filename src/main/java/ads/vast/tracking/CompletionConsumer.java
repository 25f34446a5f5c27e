/*
 * Ends an ad on the host. When built with watched true, it first reports "watched_full" through
 * the binding's owner, and then it calls onAdFinished in either case. An argument that is not an
 * AdPlaybackBinding throws ClassCastException.
 */
package ads.vast.tracking;

import app.core.playback.video.PlaybackController;

public final class CompletionConsumer implements h.a.j0.d_2 {
    public final boolean watched;

    public CompletionConsumer(boolean watched) {
        this.watched = watched;
    }

    @Override
    public final void accept(Object obj) {
        boolean watched = this.watched;
        AdPlaybackBinding adPlaybackBinding = (AdPlaybackBinding) ((VastPlayerBase.PlaybackEventListener) obj);
        if (watched) {
            adPlaybackBinding.owner.reportAdShown("watched_full");
        }
        ((PlaybackController) adPlaybackBinding.owner.host).onAdFinished();
    }
}
