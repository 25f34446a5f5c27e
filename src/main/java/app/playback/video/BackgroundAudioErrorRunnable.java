/*
 * When run, shows the background_audio_error string as a long toast using the app component's
 * context; it keeps no state, so the single INSTANCE is reused.
 */
package app.playback.video;

import android.support.v4.media.session.PlaybackStateCompat;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.starmedia.lava.R;

import app.config.UiHelper;

public final class BackgroundAudioErrorRunnable implements Runnable {

    public static final BackgroundAudioErrorRunnable INSTANCE = new BackgroundAudioErrorRunnable();

    @Override
    public final void run() {
        PlaybackStateCompat playbackStateCompat = PlaybackServiceImpl.playbackState;
        UiHelper.showLongToast(App.instance.component.context, R.string.background_audio_error);
    }
}
