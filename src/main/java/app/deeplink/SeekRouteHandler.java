/*
 * Seeks the VideoHelper's player to a position read from the URI's last path segment, and skips
 * the seek when no player is attached.
 */
package app.deeplink;

import android.net.Uri;

import f.j.b.c.x1;
import app.playback.video.VideoHelper;
import app.ui.helpers.ViewUtils;
import timber.log.Timber;

public final class SeekRouteHandler implements Router.LocalHandler
{
    public static final SeekRouteHandler INSTANCE = new SeekRouteHandler();

    @Override
    public final void handle(final Uri uri, final RouteTarget output)
    {
    	// the last path segment holds the position in seconds
    	final long position = (long) (ViewUtils.parseFloat(uri.getLastPathSegment(), 0.0F) * 1000.0F);
    	// A last segment of "12.5" gives 12.5 × 1000 = 12500; the float-to-long cast drops any
    	// fraction left after scaling.
    	final VideoHelper helper = (VideoHelper) output;
    	Timber.d("onRouteLocalToSeek %s", new Object[] {position});
    	final x1 player = helper.player;
    	if (player != null)
    	{
    		player.i(player.u(), position);
    	}
    }
}
