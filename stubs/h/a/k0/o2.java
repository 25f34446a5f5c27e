// Adapter: streamsupport's java8.util.stream.Stream under the obfuscated name h.a.k0.o2 the app uses; c2 implements it over a real java8.util.stream.Stream.
package h.a.k0;

import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collector;

/**
 * Only these ten of Stream's operations exist in this stub.
 */
public interface o2<T> {
    /** forEach */
    void a(Consumer<? super T> action);

    /** filter */
    o2<T> b(Predicate<? super T> predicate);

    /** findFirst */
    h.a.t<T> c();

    /** limit */
    o2<T> d(long maxSize);

    /** collect */
    <R, A> R f(Collector<? super T, A, R> collector);

    /** count */
    long A();

    /** findAny */
    h.a.t<T> B();

    /** forEachOrdered */
    void D(Consumer<? super T> action);

    /** map */
    <R> o2<R> E(Function<? super T, ? extends R> mapper);

    /** toArray(generator) */
    <A> A[] G(h.a.j0.i_2<A[]> generator);
}
