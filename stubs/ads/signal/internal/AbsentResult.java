// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): the absent signal-loader result.
package ads.signal.internal;

public final class AbsentResult extends TaskResult<Object> {
  public static final AbsentResult INSTANCE = new AbsentResult();

  private AbsentResult() {
    super(null);
  }
}
