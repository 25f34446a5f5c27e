/*
 * Subtracts a fixed int from a boxed Long input and returns a long, so input 5000 with subtrahend
 * 1000 gives 4000.
 */
package app.ui.helpers;

public final class SubtractLongFunction implements h.a.j0.g_2 {
    public final int subtrahend;

    public SubtractLongFunction(int subtrahend) {
        this.subtrahend = subtrahend;
    }

    @Override
    public final Object apply(Object obj) {
        long minuend = (Long) obj;
        return minuend - subtrahend;
    }
}
