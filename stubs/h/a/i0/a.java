// Adapter: streamsupport-cfuture's java8.util.concurrent.CompletableFuture under the obfuscated name h.a.i0.a the app uses; e(v) and set(v) are complete(v).
package h.a.i0;

import java8.util.concurrent.CompletableFuture;

public class a<T> extends CompletableFuture<T> {
    /** complete */
    public boolean e(T value) {
        return complete(value);
    }

    /** complete */
    public boolean set(T value) {
        return complete(value);
    }
}
