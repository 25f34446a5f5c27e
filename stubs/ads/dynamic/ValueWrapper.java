// Stand-in for the IMA PAL SDK's object wrapper (not rebuilt): wraps one value and unwraps it again.
package ads.dynamic;

public final class ValueWrapper<T> implements Wrapper {
  private final T value;

  public ValueWrapper(T value) {
    this.value = value;
  }

  /** The wrapped value, or null for null or a foreign wrapper. */
  public static Object unwrap(Wrapper wrapper) {
    return wrapper instanceof ValueWrapper ? ((ValueWrapper<?>) wrapper).value : null;
  }
}
