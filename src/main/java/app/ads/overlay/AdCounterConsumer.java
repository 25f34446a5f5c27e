/*
 * Callback that sets the fragment's ad title from the viewer's ad position and count, using the
 * fragment's isFullScreen and isAudioOn flags.
 */
package app.ads.overlay;

import com.starmedia.lava.R;

import app.ads.player.AdViewer;

import h.a.j0.d_2;

import java.util.Locale;

public final class AdCounterConsumer implements d_2 {
	public final FullScreenAdsFragment owner;

	public AdCounterConsumer(FullScreenAdsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object obj) {
		AdViewer viewer = (AdViewer) obj;
		int adCount = viewer.getAdCount();
		int adPosition = viewer.getAdPosition();
		// In full screen, or with exactly one ad, only the plain label is shown; otherwise a count
		// of 0 or a position past the count leaves the title unchanged.
		if (!owner.isFullScreen && adCount != 1) {
			if (adCount > 1 && adPosition <= adCount && owner.isAudioOn) {
				// With position 2 and count 3, this shows the advertisement string followed by "2
				// / 3".
				owner.titleText.setText(String.format(Locale.getDefault(), "%s %d / %d", owner.getString(R.string.advertisement),
					adPosition, adCount));
			}
		} else {
			owner.titleText.setText(R.string.advertisement);
		}
	}
}
