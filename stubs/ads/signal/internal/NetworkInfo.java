// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): network part of the signals (holds its context and version info).
package ads.signal.internal;

import android.content.Context;

public final class NetworkInfo {
  public final Context context;
  public final VersionInfo versionInfo;

  public NetworkInfo(Context context, VersionInfo versionInfo) {
    this.context = context;
    this.versionInfo = versionInfo;
  }
}
