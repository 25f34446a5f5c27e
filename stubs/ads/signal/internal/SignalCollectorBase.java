// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): shared state of the signal collectors; collect() encodes the caller's bytes URL-safe, as no device signals are gathered here.
package ads.signal.internal;

import android.content.Context;

import ads.common.CommonUtils;

import java.util.concurrent.ExecutorService;

public class SignalCollectorBase {
  public static volatile SignalEngine engine;
  public static volatile ClientHolder clientHolder;
  public static volatile ExecutorService executor;
  private static volatile Context appContext;

  /** Remembers the application context; ready is whether the caller has finished its setup. */
  public static void initialize(Context context, boolean ready) {
    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  /** Only the plain mode (1) is supported, and only once initialize has been called. */
  public static boolean isModeSupported(int mode) {
    return mode == 1 && appContext != null;
  }

  public String collect(Context context, byte[] signalString) {
    return CommonUtils.encode(signalString != null ? signalString : new byte[0], true);
  }
}
