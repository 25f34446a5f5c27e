// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): the collector for encrypted signals; no encryption key is present here, so it encodes like the others.
package ads.signal.internal;

import android.content.Context;

public final class SignalEncryptor extends SignalCollectorBase {
  public final Context context;

  public SignalEncryptor(Context context) {
    this.context = context;
  }
}
