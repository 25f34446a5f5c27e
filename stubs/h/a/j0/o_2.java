// Adapter: streamsupport's java8.util.function.Supplier under the obfuscated name the app implements (get).
package h.a.j0;

public interface o_2<T> extends java8.util.function.Supplier<T> {
}
