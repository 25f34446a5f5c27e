/*
 * Routes each Uri entry through the Router with a listener that calls openPremium on the
 * NavigationTarget, then returns Boolean.TRUE.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriVolumeMapper implements g_2
{
	public UriVolumeMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

    @Override
    public final Object apply(final Object entry)
    {
    	host.routeWithListener((Uri)entry, NavigationTarget::openPremium);
    	return Boolean.TRUE;
    }
}
