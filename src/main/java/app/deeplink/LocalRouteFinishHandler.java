/*
 * Treats the route target as a VideoHelper, logs the event, pauses playback and then calls
 * onVideoComplete, in that order. Any other kind of target fails the cast.
 */
package app.deeplink;

import android.net.Uri;

import timber.log.Timber;
import app.playback.video.VideoHelper;

public final class LocalRouteFinishHandler implements Router.LocalHandler {
    public static final LocalRouteFinishHandler INSTANCE = new LocalRouteFinishHandler();

    @Override
    public final void handle(Uri uri, RouteTarget routeTarget) {
        VideoHelper videoHelper = (VideoHelper) routeTarget;
        Timber.d("onRouteLocalToFinish", new Object[0]);
        videoHelper.pausePlayback();
        videoHelper.onVideoComplete();
    }
}
