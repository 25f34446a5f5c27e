package ads.signal.internal;

/**
 * Supplies boolean flags by name, with a fallback value given by the caller.
 */
public interface FlagProvider {

  /** Gets a flag by name or gives a fallback. */
  Boolean getFlag(String name, boolean fallback);

}
