/*
 * Reacts to the player finishing preparation by turning looping off. Unless the activity already
 * marks playback as running, it also swaps the pause button for the play button.
 */
package app.core.video.actions;

import android.media.MediaPlayer;
import android.view.View;

import com.prinorix.videorecording.ui.VideoPreviewActivity;

/**
 * The recorded video is ready in the preview: it can be played, so the play button shows.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPreviewActivity activity;

    public VideoPreparedListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // With looping off the player reaches its end, so VideoCompletionListener's completion
        // callback can run.
        mediaPlayer.setLooping(false);
        if (!activity.playing) {
            activity.pauseButton.setVisibility(View.INVISIBLE);
            activity.playButton.setVisibility(View.VISIBLE);
        }
    }
}
