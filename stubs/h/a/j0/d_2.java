// Adapter: streamsupport's java8.util.function.Consumer under the obfuscated name the app implements (accept).
package h.a.j0;

public interface d_2<T> extends java8.util.function.Consumer<T> {
}
