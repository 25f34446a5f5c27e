// Adapter: streamsupport's java8.util.function.IntFunction under the obfuscated name the app implements; a(int) is apply(int).
package h.a.j0;

public interface i_2<R> {
    R a(int value);
}
