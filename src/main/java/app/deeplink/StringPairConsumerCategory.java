/*
 * Shared three-argument consumer that calls openCategory on the third argument, a
 * NavigationTarget, with the first two arguments as strings, in order.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class StringPairConsumerCategory implements TriConsumer {
    public static final StringPairConsumerCategory INSTANCE = new StringPairConsumerCategory();

    @Override
    public final void accept(Object obj, Object obj2, Object obj3) {
        ((NavigationTarget) obj3).openCategory((String) obj, (String) obj2);
    }
}
