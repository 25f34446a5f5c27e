// Stand-in for the IAB Open Measurement SDK's AdSessionStatePublisher (ad measurement, not rebuilt) under the obfuscated name the app uses; the stand-in runs no measurement script, so it has no WebView.
package f.k.a.a.a.j;

import android.webkit.WebView;

public final class a {
    public boolean released;

    /** getWebView: none in the stand-in. */
    public WebView f() {
        return null;
    }

    /** Releases the publisher. */
    public void e() {
        released = true;
    }
}
