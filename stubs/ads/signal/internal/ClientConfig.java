// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): the context and executor a ClearcutLogger works with.
package ads.signal.internal;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ClientConfig {
  public final Context context;
  public final Executor executor;

  public ClientConfig(Context context, Executor executor) {
    this.context = context;
    this.executor = executor;
  }
}
