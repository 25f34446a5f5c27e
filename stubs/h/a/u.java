// Adapter: streamsupport's java8.util.OptionalInt under the obfuscated name h.a.u the app uses; built from a java8.util.OptionalInt.
package h.a;

import java8.util.OptionalInt;

/**
 * No getAsInt: b reads 0 when empty, where OptionalInt would throw.
 */
public final class u {
    /** EMPTY */
    public static final u c = new u(OptionalInt.empty());

    /** isPresent */
    public final boolean a;

    /** value (0 when empty) */
    public final int b;

    public u(OptionalInt real) {
        this.a = real.isPresent();
        this.b = real.orElse(0);
    }
}
