// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): engine part holding the context and reporter.
package ads.signal.internal;

import android.content.Context;

public final class ContextModule {
  public final Context context;
  public final EventReporter reporter;

  public ContextModule(Context context, EventReporter reporter) {
    this.context = context;
    this.reporter = reporter;
  }
}
