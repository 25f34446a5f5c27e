/*
 * Maps a string to the result of the shared SubscriptionPolicy's isMatchingItem for it. The input
 * must be a String, or the cast throws.
 */
package app.playback;

import app.subscription.SubscriptionPolicy;

import h.a.j0.g_2;

public final class StringMapperFunction implements g_2 {
    public static final StringMapperFunction INSTANCE = new StringMapperFunction();

    @Override
    public final Object apply(Object obj) {
        String str = (String) obj;
        int i = SimplePlaybackFragment.SCREEN_WIDTH;
        return SubscriptionPolicy.INSTANCE.isMatchingItem(str);
    }
}
