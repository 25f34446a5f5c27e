/*
 * Singleton whose apply ignores its entry and always returns Boolean.TRUE.
 */
package app.deeplink;

import h.a.j0.g_2;

public final class UriNoopMapper implements g_2
{
    public static final UriNoopMapper INSTANCE = new UriNoopMapper();
    
    @Override
    public final Object apply(final Object entry)
    {
    	return Boolean.TRUE;
    }
}
