// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a named flag with its default value.
package ads.signal.internal;

public final class Flag<T> {
  public final String name;
  public final T defaultValue;

  public Flag(String name, T defaultValue) {
    this.name = name;
    this.defaultValue = defaultValue;
  }
}
