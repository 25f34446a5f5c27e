/*
 * Shared, stateless predicate that passes any AdViewer whose playback phase is anything other than
 * ADS_OP_VIDEO.
 */
package app.ads.overlay;

import app.ads.player.AdPlayer;
import app.ads.player.AdViewer;
import app.playback.video.PlaybackPhase;

import h.a.j0.n_2;

public final class NotVideoAdPredicate implements n_2 {
	public static final NotVideoAdPredicate INSTANCE = new NotVideoAdPredicate();

	@Override
	public final boolean test(Object obj) {
		AdPlayer player = (AdViewer) obj;
		return player.getPhase() != PlaybackPhase.ADS_OP_VIDEO;
	}
}
