// Adapter: ExoPlayer's Assertions under the obfuscated name the app uses; hands on to com.google.android.exoplayer2.util.Assertions.
package f.j.b.c.o2;

import com.google.android.exoplayer2.util.Assertions;

public final class o_2 {

    private o_2() {
    }

    /** checkState */
    public static void g(boolean expression) {
        Assertions.checkState(expression);
    }
}
