/*
 * A Runnable holding a Uri. run forwards it to Router.pushUri and does nothing else.
 */
package app.deeplink;

import android.net.Uri;

public final class UriOpenTaskC implements Runnable {
    public final Uri uri;

    public UriOpenTaskC(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void run() {
        Router.pushUri(this.uri);
    }
}
