/*
 * Casts each entry to Uri, routes it through Router.routeTextPath with the bound Router, and
 * returns Boolean.TRUE.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriAudioSetMapper implements g_2
{
	public UriAudioSetMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

    @Override
    public final Object apply(final Object entry)
    {
    	Router.routeTextPath(host, (Uri)entry);
    	return Boolean.TRUE;
    }
}
