/*
 * Shared Router.LocalHandler that ignores the Uri and calls skipEpisode on the route target, which
 * must be a VideoHelper.
 */
package app.deeplink;

import android.net.Uri;

import app.playback.video.VideoHelper;

public final class RouteOpenCallback implements Router.LocalHandler {
    public static final RouteOpenCallback INSTANCE = new RouteOpenCallback();

    @Override
    public final void handle(Uri uri, RouteTarget routeTarget) {
        ((VideoHelper) routeTarget).skipEpisode();
    }
}
