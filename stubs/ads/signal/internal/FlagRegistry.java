// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): current flag values, each starting at its default.
package ads.signal.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagRegistry {
  public static final FlagRegistry INSTANCE = new FlagRegistry();

  public final Map<Flag<Boolean>, Boolean> values = new ConcurrentHashMap<>();

  private FlagRegistry() {
    values.put(FlagDefinitions.CHECK_ENABLED, FlagDefinitions.CHECK_ENABLED.defaultValue);
  }
}
