package app.playback.video;

import app.model.ContentItem;
import app.model.Video;

/**
 * View side of playback, driven by the controller.
 */
public interface PlaybackView {
    void onVideoEnded();

    void onVideoLoaded();

    void setLoading(boolean loading);

    void setPhase(PlaybackPhase playbackPhase);

    void showAds();

    void showMetadata(ContentItem contentItem);

    void showVideo(Video video);

    /**
     * Playback of the video started (PlaybackController); the view shows it as it does any video
     * it is given.
     */
    default void onPlaybackStarted(Video video) {
        showVideo(video);
    }

    /**
     * The next cue of the ad break is due (QueueConsumer); the view shows the ads again for it.
     */
    default void showCue(Object cueData) {
        showAds();
    }
}
