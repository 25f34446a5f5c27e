/*
 * Shared singleton with no state whose accept treats its entry as a NavigationTarget and calls
 * openEasterEgg.
 */
package app.deeplink;

import h.a.j0.d_2;

public final class PlayerCloseConsumer implements d_2
{
    public static final PlayerCloseConsumer INSTANCE = new PlayerCloseConsumer();
    
    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openEasterEgg();
    }
}
