// Adapter: streamsupport's java8.util.function.Predicate under the renamer-given name the app implements (test).
package h.a.j0;

public interface Predicate<T> extends java8.util.function.Predicate<T> {
}
