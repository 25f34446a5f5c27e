// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): the collector behind ad and click signals.
package ads.signal.internal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.nio.charset.StandardCharsets;

public final class SignalCollector extends SignalCollectorBase {
  public final Context context;

  public SignalCollector(Context context) {
    this.context = context;
  }

  public String getSignals(Context context) {
    return collect(context, null);
  }

  /** Click signals carry the ad's "ai" value when there is one. */
  public String getClickSignals(Context context, String adId, View view, Activity activity) {
    return collect(context, adId != null ? adId.getBytes(StandardCharsets.UTF_8) : null);
  }
}
