/*
 * On accept, passes the stored URI's full string form, without decoding, to openStringOnly on the
 * NavigationTarget entry.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.d_2;

public final class UriStringConsumer implements d_2
{
	public UriStringConsumer(final Uri uri)
	{
		this.uri = uri;
	}

	public final Uri uri;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openStringOnly(uri.toString());
    }
}
