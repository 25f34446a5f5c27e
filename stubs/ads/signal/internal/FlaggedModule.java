// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): engine part whose client check runs only when its flag is on.
package ads.signal.internal;

import android.content.Context;

public final class FlaggedModule {
  public final Context context;
  public final EventReporter reporter;
  public final ClientCheck clientCheck;
  public final boolean checkEnabled;

  public FlaggedModule(Context context, EventReporter reporter, ClientCheck clientCheck, boolean checkEnabled) {
    this.context = context;
    this.reporter = reporter;
    this.clientCheck = clientCheck;
    this.checkEnabled = checkEnabled;
  }
}
