/*
 * Copies cast ids from the config into class-wide Connect SDK service settings, which are not
 * specific to this device. Services are walked in getServices order, and each Cast, MultiScreen or
 * DIAL service overwrites busy, so the last one wins. For example, a device listing DIAL then Cast
 * ends with busy false. Any other service type leaves busy as it was. The Cast id is written only
 * when it is non-empty, and the MultiScreen ids only when both the application id and the channel
 * id are non-empty; otherwise the earlier values stay.
 */
package app.cast;

import android.text.TextUtils;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.CastService;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.MultiScreenService;

import app.config.AppConfig2;

import h.a.j0.d_2;

/**
 * Applies the display config's cast ids to each service of the chosen device and sets the owner's
 * busy flag by service type.
 */
public final class DeviceServiceHandler implements d_2 {
    public final DefaultCastController owner;
    public final ConnectableDevice device;

    public DeviceServiceHandler(DefaultCastController owner, ConnectableDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public final void accept(Object o) {
        AppConfig2 config = (AppConfig2) o;
        for (DeviceService service : device.getServices()) {
            if (service instanceof CastService) {
                if (!TextUtils.isEmpty(config.getCastApplicationId())) {
                    CastService.setApplicationID(config.getCastApplicationId());
                }
                owner.busy = false;
                continue;
            }
            if (service instanceof MultiScreenService) {
                if (!TextUtils.isEmpty(config.getMultiScreenApplicationId()) && !TextUtils.isEmpty(config.getMultiScreenChannelId())) {
                    MultiScreenService.setApplicationID(config.getMultiScreenApplicationId());
                    MultiScreenService.setChannelID(config.getMultiScreenChannelId());
                }
                owner.busy = true;
                continue;
            }
            if (service instanceof DIALService) {
                owner.busy = true;
            }
        }
    }
}
