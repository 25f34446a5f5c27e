// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): supplies the traffic tag used by PingThread; -1 means no tag.
package ads.signal.internal;

public final class pa implements ya<Integer> {
  @Override
  public Integer a() {
    return -1;
  }
}
