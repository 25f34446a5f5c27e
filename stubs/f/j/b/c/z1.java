// Adapter: ExoPlayer's Timeline under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.Timeline.
package f.j.b.c;

import com.google.android.exoplayer2.Timeline;

public final class z1 {

    public final Timeline real;

    public z1(Timeline real) {
        this.real = real;
    }

    /** isEmpty */
    public boolean q() {
        return real.isEmpty();
    }

    /** getWindowCount */
    public int p() {
        return real.getWindowCount();
    }

    /** getWindow(windowIndex, window): fills the given window and returns it. */
    public c n(int windowIndex, c window) {
        real.getWindow(windowIndex, window.real);
        // Only isSeekable and isDynamic get copied; other Window values must be read through real.
        window.h = window.real.isSeekable;
        window.i = window.real.isDynamic;
        return window;
    }

    /** Timeline.Window; h and i are refreshed by each n(...) call. */
    public static final class c {

        public final Timeline.Window real = new Timeline.Window();
        /** isSeekable */
        public boolean h;
        /** isDynamic */
        public boolean i;
    }
}
