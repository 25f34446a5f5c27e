// Adapter: streamsupport's java8.util.function.IntPredicate under the obfuscated name the app implements; a(int) is test(int).
package h.a.j0;

public interface j_2 {
    boolean a(int value);
}
