// Adapter: ExoPlayer's TrackGroupArray under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.source.TrackGroupArray (immutable).
package f.j.b.c.l2;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class s0 {

    public final TrackGroupArray real;
    /** length */
    public final int a;
    /** trackGroups */
    public final r0[] b;

    public s0(TrackGroupArray real) {
        this.real = real;
        this.a = real.length;
        this.b = new r0[real.length];
        for (int i = 0; i < real.length; i++) {
            this.b[i] = new r0(real.get(i));
        }
    }
}
