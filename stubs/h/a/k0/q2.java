// Adapter: streamsupport's java8.util.stream.StreamShape under the obfuscated name h.a.k0.q2 the app uses.
package h.a.k0;

/**
 * StreamShape's LONG_VALUE and DOUBLE_VALUE are absent here.
 */
public enum q2 {
    REFERENCE,
    INT_VALUE
}
