/*
 * Shared, stateless callback that casts each object it receives to AdViewer and hides that
 * viewer's controls.
 */
package app.ads.overlay;

import app.ads.player.AdViewer;

import h.a.j0.d_2;

public final class ActionConsumer implements d_2 {
	public static final ActionConsumer INSTANCE = new ActionConsumer();

	@Override
	public final void accept(Object obj) {
		((AdViewer) obj).hideControls();
	}
}
