/*
 * Divides the fixed difference total minus offset by a boxed Long input; it returns 0 when that
 * difference is negative or the input is not positive.
 */
package app.ui.helpers;

public final class ProgressFractionFunction implements h.a.j0.g_2 {
    public final int total;
    public final int offset;

    public ProgressFractionFunction(int total, int offset) {
        this.total = total;
        this.offset = offset;
    }

    @Override
    public final Object apply(Object obj) {
        int totalValue = total;
        int offsetValue = offset;
        long currentTime = (Long) obj;
        float remaining = totalValue - offsetValue;
        if (remaining < 0 || currentTime <= 0) {
            return 0F;
        }
        // Example: total 300, offset 100 and input 400 give 200 / 400 = 0.5.
        float ratio = remaining / currentTime;
        return 1F * ratio;

    }
}
