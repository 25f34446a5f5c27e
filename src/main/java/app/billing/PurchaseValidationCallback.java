/*
 * Runs after a purchase is accepted. It closes the user's pending request when the purchase covers
 * that request's product, and then always clears the current session.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.prinorix.app.App;
import timber.log.Timber;

/**
 * Runs once a store purchase has been accepted: the purchase the user is waiting for is reported
 * done, and the session ends.
 */
public final class PurchaseValidationCallback implements Runnable {
    public final GooglePlayBillingManager billingManager;
    public final Purchase purchase;

    public PurchaseValidationCallback(GooglePlayBillingManager billingManager, Purchase purchase) {
        this.billingManager = billingManager;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        PurchaseRepository repository = App.instance.component.purchaseRepository();
        Timber.d("purchase validated: %s", purchase.b());
        PurchaseRequest request = repository.pendingRequest.j(null);
        // The purchase's b() must contain the pending product's SKU. Otherwise the request stays
        // pending and no outcome is recorded.
        if (request != null && request.product != null && purchase.b().contains(request.product.getSku())) {
            // The outcome carries a null message, which VideoErrorListener reads as a purchase
            // that went through. It is stored before the result is set, so a screen reacting to
            // the result can already read it.
            repository.stateSubject = h.a.t.h(new app.data.Entry(request.product, null));
            request.result.j(PurchaseRequest.PURCHASED);
            repository.pendingRequest = (h.a.t<PurchaseRequest>) h.a.t.b;
        }
        // The session is cleared in every case, whether or not a pending request matched.
        repository.currentSession = (h.a.t<PurchaseSession>) h.a.t.b;
    }
}
