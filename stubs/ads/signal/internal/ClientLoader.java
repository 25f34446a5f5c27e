// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): loads the signal program; none ships with this build, so it answers false.
package ads.signal.internal;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ClientLoader implements Callable<Boolean> {
  public final Context context;

  public ClientLoader(Context context) {
    this.context = context;
  }

  @Override
  public Boolean call() {
    return Boolean.FALSE;
  }
}
