/*
 * Shared singleton LocalHandler that ignores the URI, writes a debug line through Timber, then
 * starts playback on the target, which must be a VideoHelper.
 */
package app.deeplink;

import android.net.Uri;

import timber.log.Timber;
import app.playback.video.VideoHelper;

public final class RoutePlayHandler implements Router.LocalHandler
{
    public static final RoutePlayHandler INSTANCE = new RoutePlayHandler();
    
    @Override
    public final void handle(final Uri uri, final RouteTarget output)
    {
		final VideoHelper helper = (VideoHelper) output;
		Timber.d("onRouteLocalToPlay", new Object[0]);
		helper.play();
    }
}
