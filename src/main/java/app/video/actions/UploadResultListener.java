/*
 * Result callback that routes to the held Video, building a VideoRoute with the result's value as
 * its second argument; a value that is not a String fails the cast.
 */
package app.video.actions;

import app.deeplink.Router;
import app.core.deeplink.route.VideoRoute;
import app.ui.helpers.KeyedValue;
import app.ui.helpers.ResultCallback;
import app.model.Video;

public final class UploadResultListener implements ResultCallback {
    public final Video cache;

    public UploadResultListener(Video video) {
        cache = video;
    }

    @Override
    public void onResult(KeyedValue result) {
        Router.routeAction(new VideoRoute(cache, (String) result.value));
    }
}
