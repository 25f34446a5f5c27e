/*
 * Holds one post, fixed at construction. getBinder returns that same post object, and nothing else
 * is stored.
 */
package app.deeplink.actions;

import app.deeplink.Router;
import feed.item.PostItem;

/**
 * A route that opens the post editor for a post (Router.routeAction ->
 * NavigationTarget.openWithBinder), kept on the router's stack while no navigation target is
 * registered.
 */
public final class BinderTarget implements Router.RouteTarget {
    public final PostItem post;

    public BinderTarget(PostItem post) {
        this.post = post;
    }

    public PostItem getBinder() {
        return post;
    }
}
