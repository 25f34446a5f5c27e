/*
 * A consumer that releases the given player, which must be a VideoAdController, then unbinds the
 * host's serviceConnection from its activity; requireActivity throws if the host is not attached.
 */
package app.ads.overlay;

import app.ads.player.AdPlayer;
import app.ads.player.VideoAdController;

import h.a.j0.d_2;

public final class ServiceUnbinder implements d_2 {
    public final PlaybackPromptFragment host;

    public ServiceUnbinder(PlaybackPromptFragment host) {
        this.host = host;
    }

    @Override
    public final void accept(Object obj) {
        PlaybackPromptFragment host = this.host;
        AdPlayer player = (VideoAdController) obj;
        player.release();
        host.requireActivity().unbindService(host.serviceConnection);
    }
}
