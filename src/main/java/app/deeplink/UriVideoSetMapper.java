/*
 * Casts each entry to Uri, routes it through Router.routeImage with the bound Router, and returns
 * Boolean.TRUE.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriVideoSetMapper implements g_2
{
	public UriVideoSetMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

    @Override
    public final Object apply(final Object entry)
    {
    	Router.routeImage(host, (Uri)entry);
    	return Boolean.TRUE;
    }
}
