package ads.nonce;

import ads.signal.internal.fb;
import ads.signal.internal.va;

import java.util.Random;

/**
 * Maps an ads id to a single-entry "adsid" parameter map.
 */
public final class AdsIdTransform implements va {

    public static final va INSTANCE = new AdsIdTransform();

    @Override
    public final Object c(Object adsId) {
        // Throws ClassCastException if the input is not a String.
        String str = (String) adsId;
        // The shared Random is read but its value is not used.
        Random random = NonceSession.random;
        return fb.a("adsid", str);
    }
}
