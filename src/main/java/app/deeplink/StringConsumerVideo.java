package app.deeplink;

import app.ui.helpers.TriConsumer;

/**
 * Opens the link from the first string (NavigationTarget.openLinkOnly); the second argument is
 * ignored.
 */
public final class StringConsumerVideo implements TriConsumer {
    public static final StringConsumerVideo INSTANCE = new StringConsumerVideo();

    @Override
    public final void accept(Object obj, Object obj2, Object obj3) {
        ((NavigationTarget) obj3).openLinkOnly((String) obj);
    }
}
