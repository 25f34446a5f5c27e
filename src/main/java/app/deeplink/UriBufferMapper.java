/*
 * Routes each Uri entry through the Router with a listener that calls openJump on the
 * NavigationTarget, then returns Boolean.TRUE.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriBufferMapper implements g_2
{
	public UriBufferMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

    @Override
    public final Object apply(final Object entry)
    {
    	host.routeWithListener((Uri)entry, NavigationTarget::openJump);
    	return Boolean.TRUE;
    }
}
