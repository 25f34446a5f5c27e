/*
 * Maps an Integer to whether it is at least the threshold given at construction.
 */
package app.subscription;

public final class MinValueFilter implements h.a.j0.g_2<Integer, Boolean> {
    public final int threshold;

    public MinValueFilter(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public Boolean apply(Integer value) {
        // A null value throws NullPointerException on unboxing.
        return value >= threshold;
    }
}
