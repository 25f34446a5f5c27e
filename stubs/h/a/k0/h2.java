// Adapter: streamsupport's java8.util.stream ReferencePipeline filter stage under the obfuscated name h.a.k0.h2 the app uses; hands on to Stream.filter.
package h.a.k0;

import java8.util.function.Predicate;

public class h2<T> extends c2<T> {
    public h2(c2<T> upstream, Predicate<? super T> predicate) {
        super(upstream.s.filter(predicate));
    }
}
