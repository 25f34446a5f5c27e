package app.deeplink;

import app.ui.helpers.TriConsumer;

/**
 * Opens a channel from the first string; the second argument is ignored.
 */
public final class StringConsumerChannel implements TriConsumer {
    public static final StringConsumerChannel INSTANCE = new StringConsumerChannel();

    @Override
    public final void accept(Object obj, Object obj2, Object obj3) {
        ((NavigationTarget) obj3).openChannel((String) obj);
    }
}
