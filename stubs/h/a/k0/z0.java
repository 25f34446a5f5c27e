// Adapter: streamsupport's java8.util.stream MatchOps.MatchOp under the obfuscated name h.a.k0.z0 the app uses; run by d_2.p, it hands on to Stream.anyMatch.
package h.a.k0;

import java8.util.function.Supplier;
import java8.util.stream.BaseStream;
import java8.util.stream.Stream;

public class z0<T> {
    final Supplier<w0> sinkSupplier;

    public z0(q2 shape, y0 kind, Supplier<w0> sinkSupplier) {
        this.sinkSupplier = sinkSupplier;
    }

    @SuppressWarnings("unchecked")
    Boolean a(BaseStream<?, ?> stream) {
        w0 sink = sinkSupplier.get();
        // Always anyMatch, whatever the shape and kind; MatchOp evaluates by kind.
        return ((Stream<Object>) stream).anyMatch(sink.predicate);
    }
}
