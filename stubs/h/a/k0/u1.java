// Adapter: streamsupport's java8.util.stream ReduceOps counting op under the obfuscated name h.a.k0.u1 the app uses; run by d_2.p, it hands on to count().
package h.a.k0;

import java8.util.stream.BaseStream;
import java8.util.stream.IntStream;
import java8.util.stream.Stream;

public class u1 {
    final q2 shape;

    public u1(q2 shape) {
        this.shape = shape;
    }

    Long a(BaseStream<?, ?> stream) {
        return shape == q2.INT_VALUE ? ((IntStream) stream).count() : ((Stream<?>) stream).count();
    }
}
