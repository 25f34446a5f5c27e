/*
 * Carries no fields, so subscribers learn only that a route was handled.
 */
package app.logging.events;

/**
 * Posted on the event bus whenever the router handles a route with an authority.
 */
public class RouteEvent {
    public RouteEvent() {
    }
}
