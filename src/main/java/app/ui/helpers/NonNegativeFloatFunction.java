/*
 * Raises negative boxed Floats to 0 and passes the rest through unchanged, so -0.2 becomes 0.0 and
 * 0.5 stays 0.5.
 */
package app.ui.helpers;

public final class NonNegativeFloatFunction implements h.a.j0.g_2 {
    public static final NonNegativeFloatFunction INSTANCE = new NonNegativeFloatFunction();

    @Override
    public final Object apply(Object obj) {
        float number = (Float) obj;
        return (number < 0F) ? 0F : number;
    }
}
