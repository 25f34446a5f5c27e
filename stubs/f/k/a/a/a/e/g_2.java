// Stand-in for the IAB Open Measurement SDK's script bridge (ad measurement, not rebuilt) under the obfuscated name the app uses: keeps published events in memory.
package f.k.a.a.a.e;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class g_2 {
    public static final g_2 a = new g_2();

    /** Published events, each "name" or "name data". */
    public final List<String> published = new ArrayList<>();

    private g_2() {
    }

    /** Publishes a media/ad event with optional data. */
    public synchronized void a(WebView webView, String event, JSONObject data) {
        published.add(data == null ? event : event + " " + data);
    }

    /** Publishes a session call. */
    public synchronized void b(WebView webView, String call) {
        published.add(call);
    }
}
