/*
 * Routes a Uri entry through routeWithAuthorityPath with the shared StringPairConsumerEpisode and
 * returns that routing's result unchanged.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriSearchMapper implements g_2
{
	public UriSearchMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

    @Override
    public final Object apply(final Object entry)
    {
    	return host.routeWithAuthorityPath((Uri)entry, StringPairConsumerEpisode.INSTANCE);
    }
}
