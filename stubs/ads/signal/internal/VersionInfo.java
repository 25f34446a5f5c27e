// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): device uptime at creation, sent as the "up" signal.
package ads.signal.internal;

import android.content.Context;
import android.os.SystemClock;

public final class VersionInfo {
  public final Context context;
  public final long uptime;

  public VersionInfo(Context context) {
    this.context = context;
    this.uptime = SystemClock.uptimeMillis();
  }
}
