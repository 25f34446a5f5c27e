/*
 * On accept, takes a PlayerConfig, resets ProfileRefreshPolicy with it, and then registers its
 * products on the held RemoteConfigManager through addKnownProducts.
 */
package app.core;

import app.config.PlayerConfig;
import app.subscription.ProfileRefreshPolicy;

import h.a.j0.d_2;

import java.util.Objects;

public final class KnownProductsConsumer implements d_2 {
    public final RemoteConfigManager target;

    public KnownProductsConsumer(RemoteConfigManager remoteConfigManager) {
        this.target = remoteConfigManager;
    }

    @Override
    public final void accept(Object obj) {
        RemoteConfigManager remoteConfigManager = this.target;
        PlayerConfig playerConfig = (PlayerConfig) obj;
        // A null manager fails here with NullPointerException, before the policy is reset.
        Objects.requireNonNull(remoteConfigManager);
        ProfileRefreshPolicy.INSTANCE.reset(playerConfig);
        remoteConfigManager.addKnownProducts(playerConfig);
    }
}
