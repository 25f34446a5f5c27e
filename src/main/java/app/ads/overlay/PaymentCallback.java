/*
 * Purchase result callback for ProductOfferingFragment that hides the progress indicator first in
 * both outcomes. Success hands the bought profile to the fragment; failure sends the user on to a
 * payment or login screen.
 */
package app.ads.overlay;

import app.subscription.UserSessionHolder;
import app.deeplink.Router;
import app.subscription.SubscriptionPolicy;
import app.billing.PurchaseRepository;
import video.cue.CueProduct;

import timber.log.Timber;

public class PaymentCallback implements PurchaseRepository.Callback {
	public final ProductOfferingFragment fragment;
	public final CueProduct profile;

	public PaymentCallback(ProductOfferingFragment fragment, CueProduct profile) {
		this.fragment = fragment;
		this.profile = profile;
	}

	/**
	 * Invoked when the transaction is successful
	 */
	@Override
	public void onSuccess() {
		fragment.hideProgress();
		fragment.onPurchaseCompleted(profile);
	}

	/**
	 * Invoked when the transaction fails
	 *
	 * @param msg error message
	 */
	@Override
	public void onError(String msg) {
		fragment.hideProgress();
		Timber.e("Error %s", new Object[]{msg});
		if (UserSessionHolder.isLoggedIn()) {
			// The failed profile is cached on the subscription policy before the payment profile
			// screen opens.
			SubscriptionPolicy.INSTANCE.cachedEntry = profile;
			Router.navigate("payment_profile");
		} else {
			// A logged-out user goes to login/register, with "upgrade" set as the target to open
			// after login.
			Router.setPostLoginTarget("upgrade");
			Router.navigate("loginregister");
		}
	}
}
