// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): builder of an fb parameter map; a later value for the same key replaces the earlier one.
package ads.signal.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class eb<K, V> {
  private final Map<K, V> entries = new LinkedHashMap<>();

  public eb<K, V> a(K key, V value) {
    entries.put(key, value);
    return this;
  }

  public eb<K, V> b(Map<? extends K, ? extends V> map) {
    entries.putAll(map);
    return this;
  }

  public fb<K, V> c() {
    return new fb<>(entries);
  }
}
