// Adapter: streamsupport's java8.util.stream.ReferencePipeline under the obfuscated name h.a.k0.c2 the app uses; every op hands on to the wrapped java8.util.stream.Stream.
package h.a.k0;

import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.IntFunction;
import java8.util.function.Predicate;
import java8.util.stream.Collector;
import java8.util.stream.Stream;

public class c2<T> extends d_2 implements o2<T> {
    final Stream<T> s;

    public c2(Stream<T> s) {
        super(s);
        this.s = s;
    }

    @Override
    public void a(Consumer<? super T> action) {
        s.forEach(action);
    }

    @Override
    public o2<T> b(Predicate<? super T> predicate) {
        return new c2<>(s.filter(predicate));
    }

    @Override
    public h.a.t<T> c() {
        return h.a.t.h(s.findFirst().orElse(null));
    }

    @Override
    public o2<T> d(long maxSize) {
        return new c2<>(s.limit(maxSize));
    }

    @Override
    public <R, A> R f(Collector<? super T, A, R> collector) {
        return s.collect(collector);
    }

    @Override
    public long A() {
        return s.count();
    }

    @Override
    public h.a.t<T> B() {
        return h.a.t.h(s.findAny().orElse(null));
    }

    @Override
    public void D(Consumer<? super T> action) {
        s.forEachOrdered(action);
    }

    @Override
    public <R> o2<R> E(Function<? super T, ? extends R> mapper) {
        return new c2<R>(s.map(mapper));
    }

    @Override
    public <A> A[] G(final h.a.j0.i_2<A[]> generator) {
        return s.toArray(new IntFunction<A[]>() {
            @Override
            public A[] apply(int size) {
                return generator.a(size);
            }
        });
    }

    /** Head: the source stage made by the f.s.a.a.i_2 factories. */
    public static class e_2<T> extends c2<T> {
        public e_2(Stream<T> s) {
            super(s);
        }
    }
}
