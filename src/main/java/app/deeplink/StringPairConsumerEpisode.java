package app.deeplink;

import app.ui.helpers.TriConsumer;

/**
 * Runs a TV global search from two string parts, given in order, on the third argument.
 */
public final class StringPairConsumerEpisode implements TriConsumer {
    public static final StringPairConsumerEpisode INSTANCE = new StringPairConsumerEpisode();

    @Override
    public final void accept(Object obj, Object obj2, Object obj3) {
        ((NavigationTarget) obj3).openTvGlobalSearch((String) obj, (String) obj2);
    }
}
