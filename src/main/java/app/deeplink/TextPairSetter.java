/*
 * Singleton three-argument callback that opens a post on the NavigationTarget in the third slot,
 * passing the first two arguments as Strings.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class TextPairSetter implements TriConsumer
{
    public static final TextPairSetter INSTANCE = new TextPairSetter();
    
    @Override
    public final void applyTriple(final Object first, final Object second, final Object target)
    {
		((NavigationTarget)target).openPost((String) first, (String) second);
    }
}
