/*
 * Contract for a cast session. It answers capability and connection checks, takes a device id, and
 * returns its MediaPlayer, MediaControl and VolumeControl, each wrapped in t.
 */
package app.cast;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;

import h.a.t;

public interface CastSessionControls {

    boolean hasCapability(String capability);

    boolean isConnected();

    void setDeviceId(String deviceId);

    t<MediaPlayer> getMediaPlayer();

    t<MediaControl> getMediaControl();

    t<VolumeControl> getVolumeControl();
}
