// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): reporter of signal-engine events; keeps the context and client it reports for.
package ads.signal.internal;

import android.content.Context;

public final class EventReporter {
  public final Context context;
  public final ClientHolder clientHolder;

  public EventReporter(Context context, ClientHolder clientHolder) {
    this.context = context;
    this.clientHolder = clientHolder;
  }
}
