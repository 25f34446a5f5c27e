/*
 * Shared singleton LocalHandler that ignores the URI and destroys the target, which must be a
 * VideoHelper or the cast throws.
 */
package app.deeplink;

import android.net.Uri;

import app.playback.video.VideoHelper;

public final class RouteDestroyHandler implements Router.LocalHandler
{
    public static final RouteDestroyHandler INSTANCE = new RouteDestroyHandler();
    
    @Override
    public final void handle(final Uri uri, final RouteTarget output)
    {
		((VideoHelper)output).destroy();
    }
}
