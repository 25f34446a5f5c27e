/*
 * Keeps the app's product and purchase state and the steps that change it. refresh splits the
 * config's products by the SKUs the billing manager holds, and registerTransaction records a
 * receipt in the purchase database. validatePurchase and startPurchase move a store purchase
 * towards the server. pendingRequest, currentSession and stateSubject are shared with
 * PurchaseLauncher and PurchaseValidationCallback, which set and reset them around a store flow.
 * On failure, reportPurchaseError resets all of them.
 */
package app.billing;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.prinorix.purchase.storage.PurchaseDataBase;

import app.api.request.ApiResponse;
import app.api.request.ContentApi;
import app.api.request.ProfileCallback;
import app.api.request.call.RequestBuilder;
import app.api.request.call.TypedCallback;
import app.billing.entity.PlaybackController;
import app.cache.PurchaseResponse;
import app.config.RequestParams;
import app.core.cache.TrackerCache;
import app.model.ContentItem;

import billing.purchase.PurchaseInfo;

import h.a.k0.o2;
import h.a.t;

import video.cue.CueProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import timber.log.Timber;

/**
 * The products the app sells and the purchases made: products come from the config, their store
 * details from the billing manager; store purchases are recorded by receipt so they can be
 * restored, and are sent to the server with the user's requests.
 */
public class PurchaseRepository {

    /**
     * Told how a purchase ended.
     */
    public interface Callback {
        void onSuccess();

        void onError(String msg);
    }

    /**
     * billingManager and skuHolder are two names for the same SkuHolder. refresh reads its skus,
     * and refreshPurchases casts it to GooglePlayBillingManager.
     */
    public final SkuHolder billingManager;
    /** The billing manager, under the name the config refresh reads it by. */
    public final SkuHolder skuHolder;
    public final TrackerCache trackerCache;
    /**
     * Opened on the App instance at construction. loadControllers reads from it and
     * registerTransaction writes to it.
     */
    public final PurchaseDataBase transactions;

    /** Products the config offers. */
    public final List<CueProduct> knownProducts = new ArrayList<>();
    /** Known products the store has details for. */
    public final List<CueProduct> cachedProducts = new ArrayList<>();
    /** Known products the store has no details for (yet). */
    public final List<CueProduct> pendingProducts = new ArrayList<>();
    /** Products that can be bought now. */
    public final List<CueProduct> products = new ArrayList<>();
    /** Store purchases accepted in this session, sent to the server with the user's requests. */
    public final List<PurchaseInfo> purchases = new ArrayList<>();
    /** Recorded store purchases, loaded from the purchase database when first needed. */
    public final List<PlaybackController> controllers = new ArrayList<>();
    /** When set, products the store has no details for can be bought too. */
    public boolean allowInvalidProducts = false;

    /**
     * Both start as t.b. PurchaseLauncher sets currentSession from pendingRequest, and the error
     * and validation paths set them back to t.b.
     */
    public t<PurchaseRequest> pendingRequest = (t<PurchaseRequest>) t.b;
    public t<PurchaseSession> currentSession = (t<PurchaseSession>) t.b;

    public PurchaseRepository(SkuHolder billingManager, TrackerCache trackerCache) {
        this.billingManager = billingManager;
        this.skuHolder = billingManager;
        this.trackerCache = trackerCache;
        this.transactions = new PurchaseDataBase(App.instance);
    }

    public o2<CueProduct> observeProducts() {
        return f.s.a.a.i_2.k0(knownProducts);
    }

    /**
     * Sorts the known products by whether the store has details for them and rebuilds the list
     * of products that can be bought.
     */
    public void refresh() {
        // Both lists are cleared first, so a product never appears in either list twice across
        // refreshes.
        cachedProducts.clear();
        pendingProducts.clear();
        for (CueProduct product : knownProducts) {
            // Example: known products A, B and C with store SKUs A and C give cachedProducts [A,
            // C] and pendingProducts [B]. products then becomes [A, C], or [A, C, B] when
            // allowInvalidProducts is set.
            if (billingManager.skus.contains(product.getSku())) {
                cachedProducts.add(product);
            } else {
                pendingProducts.add(product);
            }
        }
        // Within each group, products keep the order of knownProducts, and products without store
        // details always come last.
        products.clear();
        products.addAll(cachedProducts);
        if (allowInvalidProducts) {
            products.addAll(pendingProducts);
        }
        Timber.d("products: %d available, %d without store details", cachedProducts.size(), pendingProducts.size());
    }

    /**
     * Connects to the store on first use (its setup then loads the SKU details and the owned
     * purchases); once connected, re-reads the owned purchases and restores the recorded ones.
     */
    public void refreshPurchases() {
        GooglePlayBillingManager manager = (GooglePlayBillingManager) billingManager;
        // The result of e() on the billing client picks the branch. When it is true, the owned
        // purchases are queried again with true; when it is false, a connection is started on the
        // App instance.
        if (manager.getBillingClient().e()) {
            manager.queryPurchases(true);
        } else {
            manager.connect(App.instance);
        }
    }

