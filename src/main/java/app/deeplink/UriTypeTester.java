/*
 * Singleton predicate that passes an entry only when it is an android Uri; null fails the
 * instanceof check.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.n_2;

public final class UriTypeTester implements n_2
{
	public static final UriTypeTester INSTANCE = new UriTypeTester();

    @Override
    public final boolean test(final Object entry)
    {
    	return entry instanceof Uri;
    }
}
