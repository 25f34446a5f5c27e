/*
 * Link tap callback whose default routes the url through Router.routeString.
 */
package app.ui.helpers;

import app.deeplink.Router;

/**
 * Receives taps on links inside styled text (see UiHelper.createStyledText). Implementors override
 * either name; by default the link is routed like any other app link.
 */
public interface LinkHandler {

    /**
     * Forwards to openLink, so overriding openLink alone also changes what a link tap does.
     */
    default void onUrlClick(String url) {
        openLink(url);
    }

    default void openLink(String url) {
        Router.routeString(url);
    }
}
