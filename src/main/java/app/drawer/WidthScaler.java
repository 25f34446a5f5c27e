package app.drawer;

/**
 * Converts a width given in percent of the screen width to pixels.
 */
public final class WidthScaler implements h.a.j0.g_2 {

    public static final WidthScaler instance = new WidthScaler();

    @Override
    public final Object apply(Object x) {
        // The pixel result is truncated, e.g. 25 * 19.2 = 480px.
        return (int) (((Integer) x) * SectionDrawer.percentWidth);
    }

}
