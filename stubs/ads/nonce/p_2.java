// Stand-in for the IMA PAL SDK's nonce-loader completion listener (not rebuilt): hands on to the repo's TimestampListener.
package ads.nonce;

import f.j.b.e.o.c;
import f.j.b.e.o.g_2;

public final class p_2 implements c<Object> {
  private final TimestampListener listener;

  public p_2(NonceSession owner) {
    this.listener = new TimestampListener(owner);
  }

  @Override
  public void a(g_2<Object> task) {
    listener.a(task);
  }
}
