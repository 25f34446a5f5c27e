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

    void play();

    /**
     * The view showing this player comes up: the player is bound to it (see onResume).
     */
    default void activate() {
        onResume();
    }

    /**
     * The view showing this player goes away: it is unbound (see onPause).
     */
    default void deactivate() {
        onPause();
    }

    /**
     * Lets go of the player before its view unbinds from the service (see onPause).
     */
    default void release() {
        onPause();
    }

    default Video getVideo() {
        return getAdDescriptor();
    }

    default PlaybackPhase getPhase() {
        return getCueType();
    }
}
