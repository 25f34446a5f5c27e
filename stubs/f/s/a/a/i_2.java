// Adapter: R8-merged static stream helpers (f.s.a.a.i_2) the app calls; each hands on to streamsupport (StreamSupport, RefStreams, IntStreams, Maps).
package f.s.a.a;

import java.util.Collection;
import java.util.Map;

import h.a.k0.c2;
import h.a.k0.o2;
import h.a.k0.p0;
import h.a.k0.q0;
import java8.util.Maps;
import java8.util.stream.IntStreams;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;

public final class i_2 {
    private i_2() {
    }

    /** RefStreams.empty() */
    public static <T> o2<T> A() {
        return new c2.e_2<T>(RefStreams.<T>empty());
    }

    /** Maps.of(k1, v1, k2, v2, k3, v3) */
    public static <K, V> Map<K, V> V(K k1, V v1, K k2, V v2, K k3, V v3) {
        return Maps.of(k1, v1, k2, v2, k3, v3);
    }

    /** IntStreams.of(values) */
    public static q0 X(int... values) {
        return new p0(IntStreams.of(values));
    }

    /** RefStreams.of(values) */
    @SafeVarargs
    public static <T> o2<T> Y(T... values) {
        return new c2.e_2<T>(RefStreams.of(values));
    }

    /** IntStreams.range(start, end) */
    public static q0 a0(int startInclusive, int endExclusive) {
        return new p0(IntStreams.range(startInclusive, endExclusive));
    }

    /** StreamSupport.stream(collection) */
    public static <T> o2<T> k0(Collection<? extends T> collection) {
        return new c2.e_2<T>(StreamSupport.<T>stream(collection));
    }
}
