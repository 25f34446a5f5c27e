/*
 * Captures three strings and, when accepted, passes them in order to openWithTriple on the
 * NavigationTarget it receives. In ActivityRouter, that call only finishes the activity.
 */
package app.deeplink;

import h.a.j0.d_2;

public final class TripleRouteConsumer implements d_2 {
    public final String first;
    public final String second;
    public final String third;

    public TripleRouteConsumer(String str, String str2, String str3) {
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override
    public final void accept(Object obj) {
        ((NavigationTarget) obj).openWithTriple(this.first, this.second, this.third);
    }
}
