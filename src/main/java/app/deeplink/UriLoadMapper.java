/*
 * Casts each entry to Uri, routes it through Router.routePathSegments with the bound Router, and
 * returns Boolean.TRUE.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriLoadMapper implements g_2
{
	public UriLoadMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;
	
    @Override
    public final Object apply(final Object entry)
    {
    	Router.routePathSegments(host, (Uri)entry);
    	return Boolean.TRUE;
    }
}
