/*
 * Routes each Uri entry through the Router with a listener that calls openProfile on the
 * NavigationTarget, then returns Boolean.TRUE.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriSettingsMapper implements g_2
{
	public UriSettingsMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

    @Override
    public final Object apply(final Object entry)
    {
    	((Router)host).routeWithListener((Uri)entry, NavigationTarget::openProfile);
    	return Boolean.TRUE;
    }
}
