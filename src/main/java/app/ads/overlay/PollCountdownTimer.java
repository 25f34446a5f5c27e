/*
 * Countdown for ProductOfferingFragment: each tick passes the remaining whole seconds to the
 * fragment. When time runs out, it starts the trial, delivers the player session's video list and
 * resumes playback.
 */
package app.ads.overlay;

import android.os.CountDownTimer;

import app.ui.helpers.ViewUtils;
import app.ads.player.AdPlayer;
import app.subscription.SubscriptionPolicy;

import java.util.concurrent.TimeUnit;

public class PollCountdownTimer extends CountDownTimer {
	public final ProductOfferingFragment owner;

	public PollCountdownTimer(ProductOfferingFragment owner, long millisInFuture,
		long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The conversion truncates, so 4999 ms remaining shows as 4 seconds.
		owner.updateCountdown(
			TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
	}

	@Override
	public void onFinish() {
		// The keyboard is hidden only while the fragment is resumed, because a context is needed.
		if (owner.isResumed()) {
			ViewUtils.hideKeyboard(owner.getContext());
		}
		SubscriptionPolicy.INSTANCE.startTrial();
		Object session = owner.getPlayerObservable().f(AdPlayer::getSession).a;
		if (session != null) {
			// Delivery is skipped when the player has no session, but playback still resumes
			// below.
			VideoListDelivery.INSTANCE.accept(session);
		}
		owner.runWhenPlayerReady();
	}
}
