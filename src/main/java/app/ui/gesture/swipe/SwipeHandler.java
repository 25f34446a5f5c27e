/*
 * Routes the outcome of a request to an Owner: Callback carries the request URI and its owner,
 * handleError reports failure through onError, and handle passes a body to onResult. A null owner
 * makes both paths do nothing.
 */
package app.ui.gesture.swipe;

import java.net.URI;

import app.network.RequestData;

/**
 * Hands the outcome of a legacy HttpRequestTask request to the one who asked for it.
 */
public final class SwipeHandler {

    private SwipeHandler() {
    }

    /** Told the body of a finished request, or of a failed one. */
    public interface Owner {
        void onResult(String body);

        void onError();
    }

    /** Gives the body (null when no answer came) to the owner. */
    public static void handle(Owner owner, String body) {
        if (owner != null) {
            owner.onResult(body);
        }
    }

    /** A request whose outcome goes to its owner. */
    public static class Callback extends RequestData {
        public final Owner owner;

        public Callback(URI uri, Owner owner) {
            // uri is a field inherited from RequestData.
            this.uri = uri;
            this.owner = owner;
        }

        public void handleError() {
            if (owner != null) {
                owner.onError();
            }
        }
    }
}
