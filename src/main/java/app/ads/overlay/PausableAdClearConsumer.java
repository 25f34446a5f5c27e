/*
 * Shared reactive consumer; every item must be a PausableAdPlayer, or the cast throws
 * ClassCastException.
 */
package app.ads.overlay;

import app.ads.player.PausableAdPlayer;

import h.a.j0.d_2;

/**
 * Shared stateless action that clears a pausable ad player.
 */
public final class PausableAdClearConsumer implements d_2 {
	public static final PausableAdClearConsumer INSTANCE = new PausableAdClearConsumer();

	@Override
	public final void accept(Object obj) {
		((PausableAdPlayer) obj).clear();
	}
}
