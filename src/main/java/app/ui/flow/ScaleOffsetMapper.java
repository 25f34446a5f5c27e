/*
 * Doubles an Integer, adds the captured float offset, and truncates the result to an int.
 */
package app.ui.flow;

import h.a.j0.g_2;

public final class ScaleOffsetMapper implements g_2 {
    public final float offset;

    public ScaleOffsetMapper(float offset) {
        this.offset = offset;
    }

    @Override
    public Object apply(Object integer) {
        // Example: 5 with offset 1.7 gives 11.7, which truncates to 11.
        return (int) (((Integer) integer) * 2 + offset);
    }
}
