package app.core;

import app.cache.ConfigResponse;

/**
 * Callback that hands the config response back to the manager
 */
public final class PlaybackStartRunnable  implements RemoteConfigManager.ConfigCallback {
    public final RemoteConfigManager owner;
    public final ConfigResponse source;

    public PlaybackStartRunnable(RemoteConfigManager instance, ConfigResponse sys){
        owner = instance;
        source = sys;
    }

    /**
     * Applies the response captured at construction once the callback completes.
     */
    @Override
    public void onComplete() {
        owner.applyConfigResponse(source);
    }

    /**
     * Runs the completion (same as onComplete).
     */
    public void run() {
        onComplete();
    }
}
