/*
 * Routes a Uri entry through routeWithAuthorityPath with the shared DualStringConsumer and returns
 * that routing's result unchanged.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriSubtitleMapper implements g_2
{
	public UriSubtitleMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

	@Override
	public final Object apply(final Object source)
	{
		return host.routeWithAuthorityPath((Uri)source, DualStringConsumer.INSTANCE);
	}
}
