/*
 * Keeps a context and reports whether one display-config flag is on.
 */
package app.analytics;

import android.content.Context;

import app.config.AppConfig2;
import app.core.RemoteConfigManager;

import f.o.g_2;

import timber.log.Timber;

public class ContextModule implements Module {

    public g_2 service;
    public final Context context;

    public ContextModule(Context context) {
        Timber.i("initialized", new Object[0]);

        this.context = context;
    }

    /**
     * Derived from the observed display config's isVideoBackgroundAudioAllowAvod flag, with false
     * passed as the final argument.
     */
    public final boolean isFeatureEnabled() {
        return RemoteConfigManager.observeDisplayConfig()
            .f(AppConfig2::isVideoBackgroundAudioAllowAvod)
            .j(false);
    }
}
