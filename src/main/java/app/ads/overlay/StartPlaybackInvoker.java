/*
 * The counterpart of PlaybackInvoker: a shared stateless consumer that calls continueAd on each
 * AdViewer it is given.
 */
package app.ads.overlay;

import app.ads.player.AdViewer;

import h.a.j0.d_2;

/**
 * The call is over: the ad held for it goes on.
 */
public final class StartPlaybackInvoker implements d_2 {
    public static final StartPlaybackInvoker INSTANCE = new StartPlaybackInvoker();

    @Override
    public final void accept(Object obj) {
        ((AdViewer) obj).continueAd();
    }
}
