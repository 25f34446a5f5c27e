/*
 * Maps a ConnectableDevice to its VolumeControl capability object; any other input fails the cast
 * with a ClassCastException. The one shared instance serves every caller.
 */
package app.cast;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.VolumeControl;

import h.a.j0.g_2;

public final class VolumeControlMapper implements g_2 {
    public static final VolumeControlMapper instance = new VolumeControlMapper();

    @Override
    public final Object apply(Object o) {
        return ((ConnectableDevice) o).getCapability(VolumeControl.class);
    }
}
