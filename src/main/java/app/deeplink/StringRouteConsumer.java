/*
 * Keeps one string and, on accept, hands it to the NavigationTarget's openPlainString.
 */
package app.deeplink;

import h.a.j0.d_2;

public final class StringRouteConsumer implements d_2 {
    public final String value;

    public StringRouteConsumer(String str) {
        this.value = str;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openPlainString(this.value);
    }
}
