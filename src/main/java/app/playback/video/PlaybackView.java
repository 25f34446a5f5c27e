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
}
