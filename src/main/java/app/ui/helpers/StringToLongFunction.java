/*
 * Parses a String input to a long through ViewUtils.parseLong, with 0 given as the fallback value.
 */
package app.ui.helpers;

public final class StringToLongFunction implements h.a.j0.g_2 {
    public static final StringToLongFunction INSTANCE = new StringToLongFunction();

    @Override
    public final Object apply(Object obj) {
        return ViewUtils.parseLong((String) obj, 0L);
    }
}
