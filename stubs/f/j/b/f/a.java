// Not a library class: R8-merged static holder of helpers from several SDKs, under the obfuscated name the app uses; each member hands on to the stand-in or does the small check it names.
package f.j.b.f;

public final class a {
    private a() {
    }

    /** Kochava: null or blank. */
    public static boolean t0(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Kochava: the value as a string, or the fallback when null. */
    public static String R0(Object value, String fallback) {
        return value == null ? fallback : String.valueOf(value);
    }

    /** OMID: throws IllegalStateException unless the session is started and not finished. */
    public static void n(f.k.a.a.a.d.l_2 session) {
        session.requireActive();
    }

    /** ExoPlayer's toLowerInvariant: the text in lower case (ASCII), or null; hands on to Guava's Ascii. */
    public static String m1(String text) {
        return text == null ? null : com.google.common.base.Ascii.toLowerCase(text);
    }

    /** Guava's Iterators.addAll(collection, iterator): adds what the iterator gives. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean h(java.util.Collection collection, java.util.Iterator iterator) {
        return com.google.common.collect.Iterators.addAll(collection, iterator);
    }
}
