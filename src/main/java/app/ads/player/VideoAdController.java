package app.ads.player;

import android.net.Uri;

import video.cue.Cue;

/**
 * An ad player that loads a video by URI and reports whether it is ready.
 */
public interface VideoAdController extends AdPlayer {
    void loadVideo(Uri data);

    Cue getCue();

    @Override
    void onReady();

    void onAdFinished();

    boolean isVideoReady();

    /**
     * Opens an in-app link of the ad (see loadVideo).
     */
    default void handleLocalUri(Uri uri) {
        loadVideo(uri);
    }
}
