// Stand-in for the IMA PAL SDK's common helpers (not rebuilt): Base64 encode/decode and the event reporter factory.
package ads.common;

import android.content.Context;
import android.util.Base64;

import ads.signal.internal.ClientHolder;
import ads.signal.internal.EventReporter;

public final class CommonUtils {
  private CommonUtils() {}

  public static EventReporter createReporter(Context context, ClientHolder clientHolder) {
    return new EventReporter(context, clientHolder);
  }

  /** Base64 without padding or line breaks; urlSafe uses '-' and '_'. */
  public static String encode(byte[] bytes, boolean urlSafe) {
    return Base64.encodeToString(bytes, flags(urlSafe));
  }

  public static byte[] decode(String text, boolean urlSafe) {
    return Base64.decode(text, flags(urlSafe));
  }

  private static int flags(boolean urlSafe) {
    return Base64.NO_PADDING | Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0);
  }
}
