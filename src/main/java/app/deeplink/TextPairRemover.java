/*
 * Singleton three-argument callback that opens a playlist on the NavigationTarget in the third
 * slot, passing the first two arguments as Strings.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class TextPairRemover implements TriConsumer
{
    public static final TextPairRemover INSTANCE = new TextPairRemover();

    @Override
    public final void applyTriple(final Object first, final Object second, final Object target)
    {
		((NavigationTarget)target).openPlaylist((String) first, (String) second);
    }
}
