/*
 * Immutable two-string payload. The getters return the same values as the public fields, stored
 * without checks.
 */
package app.deeplink.action;

import app.deeplink.Router;

/**
 * A route carrying two strings (Router.routeAction -> NavigationTarget.openWithPair), kept on the
 * router's stack while no navigation target is registered.
 */
public final class PairTarget implements Router.RouteTarget {
    public final String first;
    public final String second;

    public PairTarget(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The order is kept as given: first is the constructor's first argument, second its second.
     */
    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
