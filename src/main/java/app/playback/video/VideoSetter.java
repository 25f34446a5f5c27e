/*
 * Holds one Video and, when accepted with a PlaybackController, starts it there through playVideo.
 * The argument must be a PlaybackController, or the cast throws ClassCastException; the same
 * setter can be applied to several controllers.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import android.support.v4.media.session.PlaybackStateCompat;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.model.Video;

import h.a.j0.d_2;

public final class VideoSetter implements d_2 {

    public final Video video;

    public VideoSetter(Video video) {
        this.video = video;
    }

    @Override // h.a.j0.d_2
    public final void accept(Object obj) {
        Video video = this.video;
        PlaybackController controller = (PlaybackController) obj;
        // static read keeps the service class initialized
        PlaybackStateCompat state = PlaybackServiceImpl.playbackState;
        controller.playVideo(video);
    }
}
