// Adapter: streamsupport's java8.util.function.Consumer under the renamer-given name the app implements (accept).
package h.a.j0;

public interface Consumer<T> extends java8.util.function.Consumer<T> {
}
