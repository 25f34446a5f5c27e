/*
 * Runs with a billing client. It sets the repository's current session from the pending request,
 * then launches the store flow for skuDetails and reports a failed launch.
 */
package app.billing;

import androidx.fragment.app.FragmentActivity;

import com.prinorix.app.App;

import h.a.j0.d_2;

/**
 * Opens the store's purchase screen for one SKU. The product of the pending request becomes the
 * purchase session first, so the store's answer can be matched to it.
 */
public final class PurchaseLauncher implements d_2<f.b.a.a.b> {
    public final FragmentActivity activity;
    public final f.b.a.a.e_2 skuDetails;

    public PurchaseLauncher(FragmentActivity activity, f.b.a.a.e_2 skuDetails) {
        this.activity = activity;
        this.skuDetails = skuDetails;
    }

    @Override
    public void accept(f.b.a.a.b billingClient) {
        PurchaseRepository repository = App.instance.component.purchaseRepository();
        // The session is set before launchBillingFlow, so it is already in place when the flow's
        // outcome comes back.
        repository.currentSession = repository.pendingRequest.f(PendingProductMapper.INSTANCE).f(SessionMapper.INSTANCE);
        f.b.a.a.f_2 result = billingClient.launchBillingFlow(activity, skuDetails);
        // A nonzero a in the launch result counts as a failure. Its b goes to reportPurchaseError
        // as the message, which fails the pending request and clears the session just set.
        if (result.a != 0) {
            repository.reportPurchaseError(result.b);
        }
    }
}
