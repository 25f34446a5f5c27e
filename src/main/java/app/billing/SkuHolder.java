package app.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared set of SKUs that querySkuDetails clears before each reload.
 */
public abstract class SkuHolder {

	public final Set<String> skus = new HashSet<>();

	/** Whether the billing client is connected and ready. */
	public abstract boolean isReady();

	/** Whether billing reports an owned, completed purchase of one of the subscription SKUs. */
	public abstract boolean isPremium();

}
