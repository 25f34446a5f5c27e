// Stand-in for the IAB Open Measurement SDK's script bridge (ad measurement, not rebuilt) under the obfuscated name the app uses: publishes nothing.
package f.k.a.a.a.e;

import android.webkit.WebView;

import org.json.JSONObject;


public final class g_2 {
    public static final g_2 a = new g_2();

    private g_2() {
    }

    /** Publishes a media/ad event with optional data. */
    public void a(WebView webView, String event, JSONObject data) {
    }

    /** Publishes a session call. */
    public void b(WebView webView, String call) {
    }
}
