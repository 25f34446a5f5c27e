/*
 * Keeps one query string and passes it to openStringTwo on the NavigationTarget given to accept.
 */
package app.deeplink;

import h.a.j0.d_2;

public final class StringConsumerMessage implements d_2 {
    public final String query;

    public StringConsumerMessage(String str) {
        this.query = str;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openStringTwo(this.query);
    }
}
