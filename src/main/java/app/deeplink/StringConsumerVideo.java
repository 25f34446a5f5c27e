package app.deeplink;

import app.ui.helpers.TriConsumer;

/**
 * Opens a video from the first string; the second argument is ignored.
 */
public final class StringConsumerVideo implements TriConsumer {
    public static final StringConsumerVideo INSTANCE = new StringConsumerVideo();

    @Override
    public final void accept(Object obj, Object obj2, Object obj3) {
        ((NavigationTarget) obj3).openVideo((String) obj);
    }
}
