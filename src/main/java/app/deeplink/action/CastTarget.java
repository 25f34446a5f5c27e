/*
 * Immutable payload set once in the constructor; title and text are stored without checks, so
 * either may be null.
 */
package app.deeplink.action;

import app.deeplink.Router;

/**
 * A route to an information page with a title and a text (Router.routeAction ->
 * NavigationTarget.openCastItem), kept on the router's stack while no navigation target is
 * registered.
 */
public final class CastTarget implements Router.RouteTarget {
    public final String title;
    public final String text;

    public CastTarget(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
