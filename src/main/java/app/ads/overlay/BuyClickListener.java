/*
 * Dialog click handler that starts buying one product for the fragment's current offering. It
 * builds a PurchaseRequest, attaches the fragment's purchase observer to the request state, and
 * records the request in the repository as pending. It then starts the purchase, with a
 * PaymentCallback that reports the outcome back to the same fragment.
 */
package app.ads.overlay;

import android.content.DialogInterface;

import timber.log.Timber;

import app.billing.PurchaseRepository;
import app.billing.PurchaseRequest;
import app.model.ContentItem;
import video.cue.CueProduct;

public final class BuyClickListener implements DialogInterface.OnClickListener {
	public final ProductOfferingFragment fragment;
	public final CueProduct profile;

	public BuyClickListener(ProductOfferingFragment fragment, CueProduct profile) {
		this.fragment = fragment;
		this.profile = profile;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Timber.d("buyWithPaymentProfile", new Object[0]);
		ContentItem content = (ContentItem) fragment.getCurrentOffering().j(null);
		PurchaseRequest request = new PurchaseRequest(profile, content);
		// The observer is tied to the fragment's view lifecycle owner, not to the fragment itself.
		request.state.e(fragment.getViewLifecycleOwner(), fragment.purchaseObserver);
		PurchaseRepository repository = fragment.purchaseRepository;
		PaymentCallback callback = new PaymentCallback(fragment, profile);
		// The pending request is stored before startPurchase runs.
		repository.pendingRequest = new h.a.t<>(request);
		CueProduct product = request.product;
		// The product id passed here comes from the product the request holds, which is the same
		// profile given to this listener.
		repository.startPurchase(e.e0.a.d(product, product.getProductId(), null), request, callback);
	}
}
