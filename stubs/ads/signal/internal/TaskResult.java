// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a present signal-loader result.
package ads.signal.internal;

public class TaskResult<T> extends wa<T> {
  private final T value;

  TaskResult(T value) {
    this.value = value;
  }

  public static <T> TaskResult<T> of(T value) {
    if (value == null) {
      throw new NullPointerException("value");
    }
    return new TaskResult<>(value);
  }

  @Override
  public boolean isPresent() {
    return value != null;
  }

  @Override
  public T get() {
    return value;
  }
}
