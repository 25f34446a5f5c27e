/*
 * Routes a cue interaction by passing its action string to Router.routeString; the listener holds
 * no state, so a single INSTANCE is reused.
 */
package app.playback.video;

import com.prinorix.playback.InteractionLayout;

import app.deeplink.Router;
import video.cue.CueInteraction;

import java.net.CookieManager;

public final class InteractionListener implements InteractionLayout.Listener {

    public static final InteractionListener INSTANCE = new InteractionListener();

    @Override
    public final void onInteraction(CueInteraction cueInteraction) {

        CookieManager cookieManager = VideoHelper.cookieManager;
        Router.routeString(cueInteraction.getAction());
    }
}
