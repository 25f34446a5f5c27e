/*
 * Casts each entry to Uri, routes it through Router.routeAuthority with the bound Router, and
 * returns Boolean.TRUE.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriPlaybackMapper implements g_2
{
	public UriPlaybackMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;
	
    @Override
    public final Object apply(final Object entry)
    {
    	Router.routeAuthority(host, (Uri)entry);
    	return Boolean.TRUE;
    }
}
