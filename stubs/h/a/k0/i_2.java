// Adapter: streamsupport's java8.util.stream.Collector under the obfuscated name h.a.k0.i_2 the app uses.
package h.a.k0;

import java8.util.stream.Collector;

public interface i_2<T, A, R> extends Collector<T, A, R> {
}
