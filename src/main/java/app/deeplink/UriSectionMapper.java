package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriSectionMapper implements g_2
{
	public UriSectionMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

	@Override
	public final Object apply(final Object source)
	{
		((Router)host).routeNumericPath(Uri.parse(((Uri)source).toString().replace("section/", "")));
		return Boolean.TRUE;
	}
}
