// R8 outline holder (GeneratedOutlineSupport) under the obfuscated name the app uses: the small shared
// instruction sequences R8 moved out of their callers, rewritten from the call sites.
package f.b.b.a;

import java.util.HashMap;

public final class a {

    private a() {
    }

    /** new StringBuilder(text). */
    public static StringBuilder F(String text) {
        return new StringBuilder(text);
    }

    /** new HashMap(), then put(key, value). */
    public static HashMap L(Object key, Object value) {
        // Returns a raw HashMap with one entry, so later puts get no type checking.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** text + number. */
    public static String k(String text, int number) {
        return text + number;
    }

    /** first + second. */
    public static String t(String first, String second) {
        return first + second;
    }

    /** (total - count * size) / parts: what is left of total after count gaps of size, shared by parts. */
    public static int w(int count, int size, int total, int parts) {
        // Integer division truncates: w(2, 10, 100, 4) gives (100 - 20) / 4 = 20, and w(2, 10,
        // 100, 3) gives 80 / 3 = 26; parts of 0 throws ArithmeticException.
        return (total - count * size) / parts;
    }

    /** builder.append(first).append(second).append(third).toString(). */
    public static String y(StringBuilder builder, String first, String second, String third) {
        // Appends to the builder that is passed in, so that builder is changed in place as well as
        // turned into the returned text.
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
