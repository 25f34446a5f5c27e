/*
 * Binds a LocalHandler to a URI ahead of time so that, once a RouteTarget arrives through accept,
 * the handler runs with both.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.d_2;

public final class RouteDispatchConsumer implements d_2
{
	public RouteDispatchConsumer(final Router.LocalHandler callback, final Uri uri)
	{
		this.callback = callback;
		this.uri = uri;
	}

	public final Router.LocalHandler callback;
	public final Uri uri;

    @Override
    public final void accept(final Object entry)
    {
    	callback.handle(uri, (RouteTarget)entry);
    }
}
