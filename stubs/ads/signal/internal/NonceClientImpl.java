// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): the signal service client; the service is not present in this build, so every request fails with zzhm.
package ads.signal.internal;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.pal.zzhm;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class NonceClientImpl implements NonceClient {
  /** Error code: the signal service is not available. */
  public static final int SERVICE_UNAVAILABLE = 1;

  public final Context context;

  public NonceClientImpl(Context context) {
    this.context = context;
  }

  public Task<String> requestSignals(Bundle options) {
    return Tasks.forException(new zzhm(SERVICE_UNAVAILABLE, "Signal service not available"));
  }
}
