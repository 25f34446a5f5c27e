/*
 * The pause-only counterpart of LocalRouteFinishHandler. It casts the route target to VideoHelper,
 * logs, and pauses playback without reporting completion.
 */
package app.deeplink;

import android.net.Uri;

import timber.log.Timber;
import app.playback.video.VideoHelper;

public final class LocalRoutePauseHandler implements Router.LocalHandler {
    public static final LocalRoutePauseHandler INSTANCE = new LocalRoutePauseHandler();

    @Override
    public final void handle(Uri uri, RouteTarget routeTarget) {
        VideoHelper videoHelper = (VideoHelper) routeTarget;
        Timber.d("onRouteLocalToPause", new Object[0]);
        videoHelper.pausePlayback();
    }
}
