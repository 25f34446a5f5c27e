/*
 * Singleton three-argument callback that opens a hashtag on the NavigationTarget in the third
 * slot, taking the first argument as a String and ignoring the second.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class StringDismissConsumer implements TriConsumer
{
    public static final StringDismissConsumer INSTANCE = new StringDismissConsumer();
	
	@Override
    public final void applyTriple(final Object first, final Object second, final Object target)
    {
		((NavigationTarget)target).openHashtag((String) first);
    }
}
