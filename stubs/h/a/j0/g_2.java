// Adapter: streamsupport's java8.util.function.Function under the obfuscated name the app implements (apply).
package h.a.j0;

public interface g_2<T, R> extends java8.util.function.Function<T, R> {
}
