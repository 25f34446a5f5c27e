/*
 * Forwards user drags of the volume bar to the cast device, converting the bar's progress to a
 * fraction and setting it through the session's VolumeControl.
 */
package app.player.ui;

import android.widget.SeekBar;

import com.connectsdk.service.capability.VolumeControl;

import app.cast.StreamSession;
import app.radio.PlaybackState;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final RemoteFragment player;

    public VolumeSeekListener(RemoteFragment player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes arrive with fromUser false and are ignored, so only
        // touches send a volume.
        if (fromUser) {
            StreamSession session = (StreamSession) PlaybackState.getStreamManager();
            // Divides by 100, so a progress of 35 becomes 0.35.
            float volume = player.volumeBar.getProgress() / 100.0f;
            // The volume is sent only if the helper lists the "VolumeControl.Get" capability and
            // returns a control; otherwise the drag changes nothing on the device.
            if (session.castHelper.hasCapability("VolumeControl.Get")) {
                VolumeControl volumeControl = session.castHelper.getVolumeControl().value;
                if (volumeControl != null) {
                    volumeControl.setVolume(volume, null);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
