/*
 * Does the same conversion as TextToIntConverter: a String parsed to an int, with 0 given as the
 * fallback.
 */
package app.ui.helpers;

public final class TextToIntConverterAlt implements h.a.j0.g_2 {
    public static final TextToIntConverterAlt INSTANCE = new TextToIntConverterAlt();

    @Override
    public final Object apply(Object obj) {
        return ViewUtils.parseInt((String) obj, 0);
    }
}
