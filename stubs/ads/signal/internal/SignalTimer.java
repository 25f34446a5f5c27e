// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): remembers when signal collection started.
package ads.signal.internal;

import android.os.SystemClock;

public final class SignalTimer {
  public final long startedAtMillis = SystemClock.elapsedRealtime();
}
