/*
 * Shared, stateless callback that casts its argument to VideoAdController and calls onAdFinished
 * on it.
 */
package app.ads.overlay;

import app.ads.player.VideoAdController;

import h.a.j0.d_2;

public final class StatusConsumer implements d_2 {
	public static final StatusConsumer INSTANCE = new StatusConsumer();

	@Override
	public final void accept(Object obj) {
		((VideoAdController) obj).onAdFinished();
	}
}
