/*
 * Singleton three-argument callback that opens a video on the NavigationTarget in the third slot,
 * passing the first two arguments as Strings.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class TextPairConsumer implements TriConsumer
{
    public static final TextPairConsumer INSTANCE = new TextPairConsumer();
	
	@Override
    public final void applyTriple(final Object first, final Object second, final Object target)
    {
		((NavigationTarget)target).openVideo((String) first, (String) second);
    }
}
