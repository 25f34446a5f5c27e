/*
 * Shared stateless function that maps a string pair to its field b, which may be null or empty.
 */
package f.f.pairs;

import h.a.j0.Function;

public final class PairSecondFunction implements Function<e.i.l.b<String, String>, String> {
    public static final PairSecondFunction INSTANCE = new PairSecondFunction();

    @Override
    public String apply(e.i.l.b<String, String> pair) {
        return pair.b;
    }
}
