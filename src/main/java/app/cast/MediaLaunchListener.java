/*
 * Handles the result of launching media on a cast device for one StreamSession. On success it
 * fills the session's launch session and media control, starts playback, subscribes to play state
 * where the cast helper reports support, starts position polling and asks for the current volume.
 * It then reports state 100 and marks the session playing. On failure it only reports state 103 to
 * an attached fragment.
 */
package app.cast;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import app.player.ui.RemoteFragment;

import timber.log.Timber;

/**
 * Stores the launch session and media control of the launched
 * media and starts listening to its state.
 */
public class MediaLaunchListener implements MediaPlayer.LaunchListener {

    public final StreamSession player;

    public MediaLaunchListener(StreamSession player) {
        this.player = player;
    }

    @Override
    public void onError(ServiceCommandError error) {
        String message = error.getMessage();
        Timber.w("playMedia onError: %s", message);
        if (player.callback != null) ((RemoteFragment) player.callback).onRadioStateChanged(103);
    }

    @Override
    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
        Timber.d("playMedia onSuccess");
        player.launchSession = object.launchSession;
        // The control is stored before it is used, because the play call, the subscription and the
        // session's later commands all read player.mediaControl.
        player.mediaControl = object.mediaControl;
        player.mediaControl.play(null);

        if (player.castHelper.hasCapability(MediaControl.PlayState_Subscribe)) {
            player.playStateSubscription = player.mediaControl.subscribePlayState(player.playStateListener);
        }

        player.startPositionTimer();
        // Volume is read through the cast helper's own volume control, and the answer goes to the
        // session's volumeListener, which moves the fragment's volume bar.
        Object volumeControl = player.castHelper.getVolumeControl().value;
        if (volumeControl != null) {
            ((VolumeControl) volumeControl).getVolume(player.volumeListener);
        }
        if (player.callback != null) ((RemoteFragment) player.callback).onRadioStateChanged(100);
        player.playing = true;
    }
}
