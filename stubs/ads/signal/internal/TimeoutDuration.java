// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a timeout length.
package ads.signal.internal;

public final class TimeoutDuration {
  public final long millis;

  private TimeoutDuration(long millis) {
    this.millis = millis;
  }

  public static TimeoutDuration ofSeconds(long seconds) {
    return new TimeoutDuration(seconds * 1000L);
  }
}
