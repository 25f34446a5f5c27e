/*
 * Caps a boxed Float at 1 and passes smaller values through unchanged, so 1.4 becomes 1.0 and 0.3
 * stays 0.3.
 */
package app.ui.helpers;

public final class ClampMaxFloatFunction implements h.a.j0.g_2 {
    public static final ClampMaxFloatFunction INSTANCE = new ClampMaxFloatFunction();

    @Override
    public final Object apply(Object obj) {
        float value = (Float) obj;
        return (value > 1F) ? 1F : value;
    }
}
