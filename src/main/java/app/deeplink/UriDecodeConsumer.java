/*
 * On accept, percent-decodes the stored URI's full string, so "%20" becomes a space, and opens it
 * with openPlainString.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.d_2;

public final class UriDecodeConsumer implements d_2
{
	public UriDecodeConsumer(final Uri uri)
	{
		this.uri = uri;
	}

	public final Uri uri;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openPlainString(Uri.decode(uri.toString()));
    }
}
