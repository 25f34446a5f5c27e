package app.ads.player;

import app.core.AdsManager;
import app.model.Video;
import app.subscription.SessionItemsHolder;
import app.playback.video.PlaybackPhase;
import app.playback.video.PlaybackView;

/**
 * Common lifecycle, session and cue-phase contract shared by all ad player types.
 */
public interface AdPlayer {

    void setCueListener(PlaybackView view);

    boolean isPlaying();

    void destroy();

    void setStatus(String status);

    void onReady();

    void onAdStart();

    void onAdEnd();

    void clear();

    void onPause();

    void onResume();

    /**
     * Takes the cue offset to seek to.
     */
    void seekTo(int cueOffset);

    AdsManager getSession();

    SessionItemsHolder getParsedAds();

    PlaybackPhase getCueType();

    Video getAdDescriptor();

    void setAdDescriptor(Video video);
}
