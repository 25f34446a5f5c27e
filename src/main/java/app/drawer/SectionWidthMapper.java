package app.drawer;

/**
 * Converts a drawer width given in percent of the screen width, plus the inset, to pixels.
 */
public final class SectionWidthMapper implements h.a.j0.g_2 {

    public final SectionDrawer drawer;

    public SectionWidthMapper(SectionDrawer _d) {
        drawer = _d;
    }

    @Override
    public final Object apply(Object w) {
        // Adds the inset in percent to the width in percent, then scales; the result is truncated
        // to an int.
        return (int) (((Integer) w + drawer.offset) * SectionDrawer.percentWidth);
    }

}
