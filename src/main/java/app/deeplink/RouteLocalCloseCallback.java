/*
 * Shared Router.LocalHandler that ignores the Uri, logs a debug line through Timber and calls
 * goHome on the route target, which must be a VideoHelper.
 */
package app.deeplink;

import android.net.Uri;

import timber.log.Timber;

import app.playback.video.VideoHelper;

public final class RouteLocalCloseCallback implements Router.LocalHandler {
    public static final RouteLocalCloseCallback INSTANCE = new RouteLocalCloseCallback();

    @Override
    public final void handle(Uri uri, RouteTarget routeTarget) {
        VideoHelper videoHelper = (VideoHelper) routeTarget;
        Timber.d("onRouteLocalToClose", new Object[0]);
        videoHelper.goHome();
    }
}
