package app.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared set of SKUs that querySkuDetails clears before each reload.
 */
public abstract class SkuHolder {

	public final Set<String> skus = new HashSet<>();

	/** Whether the user already owns a completed purchase of one of the offered SKUs. */
	public abstract boolean isReady();

	/** Whether billing reports an owned, completed purchase of one of the SKUs queried as "subs". */
	public abstract boolean isPremium();

}
