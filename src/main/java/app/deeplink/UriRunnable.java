/*
 * Defers handing the captured Uri to Router.pushUri until run is called.
 */
package app.deeplink;

import android.net.Uri;

public final class UriRunnable implements Runnable {
   public final Uri uri;

   public UriRunnable(Uri uri) {
      this.uri = uri;
   }

   @Override
   public final void run() {
      Router.pushUri(this.uri);
   }
}
