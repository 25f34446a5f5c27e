/*
 * Keeps one string and, on accept, passes it to the NavigationTarget's openStringTarget.
 */
package app.deeplink;

import h.a.j0.d_2;

public final class LetterRouteConsumer implements d_2 {
    public final String value;

    public LetterRouteConsumer(String str) {
        this.value = str;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openStringTarget(this.value);
    }
}
