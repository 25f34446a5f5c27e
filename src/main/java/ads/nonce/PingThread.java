/*
 * Sends one HTTP request to a fixed URL on its own thread and waits only for the response status,
 * with 20-second connect and read timeouts from LibraryVersion. The connection is disconnected
 * whether the request succeeds or fails; exceptions other than IOException leave run and end the
 * thread.
 */
package ads.nonce;

import ads.signal.internal.gl;
import ads.signal.internal.pa;
import ads.signal.internal.qa;
import ads.signal.internal.ya;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PingThread extends Thread {

  public final String url;

  public PingThread(String url) {
    this.url = url;
  }

  @Override
  public final void run() {
    String url = this.url;
    // The sampling flag is read but does not change the request.
    boolean sampled = Gen204Logger.sampled;
    HttpURLConnection httpURLConnection = null;
    try {
      try {
        URL target = new URL(url);
        ya intSupplier = new pa();
        qa urlWrapper = new qa(target);
        // These values are read but not used.
        ((Integer) intSupplier.a()).intValue();
        Integer.valueOf(-1).intValue();
        httpURLConnection = (HttpURLConnection) urlWrapper.a.openConnection();
        httpURLConnection.setConnectTimeout(LibraryVersion.connectTimeoutMs);
        httpURLConnection.setReadTimeout(LibraryVersion.readTimeoutMs);
        httpURLConnection.setDoInput(false);
        httpURLConnection.setUseCaches(false);
        // getResponseCode is the call that sends the request, and it blocks until the status
        // arrives or a timeout fires.
        httpURLConnection.getResponseCode();
      } catch (Throwable g) {
        // If a connection was opened before the failure, it is disconnected before the original
        // error is rethrown.
        if (httpURLConnection != null) {
          try {
            httpURLConnection.disconnect();
          } catch (Throwable h) {
            // A failure in disconnect is passed to gl.a.a together with the original error, and
            // the original is still rethrown afterwards.
            gl.a.a(g, h);
          }
        }
        throw g;
      }
      if (httpURLConnection != null) {
        httpURLConnection.disconnect();
      }
    } catch (IOException e) {
      // Failed pings are ignored.
    }
  }
}
