/*
 * Singleton three-argument callback that opens a category on the NavigationTarget in the third
 * slot, passing the first two arguments as Strings.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class TextPairCommander implements TriConsumer
{
    public static final TextPairCommander INSTANCE = new TextPairCommander();

    @Override
    public final void applyTriple(final Object first, final Object second, final Object target)
    {
		((NavigationTarget)target).openCategory((String) first, (String) second);
    }
}
