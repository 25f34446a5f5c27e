/*
 * Singleton three-argument callback that opens a book on the NavigationTarget in the third slot,
 * passing the first two arguments as Strings.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class TextPairPrinter implements TriConsumer
{
    public static final TextPairPrinter INSTANCE = new TextPairPrinter();

    @Override
    public final void applyTriple(final Object first, final Object second, final Object target)
    {
		((NavigationTarget)target).openBook((String) first, (String) second);
    }
}
