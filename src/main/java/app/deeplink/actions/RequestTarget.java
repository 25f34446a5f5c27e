/*
 * Holds one post fixed at construction. getRequest returns that same post, so the field and the
 * getter never differ.
 */
package app.deeplink.actions;

import app.deeplink.Router;
import feed.item.PostItem;

/**
 * A route to a post's request screen (Router.routeAction -> NavigationTarget.openRequest), kept on
 * the router's stack while no navigation target is registered.
 */
public final class RequestTarget implements Router.RouteTarget {
    public final PostItem post;

    public RequestTarget(PostItem post) {
        this.post = post;
    }

    public PostItem getRequest() {
        return post;
    }
}
