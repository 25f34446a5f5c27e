// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): holds the URL PingThread opens.
package ads.signal.internal;

import java.net.URL;

public final class qa {
  public final URL a;

  public qa(URL url) {
    this.a = url;
  }
}
