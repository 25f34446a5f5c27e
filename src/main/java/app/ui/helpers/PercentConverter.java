/*
 * Turns a fraction into a whole percent by truncating, so 0.456 gives 45.
 */
package app.ui.helpers;

public final class PercentConverter implements h.a.j0.g_2 {
    public static final PercentConverter INSTANCE = new PercentConverter();

    @Override
    public final Object apply(Object obj) {
        return (int) ((Float) obj * 100F);
    }
}
