/*
 * Binds Router.routeWithListener to NavigationTarget::openLeaderboard as a g_2 function.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

/**
 * Routes the input URI to the leaderboard and always reports the URI as handled.
 */
public final class LeaderboardNavHandler implements g_2 {
    public final Router router;

    public LeaderboardNavHandler(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast needs a Uri input, and whatever the router does, the reply stays the same.
        this.router.routeWithListener((Uri) obj, NavigationTarget::openLeaderboard);
        return Boolean.valueOf(true);
    }
}
