/*
 * Parses a String input to an int through ViewUtils.parseInt, with 0 given as the fallback value.
 */
package app.ui.helpers;

public final class TextToIntConverter implements h.a.j0.g_2 {
    public static final TextToIntConverter INSTANCE = new TextToIntConverter();

    @Override
    public final Object apply(Object obj) {
        return ViewUtils.parseInt((String) obj, 0);
    }
}
