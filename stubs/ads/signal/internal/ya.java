// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a value supplier.
package ads.signal.internal;

public interface ya<T> {
  T a();
}
