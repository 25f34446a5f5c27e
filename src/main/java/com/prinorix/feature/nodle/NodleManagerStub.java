/*
 * Stands in for the Nodle SDK without doing any work: the first start call marks the manager
 * started and only logs a warning when the remote display config carries a public key.
 */
package com.prinorix.feature.nodle;

import android.content.Context;
import android.text.TextUtils;

import app.config.AppConfig2;
import app.core.RemoteConfigManager;
import app.nodle.NodleManager;
import timber.log.Timber;

/**
 * The NodleManager of builds that do not bundle the Nodle SDK: start only records that it was
 * asked for and reports a configured nodle_public_key that cannot be used in this build.
 */
public class NodleManagerStub implements NodleManager {
    public boolean started = false;

    @Override
    public void start(Context context) {
        // Only the first call reads the config, and later calls return at once.
        if (started) {
            return;
        }
        started = true;
        String publicKey = (String) RemoteConfigManager.observeDisplayConfig()
                .f(AppConfig2::getNodlePublicKey)
                .j(null);
        // TextUtils.isEmpty treats a null key and an empty key alike, so neither one logs.
        if (!TextUtils.isEmpty(publicKey)) {
            Timber.w("nodle_public_key is set, but this build has no Nodle SDK");
        }
    }
}
