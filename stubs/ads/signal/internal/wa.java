// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): an optional value, the result of a signal loader.
package ads.signal.internal;

public abstract class wa<T> {
  public abstract boolean isPresent();

  /** The value, or null when absent. */
  public abstract T get();
}
