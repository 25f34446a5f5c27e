// Stand-in for the IMA PAL SDK's NonceLoader (not rebuilt) under its obfuscated name: context, signal loaders (b..e), correlator (i), URL encoding and SDK version helpers; no network.
package f.j.a.a.a;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import ads.nonce.Gen204Logger;
import ads.nonce.Gen204LoggerData;
import ads.nonce.NonceSession;
import ads.nonce.f_2;
import ads.signal.internal.AbsentResult;
import ads.signal.internal.AsyncSignalTask;
import ads.signal.internal.NonceGenerator;
import ads.signal.internal.TaskResult;
import ads.signal.internal.TimeoutDuration;
import ads.signal.internal.m3;
import ads.signal.internal.p3;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class b extends NonceSession {
  public static final Random j = NonceSession.random;

  public final Context a;
  /** Ads id: not available in this build, always absent. */
  public final AsyncSignalTask<String> b;
  /** Signal string from the signal service (NonceGenerator). */
  public final AsyncSignalTask<String> c;
  public final AsyncSignalTask<m3> d;
  public final AsyncSignalTask<p3> e;
  public final String i;

  public b(Context context) {
    this.a = context;
    this.i = Integer.toString(j.nextInt(Integer.MAX_VALUE));
    Handler handler = new Handler(Looper.getMainLooper());
    ExecutorService executor = Executors.newCachedThreadPool();
    TimeoutDuration timeout = TimeoutDuration.ofSeconds(2L);
    // shouldLog stays false: the stand-in sends no gen_204 pings.
    Gen204Logger logger = new Gen204Logger(new Gen204LoggerData(f_2.a_4, c(context), i, false));
    // b, d and e have no source and always resolve absent; PAL's NonceLoader instead reads the
    // device advertising id for its ads id signal.
    this.b = new Absent<>(handler, executor, timeout);
    this.c = new NonceGenerator(handler, executor, context, logger);
    this.d = new Absent<>(handler, executor, timeout);
    this.e = new Absent<>(handler, executor, timeout);
  }

  /** URL-encodes a value (UTF-8). */
  public static String b(String value) {
    try {
      return URLEncoder.encode(value, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The host SDK version, e.g. "android.35". */
  public static String c(Context context) {
    return "android." + Build.VERSION.SDK_INT;
  }

  /** A loader with no source: its result is absent. */
  private static final class Absent<T> extends AsyncSignalTask<T> {
    Absent(Handler handler, ExecutorService executor, TimeoutDuration timeout) {
      super(handler, executor, timeout);
    }

    @Override
    @SuppressWarnings("unchecked")
    public TaskResult<T> fetchNonce() {
      return (TaskResult<T>) (TaskResult<?>) AbsentResult.INSTANCE;
    }
  }
}
