/*
 * Maps an Integer to twice its value with a left shift, so 5 becomes 10.
 */
package app.drawer;

public final class DoubleMapper implements h.a.j0.g_2 {

    public static final DoubleMapper instance = new DoubleMapper();

    @Override
    public final Object apply(Object a) {
        return (Integer) a << 1;
    }

    public static final DoubleMapper INSTANCE = instance;
}
