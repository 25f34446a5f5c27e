/*
 * Connects to the Play billing service, queries SKU details and owned purchases, and passes
 * completed purchases to the purchase repository for validation. connect makes the client once and
 * calls startConnection, which binds the service itself and reports each early outcome through e;
 * e starts querySkuDetails only for response code 0. querySkuDetails requests the merged in-app
 * and subscription SKUs as type inapp, with a PendingSkuDetailsQuery holding a copy of pendingSkus
 * as the callback. f handles purchase updates, and processPurchases drops purchases in state 4 and
 * validates the rest against the repository's current session.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.prinorix.app.App;

import app.billing.entity.PlaybackController;
import video.cue.ProductDetails;
import video.cue.CueProduct;
import billing.purchase.PurchaseInfo;

import f.b.a.a.c;

import h.a.t;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import timber.log.Timber;

public class GooglePlayBillingManager extends SkuHolder implements f.b.a.a.h_2, f.b.a.a.d_2 {

	/**
	 * Null until connect makes it; startConnection, isSubscriptionSupported and
	 * querySkuDetailsByType check for null and cast it to c to reach its internals.
	 */
	public f.b.a.a.b billingClient;

	/**
	 * Requested for details as inapp together with subscriptionSkus, and matched by isReady
	 * against owned in-app purchases.
	 */
	public final Set<String> inAppSkus = new HashSet<>();

	public final Set<String> subscriptionSkus = new HashSet<>();

	/**
	 * The same set object is also exposed as skuDetails; querySkuDetails hands a copy to
	 * PendingSkuDetailsQuery, and isPremium matches subscription purchases against it.
	 */
	public final Set<String> pendingSkus = new HashSet<>();

	/**
	 * Emptied at the start of each querySkuDetails; findSkuDetails reads from it through
	 * SkuDetailsJsonLookup.
	 */
	public final Map<String, String> skuDetailsMap = new HashMap<>();

	public GooglePlayBillingManager() { Timber.i("Init Google IAPManager"); }

	public t<f.b.a.a.b> getBillingClient() {
		return t.h(billingClient).a(f.b.a.a.b::a);
	}

	public final void startConnection() {
		final f.b.a.a.b billingClient = this.billingClient;
		// Nothing happens before connect has made a client, or when the client's a() check already
		// holds.
		if (billingClient != null && !billingClient.a()) {
			Timber.d("Start Connection");
			// Binds the billing service directly; the outcome is reported through onBillingSetupFinished
			final c client = (c) this.billingClient;
			// The three early branches bind nothing and pass a fixed result to e; a state of 1 or
			// 3 is refused, and any other state goes on to bind.
			if (client.a()) {
				f.j.b.e.k.k.a.e("BillingClient", "Service connection is valid. No need to re-initialize.");
				e(f.b.a.a.m_2.k);
			} else if (client.a_4 == 1) {
				f.j.b.e.k.k.a.f("BillingClient", "Client is already in the process of connecting to billing service.");
				e(f.b.a.a.m_2.d);
			} else if (client.a_4 == 3) {
				f.j.b.e.k.k.a.f("BillingClient",
						"Client was already closed and can't be reused. Please create another instance.");
				e(f.b.a.a.m_2.l);
			} else {
				// The state is set to 1 before binding, so an overlapping call takes the state-1
				// branch; each path that fails to bind puts it back to 0.
				client.a_4 = 1;
				final f.b.a.a.p_2 broadcastManager = client.d;
				final f.b.a.a.o_2 receiverHolder = broadcastManager.b;
				final Context context = broadcastManager.a_4;
				final IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
				// The flag keeps repeated connection attempts from registering the
				// purchases-updated receiver more than once.
				if (!receiverHolder.b) {
					context.registerReceiver(receiverHolder.c.b, filter);
					receiverHolder.b = true;
				}
				f.j.b.e.k.k.a.e("BillingClient", "Starting in-app billing setup.");
				client.g = new f.b.a.a.l_2(client, this);
				final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
				intent.setPackage("com.android.vending");
				// Only the first service resolved for the bind intent is tried, and only if it is
				// in the com.android.vending package and names a class.
				final List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
				if (services != null && !services.isEmpty()) {
					final ServiceInfo serviceInfo = services.get(0).serviceInfo;
					if (serviceInfo != null) {
						final String packageName = serviceInfo.packageName;
						final String className = serviceInfo.name;
						if ("com.android.vending".equals(packageName) && className != null) {
							final ComponentName componentName = new ComponentName(packageName, className);
							final Intent serviceIntent = new Intent(intent);
							serviceIntent.setComponent(componentName);
							serviceIntent.putExtra("playBillingLibraryVersion", client.b);
							// Flag 1 is Context.BIND_AUTO_CREATE; a successful bind returns here
							// and leaves the outcome to the connection object.
							if (client.e.bindService(serviceIntent, client.g, 1)) {
								f.j.b.e.k.k.a.e("BillingClient", "Service was bonded successfully.");
								return;
							}
							f.j.b.e.k.k.a.f("BillingClient", "Connection to Billing service is blocked.");
						} else {
							f.j.b.e.k.k.a.f("BillingClient", "The device doesn't have valid Play Store.");
						}
					}
				}
				// All failed paths fall through to here, so a later startConnection can retry, and
				// e logs the result as an error unless its code is 0.
				client.a_4 = 0;
				f.j.b.e.k.k.a.e("BillingClient", "Billing service unavailable on device.");
				e(f.b.a.a.m_2.c);
			}
		}
	}

	public final t<SkuDetails> findSkuDetails(final String sku) {
		Timber.d("findSkuDetails: %s", sku);
		// Reads the SKU's entry from skuDetailsMap via SkuDetailsJsonLookup and parses it into
		// SkuDetails with SkuDetailsParser.
		return t.g(skuDetailsMap)
				.f(new SkuDetailsJsonLookup(sku))
				.f(SkuDetailsParser.INSTANCE);
	}

	public final ProductDetails toPurchaseModel(Purchase purchase) {
		// A null purchase, or one whose SKU list is empty, gives null instead of a model.
		if (purchase == null || purchase.b().size() == 0) { return null; }
		final AtomicReference<String> currencyCode = new AtomicReference<>();
		final AtomicReference<String> localPrice = new AtomicReference<>();
		// Only the first SKU is priced; without details for it both holders stay null, so price
		// and currency are set to null.
		final SkuDetails skuDetails = findSkuDetails(purchase.b().get(0)).a;
		if (skuDetails != null) {
			currencyCode.set(skuDetails.b.optString("price_currency_code"));
			localPrice.set(skuDetails.b.optString("price"));
		}
		final ProductDetails productDetails = new ProductDetails();
		productDetails.setLocalPrice(localPrice.get() != null ? localPrice.get() : null);
		productDetails.setLocalCurrency(currencyCode.get() != null ? currencyCode.get() : null);
		productDetails.setSignature(purchase.b);
		productDetails.setPurchaseReceipt(purchase.a);
		return productDetails;
	}

	@Override public void e(f.b.a.a.f_2 billingResult) {
		// Only code 0 goes on to the details query; any other code is logged as an error with its
		// debug message.
		final int responseCode = billingResult.a;
		final String debugMessage = billingResult.b;
		Timber.d("onBillingSetupFinished %1$d %2$s", responseCode, debugMessage);
		if (responseCode == 0) {
			querySkuDetails();
		} else {
			Timber.e(debugMessage);
		}
	}

	@Override public void f(f.b.a.a.f_2 billingResult, List<Purchase> purchases) {
		Timber.d("onPurchasesUpdated with code: %d and message: %s", billingResult.a, billingResult.b);
		switch (billingResult.a) {
			// default is written first but only takes codes other than 0, 7 and -1, and sends
			// their debug message to the purchase repository.
			default:
				Timber.w(billingResult.b);
				App.instance.component.purchaseRepository().reportPurchaseError(billingResult.b);
				break;
			case 0:
				if (purchases != null) {
					processPurchases(false, purchases);
				}
				break;
			case 7:
				Timber.d(billingResult.b);
				// Instead of the passed list, the owned purchases are read back from the client,
				// without external restore.
				queryPurchases(false);
				break;
			case -1:
				startConnection();
				break;
		}
	}

	public final void processPurchases(boolean external, Collection<Purchase> allPurchases) {
		Timber.d("processPurchases %d", allPurchases.size());
		final HashSet<Purchase> purchases = new HashSet<>(allPurchases.size());
		for (Purchase purchase : allPurchases) {
			// A purchase with no purchaseState counts as state 1 and is kept; only state 4 is left
			// out, so with states 0, 1 and 4 two purchases go on.
			int purchaseState = purchase.c.optInt("purchaseState", 1);
			if ((purchaseState != 4 ? 1 : 2) == 1) {
				purchases.add(purchase);
			} else if ((purchaseState != 4 ? 1 : 2) == 2) {
				if (purchase.b().size() > 0) {
					Timber.w("purchase %s is pending", purchase.b().get(0));
				}
			}
		}
		for (Purchase purchase : purchases) {
			Timber.d("verify receipt from service");
			// For external calls the repository's currentSession is first rebuilt from the
			// transaction stored for this receipt, so validation below uses that session instead
			// of whatever was current.
			if (external) {
				final PurchaseRepository repository = App.instance.component.purchaseRepository();
				final String receipt = purchase.a();
				Objects.requireNonNull(repository);
				Timber.d("Restore PurchaseTransaction %s", receipt);
				repository.currentSession = repository.transactions.find(receipt).b(PlaybackController::lookup).f(SessionMapper.INSTANCE);
			}
			final PurchaseRepository repository = App.instance.component.purchaseRepository();
			final String receipt = purchase.a();
			final PurchaseValidationCallback callback = new PurchaseValidationCallback(this, purchase);
			final Object current = repository.currentSession.a;
			// With no current session the purchase is neither registered nor validated.
			if (current != null) {
				final PurchaseSession session = (PurchaseSession) current;
				Objects.requireNonNull(repository);
				repository.registerTransaction(receipt, session.product);
				final t storedInfo = repository.transactions.find(receipt).f(new PurchaseInfoFactory(repository, session));
				final CueProduct product = session.product;
				// The value from e.e0.a.d is only the fallback; info stored for the receipt
				// replaces it.
				Object purchaseInfo = e.e0.a.d(product, product.getSku(), receipt);
				final Object found = storedInfo.a;
				if (found != null) {
					purchaseInfo = found;
				}
				// The outcome goes to a PurchaseValidationCallback built from this manager and
				// this purchase.
				repository.validatePurchase((PurchaseInfo) purchaseInfo, session, callback);
			}
		}
	}

	public final void queryPurchases(final boolean external) {
		Timber.d("queryPurchases");
		// In-app purchases are always queried; subscription purchases join the set only when the
		// support check returns code 0.
		final Set<Purchase> allPurchases = new HashSet<>(queryPurchasesByType("inapp"));

		final f.b.a.a.f_2 resultCode = isSubscriptionSupported();

		// Starting at 1 means a null check result (no client) or any nonzero code skips the subs
		// query; -1 also restarts the connection first.
		int responseCode = 1;
		if (resultCode != null) {
			switch (resultCode.a) {
				case 0:
					responseCode = 0;
					break;
				case -1:
					startConnection();
					break;
				default:
					Timber.e("isSubscriptionSupported() error: %s", resultCode.b);
					break;
			}
		}
		if (responseCode == 0) {
			allPurchases.addAll(queryPurchasesByType("subs"));
		}
		processPurchases(external, allPurchases);
	}

	// Returns null when there is no billing client
	private f.b.a.a.f_2 isSubscriptionSupported() {
		final f.b.a.a.b billingClient = this.billingClient;
		if (billingClient != null) {
			c bc = (c) billingClient;
			f.b.a.a.f_2 billingResult = null;
			if (!bc.a()) {
				billingResult = f.b.a.a.m_2.l;
			} else if (bc.h) {
				return f.b.a.a.m_2.k;
			} else {
				return f.b.a.a.m_2.h;
			}
			return billingResult;
		}
		return null;
	}

	public final List<Purchase> queryPurchasesByType(String skuType) {
		Timber.d("queryPurchases: %s", skuType);
		return getBillingClient().f(new PurchasesQuery(skuType)).f(PurchaseTokenMapper.INSTANCE).j(Collections.emptyList());
	}

	@Override public boolean isReady() {
		// Each call queries the client again; a completed in-app purchase of any inAppSkus entry,
		// or isPremium, makes it true.
		return owns("inapp", inAppSkus) || isPremium();
	}

	@Override public boolean isPremium() {
		return owns("subs", pendingSkus);
	}

	/** Whether the store holds a completed purchase of one of the SKUs, of the given type. */
	private boolean owns(String skuType, Set<String> skus) {
		// Returns at the first match; no purchases, or an empty SKU set, gives false, since
		// disjoint then holds.
		for (Purchase purchase : queryPurchasesByType(skuType)) {
			// state 4 is pending, as in processPurchases
			if (purchase.c.optInt("purchaseState", 1) != 4 && !java.util.Collections.disjoint(purchase.b(), skus)) {
				return true;
			}
		}
		return false;
	}

	public final void querySkuDetails() {
		Timber.d("querySKUDetails");
		// Subscription SKUs are merged into the in-app list, and the whole list is requested as
		// type inapp.
		final LinkedList<String> inAppList = new LinkedList<>(inAppSkus);
		inAppList.addAll(subscriptionSkus);
		// The copy gives the callback a snapshot, unaffected by later changes to the field.
		final LinkedList<String> pendingSkus = new LinkedList<>(this.pendingSkus);

		// Both caches are emptied before any answer arrives, so findSkuDetails finds nothing until
		// entries are put back.
		skus.clear();
		skuDetailsMap.clear();

		querySkuDetailsByType("inapp", inAppList, new PendingSkuDetailsQuery(this, pendingSkus));
	}

	public final void querySkuDetailsByType(String skuType, List<String> skuList, Runnable callback) {
		Timber.d("querySKUDetails: type - %s, list - %d", skuType, skuList.size());
		// With no client or an empty list the callback runs at once, so it is reached even when
		// nothing is requested.
		if (billingClient != null && !skuList.isEmpty()) {
			final f.b.a.a.b billingClient = this.billingClient;
			final ArrayList<String> requestedSkus = new ArrayList<>(skuList);
			final SkuDetailsResponseHandler listener = new SkuDetailsResponseHandler(GooglePlayBillingManager.this, callback);
			final c client = (c) billingClient;
			// Every failure below hands listener.a a result and null details: client not
			// connected, empty type, or a request that did not start.
			if (!client.a()) {
				listener.a(f.b.a.a.m_2.l, null);
			} else if (TextUtils.isEmpty(skuType)) {
				f.j.b.e.k.k.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
				listener.a(f.b.a.a.m_2.f, null);
			} else {
				final ArrayList<f.b.a.a.n_2> skuParams = new ArrayList<>();
				for (String sku : requestedSkus) {
					// An empty SKU throws IllegalArgumentException after the type check, and no
					// request is sent.
					if (TextUtils.isEmpty(sku)) {
						throw new IllegalArgumentException("SKU must be set.");
					}
					skuParams.add(new f.b.a.a.n_2(sku));
				}
				// A null return from client.e means the request did not start, and the listener
				// gets client.d() instead.
				if (client.e(new f.b.a.a.u(client, skuType, skuParams, listener), 30000L, new f.b.a.a.x(listener), client.b()) == null) {
					listener.a(client.d(), null);
				}
			}
		} else {
			callback.run();
		}
	}

	/**
	 * The subscription SKUs waiting for their "subs" details query, under the name the config
	 * refresh clears them by.
	 */
	public final Set<String> skuDetails = pendingSkus;

	/**
	 * The SKU, when the store has answered with details for it.
	 */
	public final t<String> findSku(String sku) {
		return t.h(sku).a(new SkuSelector(this));
	}

	/**
	 * Makes the billing client on first use and connects it; a finished setup queries the SKU
	 * details.
	 */
	public final void connect(Context context) {
		// The client is made once; later calls keep the first Context and only start the
		// connection again.
		if (billingClient == null) {
			billingClient = new c(context, this);
		}
		startConnection();
	}
}
