/*
 * Resets the preview screen after playback ends by writing straight into the activity's public
 * fields. The shared playing flag goes false and the thumbnail returns over the video.
 */
package app.core.video.actions;

import android.media.MediaPlayer;
import android.view.View;

import com.prinorix.videorecording.ui.VideoPreviewActivity;

/**
 * The preview played to its end: the thumbnail and the play button come back, so a tap plays it
 * again.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPreviewActivity activity;

    public VideoCompletionListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // VideoPreparedListener reads this flag to decide whether to show the play button.
        activity.playing = false;
        activity.pauseButton.setVisibility(View.INVISIBLE);
        activity.playButton.setVisibility(View.VISIBLE);
        activity.thumbView.setVisibility(View.VISIBLE);
    }
}
