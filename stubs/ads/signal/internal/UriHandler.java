// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): adds collected signals to a click URI as a query parameter.
package ads.signal.internal;

import android.net.Uri;

public final class UriHandler {
  public final SignalCollector collector;

  public UriHandler(SignalCollector collector) {
    this.collector = collector;
  }

  public Uri addSignals(Uri uri, String signals) {
    return uri.buildUpon().appendQueryParameter("signals", signals).build();
  }
}
