// Stand-in for the IMA PAL SDK's nonce-loader state (not rebuilt): the shared Random and when the last nonce task completed.
package ads.nonce;

import java.util.Random;

public class NonceSession {
  public static final Random random = new Random();

  public volatile long taskCompletedAtMillis;
}
