/*
 * Receives a PlayerConfig and stores it on the owning RemoteConfigManager and in
 * SubscriptionPolicy. It logs whether the configured maximum resolution is below the device's.
 * Linear player settings go to ItemNameHolder only when SubscriptionPolicy held no config before
 * this call.
 */
package app.core;

import com.prinorix.app.App;

import app.config.VideoSettings;
import app.config.PlayerConfig;
import app.subscription.ItemNameHolder;
import app.subscription.SubscriptionPolicy;

import h.a.j0.d_2;
import h.a.t;
import timber.log.Timber;

/**
 * Rx helper consumer to apply the player config and log the allowed resolution
 */
public final class DeviceWidthConsumer implements d_2 {
    public final RemoteConfigManager owner;

    public DeviceWidthConsumer(final RemoteConfigManager manager){
        owner = manager;
    }

    @Override
    public void accept(final Object o) {
        int configWidth = ((PlayerConfig) o).getMaxRes();
        owner.setPlayerConfig((PlayerConfig) o);
        int deviceMax = App.instance.component.getDeviceInfo().maxResolution;
        // A configured 0 counts as 720. For example, on a 1080 device this logs "Restricted to
        // 720p".
        if(configWidth == 0){
            configWidth = 720;
        }
        // Equal values count as approved, for example 1080 on a 1080 device.
        if(configWidth < deviceMax){
            Timber.tag("Device").d("Restricted to " + configWidth + "p by Configuration");
        } else {
            Timber.tag("Device").d("Approved to " + configWidth + "p by Configuration");
        }

        // This must be read before setConfig below; otherwise the first config could look like one
        // already present.
        boolean hasKey = SubscriptionPolicy.getConfig() != null;

        SubscriptionPolicy.setConfig((PlayerConfig) o);
        if(!hasKey){
            ItemNameHolder.setLinearPlayer(
                    (VideoSettings) t.h((PlayerConfig) o)
                            .f(PlayerConfig::getLinearPlayer)
                            .j(null)
            );
        }
    }
}
