/*
 * Singleton whose apply ignores its entry and always returns Boolean.FALSE.
 */
package app.deeplink;

import h.a.j0.g_2;

public final class StringFilterTester implements g_2
{
	public static final StringFilterTester INSTANCE = new StringFilterTester();
    
    @Override
    public final Object apply(final Object entry)
    {
        return Boolean.FALSE;
    }
}
