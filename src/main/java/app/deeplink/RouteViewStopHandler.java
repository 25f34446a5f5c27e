/*
 * Shared singleton LocalHandler that ignores the URI and rewinds through the player view's
 * controller; when the VideoHelper has no player view, nothing happens.
 */
package app.deeplink;

import android.net.Uri;

import com.prinorix.video.PlayerView;

import app.playback.video.VideoHelper;

public final class RouteViewStopHandler implements Router.LocalHandler
{
    public static final RouteViewStopHandler INSTANCE = new RouteViewStopHandler();
    
    @Override
    public final void handle(final Uri uri, final RouteTarget output)
    {
		final PlayerView playerView = ((VideoHelper)output).playerView;
		if (playerView != null)
		{
			playerView.controller.onRewindAction();
		}
    }
}
