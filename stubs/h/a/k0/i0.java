// Adapter: streamsupport's java8.util.stream FindOps under the obfuscated name h.a.k0.i0 the app uses; c is the int find-first op, run by d_2.p through IntStream.findFirst.
package h.a.k0;

import java8.util.stream.BaseStream;
import java8.util.stream.IntStream;

public final class i0 {
    /** find-first op for int streams */
    public static final i0 c = new i0();

    private i0() {
    }

    h.a.u a(BaseStream<?, ?> stream) {
        return new h.a.u(((IntStream) stream).findFirst());
    }
}
