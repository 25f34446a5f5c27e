/*
 * Shared, stateless callback that casts its argument to PausableAdPlayer and calls onComplete on
 * it.
 */
package app.ads.overlay;

import app.ads.player.PausableAdPlayer;

import h.a.j0.d_2;

public final class CompleteConsumer implements d_2 {
	public static final CompleteConsumer INSTANCE = new CompleteConsumer();

	@Override
	public final void accept(Object obj) {
		((PausableAdPlayer) obj).onComplete();
	}
}
