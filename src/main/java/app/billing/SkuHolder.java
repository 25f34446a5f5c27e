package app.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared set of SKUs that querySkuDetails clears before each reload.
 */
public abstract class SkuHolder {

	public final Set<String> skus = new HashSet<>();

}
