/*
 * Stores one Uri and, when run, passes it to the static Router.pushUri.
 */
package app.deeplink;

import android.net.Uri;

public final class UriRunnableDeferred implements Runnable {
    public final Uri uri;

    public UriRunnableDeferred(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void run() {
        Router.pushUri(this.uri);
    }
}
