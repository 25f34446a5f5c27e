/*
 * Maps a ConnectableDevice to its MediaControl capability object; any other input fails the cast
 * with a ClassCastException. The one shared instance serves every caller.
 */
package app.cast;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;

import h.a.j0.g_2;

public final class MediaControlMapper implements g_2 {
    public static final MediaControlMapper instance = new MediaControlMapper();

    @Override
    public final Object apply(Object o) {
        return ((ConnectableDevice) o).getCapability(MediaControl.class);
    }
}
