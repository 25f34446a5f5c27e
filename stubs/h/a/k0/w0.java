// Adapter: streamsupport's java8.util.stream MatchOps match sink under the obfuscated name h.a.k0.w0 the app uses; it keeps the predicate for z0 (only the ANY kind is used).
package h.a.k0;

import java8.util.function.Predicate;

public class w0 {
    final Predicate predicate;

    public w0(y0 kind, Predicate predicate) {
        // kind is ignored here, while the MatchOps sinks act on it.
        this.predicate = predicate;
    }
}