    public void loadControllers() {
        // The list is cleared before adding, so it mirrors the database with no stale or
        // duplicated entries.
        controllers.clear();
        controllers.addAll(transactions.findAll());
    }

    /**
     * Records that the receipt bought the product.
     */
    public void registerTransaction(String receipt, CueProduct product) {
        Timber.d("register transaction %s", receipt);
        // The product's SKU is stored as productId and the receipt as productInfo. The list is
        // reloaded right away, so lookups see the new purchase.
        transactions.save(new PlaybackController(product.getSku(), receipt));
        loadControllers();
    }

    /**
     * Accepts a store purchase of the session's product: it joins the purchases sent to the
     * server, which checks the receipt, and the callback runs.
     */
    public void validatePurchase(PurchaseInfo info, PurchaseSession session, Runnable callback) {
        Timber.d("validate purchase of %s", session.product.getSku());
        // A receipt already in purchases is not added again, but the callback still runs, so a
        // purchase reported twice is sent to the server once. A null receipt never matches, so
        // each purchase with a null receipt is added.
        for (PurchaseInfo known : purchases) {
            if (known.getReceipt() != null && known.getReceipt().equals(info.getReceipt())) {
                callback.run();
                return;
            }
        }
        purchases.add(info);
        callback.run();
    }

    public List<PurchaseInfo> getPurchases() {
        return purchases;
    }

    /**
     * A store purchase failed or was cancelled: the purchase the user is waiting for fails.
     */
    public void reportPurchaseError(String message) {
        Timber.w("purchase error: %s", message);
        // The pending request is read before the reset below, so its result and the outcome can
        // still be set. A null message becomes "", so the stored value is never null, and
        // VideoErrorListener reads a null value as a success.
        PurchaseRequest request = pendingRequest.j(null);
        stateSubject = t.h(new app.data.Entry(request != null ? request.product : null, message != null ? message : ""));
        if (request != null) {
            // The waiting screen gets FAILED through the request's result before the pending state
            // is cleared.
            request.result.j(PurchaseRequest.FAILED);
        }
        pendingRequest = (t<PurchaseRequest>) t.b;
        currentSession = (t<PurchaseSession>) t.b;
    }

    /**
     * Buys the product with the user's payment profile: the server's "payment" endpoint takes the
     * purchase and answers whether it went through.
     */
    public void startPurchase(final PurchaseInfo info, final PurchaseRequest request, final Callback callback) {
        ContentApi api = (ContentApi) App.instance.component.discovery;
        // Without a ContentApi the callback fails at once with a null message, and no request is
        // made.
        if (api == null) {
            callback.onError(null);
            return;
        }
        RequestParams params = api.endpoints.findEndpoint("payment");
        RequestBuilder builder = api.requestFactory.newBuilder(params);
        // Only this one purchase is attached to the request, not the whole purchases list.
        api.addPurchases(builder, Collections.singletonList(info));
        api.requestFactory.execute(builder, new TypedCallback<>(PurchaseResponse.class, new ProfileCallback<PurchaseResponse>() {
            @Override
            public void onResponse(ApiResponse<PurchaseResponse> response) {
                // The pending request is cleared only if it is still the one this purchase was
                // for, so a newer request started in the meantime is left alone.
                if (pendingRequest.j(null) == request) {
                    pendingRequest = (t<PurchaseRequest>) t.b;
                }
                try {
                    // getResult can throw DataRequestException, which is caught below. A null
                    // result, or one whose isPurchaseSuccess is false, counts as an error too,
                    // carrying the server's message when there is one.
                    PurchaseResponse result = response.getResult();
                    if (result != null && result.isPurchaseSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(result != null ? result.getMessage() : null);
                    }
                } catch (DataRequestException e) {
                    callback.onError(e.getMessage());
                }
            }
        }));
    }

    /**
     * The receipt of a recorded purchase whose product grants what the item requires; null when
     * there is none.
     */
    public String getQueueParams(ContentItem item) {
        // Each inner set is one alternative, and a product qualifies if it grants every permission
        // of any non-empty alternative. For example, with required {{hd}, {sd, trial}}, a product
        // granting {hd, sd} matches through {hd}.
        Set<Set<String>> required = item.getRequiredPermissions();
        if (required == null || required.isEmpty()) {
            return null;
        }
        PurchaseLookupFunction lookup = new PurchaseLookupFunction(this);
        for (CueProduct product : knownProducts) {
            Set<String> granted = product.getPermissions();
            // Empty alternatives are skipped so they cannot match every product. The first
            // non-null receipt found wins, in knownProducts order.
            for (Set<String> permissions : required) {
                if (!permissions.isEmpty() && granted.containsAll(permissions)) {
                    String receipt = lookup.apply(product.getSku());
                    if (receipt != null) {
                        return receipt;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The outcome of the last purchase, read by the offering screen when the request's result
     * arrives; empty before any purchase ends.
     */
    public t<app.data.Entry> stateSubject = (t<app.data.Entry>) t.b;
}
