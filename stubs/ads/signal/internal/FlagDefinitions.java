// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): the flags the signal engine reads.
package ads.signal.internal;

public final class FlagDefinitions {
  public static final Flag<Boolean> CHECK_ENABLED = new Flag<>("check_enabled", Boolean.FALSE);

  private FlagDefinitions() {}
}
