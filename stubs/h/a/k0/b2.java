// Adapter: streamsupport's java8.util.stream ReferencePipeline peek stage under the obfuscated name h.a.k0.b2 the app uses; hands on to Stream.peek.
package h.a.k0;

import java8.util.function.Consumer;

public class b2<T> extends c2<T> {
    /**
     * Only upstream and action are used; outer, shape and flags are ignored, and the wrapped
     * stream's own Stream.peek builds the stage.
     */
    public b2(c2<T> outer, c2<T> upstream, q2 shape, int flags, Consumer<? super T> action) {
        super(upstream.s.peek(action));
    }
}
