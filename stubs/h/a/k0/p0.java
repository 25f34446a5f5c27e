// Adapter: streamsupport's java8.util.stream.IntPipeline under the obfuscated name h.a.k0.p0 the app uses; every op hands on to the wrapped java8.util.stream.IntStream.
package h.a.k0;

import java8.util.function.IntFunction;
import java8.util.function.IntPredicate;
import java8.util.stream.IntStream;

public class p0 extends d_2 implements q0 {
    final IntStream s;

    public p0(IntStream s) {
        super(s);
        this.s = s;
    }

    @Override
    public q0 A(final h.a.j0.j_2 predicate) {
        return new p0(s.filter(new IntPredicate() {
            @Override
            public boolean test(int value) {
                return predicate.a(value);
            }
        }));
    }

    @Override
    public <U> o2<U> B(final h.a.j0.i_2<? extends U> mapper) {
        return new c2<U>(s.mapToObj(new IntFunction<U>() {
            @Override
            public U apply(int value) {
                return mapper.a(value);
            }
        }));
    }
}
