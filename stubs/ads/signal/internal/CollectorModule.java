// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): engine part that collects signal maps.
package ads.signal.internal;

import android.content.Context;

public final class CollectorModule {
  public final Context context;
  public final SignalsCollector signalsCollector;
  public final ClientHolder clientHolder;
  public final SignalTimer timer;

  public CollectorModule(Context context, SignalsCollector signalsCollector, ClientHolder clientHolder,
      SignalTimer timer) {
    this.context = context;
    this.signalsCollector = signalsCollector;
    this.clientHolder = clientHolder;
    this.timer = timer;
  }
}
