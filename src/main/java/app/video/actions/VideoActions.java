/*
 * Opens a video from a list row by passing it to the router, once both a context and a video are
 * present.
 */
package app.video.actions;

import android.content.Context;

import app.deeplink.Router;
import app.model.Video;

/**
 * Video actions started from a list row.
 */
public final class VideoActions {

    private VideoActions() {
    }

    /**
     * Opens the video the way a tap on it does, through the router; a null video is ignored.
     */
    public static boolean open(Context context, Video video) {
        if (context == null || video == null) {
            return false;
        }
        // The router's answer is returned unchanged; a null context also gives false before the
        // router is asked.
        return Router.routeObject(video);
    }
}
