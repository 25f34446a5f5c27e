// Adapter: streamsupport's java8.util.stream MatchOps.MatchKind under the obfuscated name h.a.k0.y0 the app uses.
package h.a.k0;

/**
 * MatchKind's ALL and NONE are absent here.
 */
public enum y0 {
    ANY
}
