/*
 * Routes a Uri entry through routeWithAuthorityPath with TextPairConsumer, which opens a video,
 * and returns that routing's result.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriLookupMapper implements g_2
{
	public UriLookupMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

	@Override
	public final Object apply(final Object source)
	{
		return host.routeWithAuthorityPath((Uri)source, TextPairConsumer.INSTANCE);
	}
}
