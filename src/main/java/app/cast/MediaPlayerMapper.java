/*
 * Maps a ConnectableDevice to its MediaPlayer capability object; any other input fails the cast
 * with a ClassCastException. The one shared instance serves every caller.
 */
package app.cast;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaPlayer;

import h.a.j0.g_2;

public final class MediaPlayerMapper implements g_2 {
    public static final MediaPlayerMapper instance = new MediaPlayerMapper();

    @Override
    public final Object apply(Object o) {
        return ((ConnectableDevice) o).getCapability(MediaPlayer.class);
    }
}
