/*
 * Shared three-argument consumer that calls openPlaylist on the third argument, a
 * NavigationTarget, with the first two arguments as strings, in order.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class StringPairConsumerPlaylist implements TriConsumer {
    public static final StringPairConsumerPlaylist INSTANCE = new StringPairConsumerPlaylist();

    @Override
    public final void accept(Object obj, Object obj2, Object obj3) {
        ((NavigationTarget) obj3).openPlaylist((String) obj, (String) obj2);
    }
}
