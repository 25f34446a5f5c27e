/*
 * Routes a Uri entry through routeWithAuthorityPath with TextPairRemover, which opens a playlist,
 * and returns that routing's result.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriTypeSetMapper implements g_2
{
	public UriTypeSetMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

	@Override
	public final Object apply(final Object source)
	{
		return host.routeWithAuthorityPath((Uri)source, TextPairRemover.INSTANCE);
	}
}
