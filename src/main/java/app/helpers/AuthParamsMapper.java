/*
 * g_2 function that turns a query string into its HMAC-SHA256 signature, using the secret read
 * from NetworkConfig on every call.
 */
package app.helpers;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import app.config.NetworkConfig;
import app.config.UiHelper;

import h.a.j0.g_2;
import timber.log.Timber;

/**
 * Signs a sorted query string with the HMAC secret of the network settings; null when it cannot
 * be signed, so the URL stays unsigned.
 */
public final class AuthParamsMapper implements g_2 {
    public final NetworkConfig networkConfig;

    public AuthParamsMapper(NetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    @Override
    public Object apply(Object query) {
        try {
            return UiHelper.signHmacSha256((String) query, networkConfig.getHmacSecret());
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            // Key or algorithm failures are only logged at debug level, and no exception reaches
            // the caller.
            Timber.d(e);
            return null;
        }
    }
}
