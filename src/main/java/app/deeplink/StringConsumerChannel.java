package app.deeplink;

import app.ui.helpers.TriConsumer;

/**
 * Opens the user named by the first string (NavigationTarget.openUserName); the second argument is
 * ignored.
 */
public final class StringConsumerChannel implements TriConsumer {
    public static final StringConsumerChannel INSTANCE = new StringConsumerChannel();

    @Override
    public final void accept(Object obj, Object obj2, Object obj3) {
        ((NavigationTarget) obj3).openUserName((String) obj);
    }
}
