/*
 * Shared singleton LocalHandler that ignores the URI and refreshes the target, which must be a
 * VideoHelper or the cast throws.
 */
package app.deeplink;

import android.net.Uri;

import app.playback.video.VideoHelper;

public final class RouteRefreshHandler implements Router.LocalHandler
{
    public static final RouteRefreshHandler INSTANCE = new RouteRefreshHandler();
    
    @Override
    public final void handle(final Uri uri, final RouteTarget output)
    {
		((VideoHelper)output).refresh();
    }
}
