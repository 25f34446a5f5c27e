/*
 * Detaches the AdVideoFragment's adPlayerView from the AdViewer given to accept, then makes that
 * view visible.
 */
package app.ads.overlay;

import android.view.View;

import app.ads.player.AdViewer;

import h.a.j0.d_2;

public final class HeaderRevealConsumer implements d_2 {

    public final AdVideoFragment header;

    public HeaderRevealConsumer(AdVideoFragment h){
        header = h;
    }

    @Override
    public final void accept(Object player) {
        final AdVideoFragment headerFragment = header;
        final AdViewer ADS_PLAYER = (AdViewer) player;
        final int VISIBLE = View.VISIBLE;

        // Detaching comes before the visibility change, so the view is shown only after the ad
        // viewer has let go of it.
        ADS_PLAYER.detachView(headerFragment.adPlayerView);
        headerFragment.adPlayerView.setVisibility(VISIBLE);
    }
}
