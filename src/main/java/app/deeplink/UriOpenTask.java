/*
 * A Runnable that waits to hand its stored Uri to Router.pushUri until run is called.
 */
package app.deeplink;

import android.net.Uri;

public final class UriOpenTask implements Runnable {
    public final Uri uri;

    public UriOpenTask(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void run() {
        Router.pushUri(this.uri);
    }
}
