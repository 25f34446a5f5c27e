/*
 * Runs a deferred showAd only while the owner's showPending flag is set, clearing the flag first.
 */
package app.ads.overlay;

public final class PendingShowRunnable implements Runnable {
	public final FullScreenAdsFragment owner;

	public PendingShowRunnable(FullScreenAdsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.showPending) {
			owner.showPending = false;
			owner.showAd();
		}
	}
}
