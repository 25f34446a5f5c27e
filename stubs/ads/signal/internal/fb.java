// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): an unmodifiable map of string parameters, kept in insertion order.
package ads.signal.internal;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class fb<K, V> extends AbstractMap<K, V> {
  private final Map<K, V> entries;

  fb(Map<K, V> entries) {
    this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
  }

  /** A map holding the one given entry. */
  public static <K, V> fb<K, V> a(K key, V value) {
    return new fb<>(Collections.singletonMap(key, value));
  }

  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    return entries.entrySet();
  }
}
