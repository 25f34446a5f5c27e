/*
 * May route a local next or previous command, and then always plays the fragment's current item.
 */
package app.player.pager2;

import app.deeplink.Router;

import java.util.Objects;

public final class NavigationTrackTask implements Runnable {

    public final PortraitVideoHeaderFragment fragment;
    public final int direction;

    public NavigationTrackTask(PortraitVideoHeaderFragment fragment, int direction) {
        this.fragment = fragment;
        this.direction = direction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PortraitVideoHeaderFragment fragment = this.fragment;
        int direction = this.direction;
        Objects.requireNonNull(fragment);
        // Direction 2 routes scheme local with authority next, and 0 routes previous; any other
        // value routes nothing but still reaches playCurrent.
        if (direction == 2) {
            Router.routeSchemeAuthority("local", "next");
        } else if (direction == 0) {
            Router.routeSchemeAuthority("local", "previous");
        }
        fragment.playCurrent();
    }
}
