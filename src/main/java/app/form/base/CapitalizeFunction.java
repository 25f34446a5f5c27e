/*
 * Upper-cases a string's first character and keeps the rest; charAt(0) throws on an empty string,
 * so inputs must be non-empty.
 */
package app.form.base;

import h.a.j0.g_2;

public final class CapitalizeFunction implements g_2<String, String> {

    public static final CapitalizeFunction instance = new CapitalizeFunction();

    @Override
    public String apply(String next) {
        return String.valueOf(next.charAt(0)).toUpperCase() + next.substring(1);
    }

    public static final CapitalizeFunction INSTANCE = instance;
}
