// Adapter: streamsupport's java8.util.function.Function under the renamer-given name the app implements (apply).
package h.a.j0;

public interface Function<T, R> extends java8.util.function.Function<T, R> {
}
