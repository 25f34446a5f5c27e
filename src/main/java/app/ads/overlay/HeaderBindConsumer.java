/*
 * Attaches the AdVideoFragment's adPlayerView to the AdViewer given to accept. The view is read
 * from the fragment at call time, not at construction.
 */
package app.ads.overlay;

import app.ads.player.AdViewer;

import h.a.j0.d_2;

public final class HeaderBindConsumer implements d_2 {

    public final AdVideoFragment header;

    public HeaderBindConsumer(AdVideoFragment h) {
        header = h;
    }

    @Override
    public final void accept(Object player) {
        final AdVideoFragment headerFragment = header;
        final AdViewer ADS_PLAYER = (AdViewer) player;
        ADS_PLAYER.attachView(headerFragment.adPlayerView);
    }
}
