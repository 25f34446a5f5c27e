// Adapter: streamsupport's java8.util.stream.IntStream under the obfuscated name h.a.k0.q0 the app uses; p0 implements it over a real java8.util.stream.IntStream.
package h.a.k0;

/**
 * Only filter and mapToObj of IntStream exist here.
 */
public interface q0 {
    /** filter */
    q0 A(h.a.j0.j_2 predicate);

    /** mapToObj */
    <U> o2<U> B(h.a.j0.i_2<? extends U> mapper);
}
