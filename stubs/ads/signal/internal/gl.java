// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): attaches a suppressed throwable to the primary one.
package ads.signal.internal;

public final class gl {
  public static final gl a = new gl();

  public void a(Throwable primary, Throwable suppressed) {
    if (primary != suppressed) {
      primary.addSuppressed(suppressed);
    }
  }
}
