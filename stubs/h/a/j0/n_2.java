// Adapter: streamsupport's java8.util.function.Predicate under the obfuscated name the app implements (test).
package h.a.j0;

public interface n_2<T> extends java8.util.function.Predicate<T> {
}
