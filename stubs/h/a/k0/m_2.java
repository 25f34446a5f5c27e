// Adapter: streamsupport's java8.util.stream Collectors holder under the obfuscated name h.a.k0.m_2 the app uses; a is the StringBuilder combiner, taken from Collectors.joining().combiner().
package h.a.k0;

import java8.util.function.BinaryOperator;
import java8.util.stream.Collectors;

public final class m_2 {
    /** (r1, r2) -> r1.append(r2) */
    public static final BinaryOperator a = Collectors.joining().combiner();

    private m_2() {
    }
}
