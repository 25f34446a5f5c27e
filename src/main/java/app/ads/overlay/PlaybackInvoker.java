/*
 * A shared stateless consumer; each item must be an AdViewer, and holdAd is called on it once.
 */
package app.ads.overlay;

import app.ads.player.AdViewer;

import h.a.j0.d_2;

/**
 * A call comes in: the running ad is held until the call ends.
 */
public final class PlaybackInvoker implements d_2 {
    public static final PlaybackInvoker INSTANCE = new PlaybackInvoker();

    @Override
    public final void accept(Object obj) {
        ((AdViewer) obj).holdAd();
    }
}
