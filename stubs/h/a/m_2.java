// Adapter: streamsupport's java8.util.ImmutableCollections (Map1 = h_2, MapN = i_2) under the obfuscated names the app uses; the maps come from java8.util.Maps.of.
package h.a;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

import java8.util.Maps;

public final class m_2 {
    private m_2() {
    }

    /** Map1: an unmodifiable map holding one entry. */
    public static final class h_2<K, V> extends AbstractMap<K, V> {
        private final Map<K, V> map;

        public h_2(K key, V value) {
            this.map = Maps.of(key, value);
        }

        @Override
        public Set<Map.Entry<K, V>> entrySet() {
            return map.entrySet();
        }
    }

    /** MapN: an unmodifiable map from alternating keys and values. */
    public static final class i_2<K, V> extends AbstractMap<K, V> {
        private final Map<K, V> map;

        @SuppressWarnings("unchecked")
        public i_2(Object... input) {
            if ((input.length & 1) != 0) {
                throw new IllegalArgumentException("keys and values must come in pairs");
            }
            Map.Entry<K, V>[] entries = new Map.Entry[input.length / 2];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = Maps.entry((K) input[2 * i], (V) input[2 * i + 1]);
            }
            this.map = Maps.ofEntries(entries);
        }

        /**
         * get and containsKey fall back to AbstractMap's linear scan of entrySet(), not a hashed
         * lookup as in the library's MapN.
         */
        @Override
        public Set<Map.Entry<K, V>> entrySet() {
            return map.entrySet();
        }
    }
}
