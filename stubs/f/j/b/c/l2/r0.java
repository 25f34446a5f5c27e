// Adapter: ExoPlayer's TrackGroup under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.source.TrackGroup (immutable).
package f.j.b.c.l2;

import com.google.android.exoplayer2.source.TrackGroup;

import f.j.b.c.z0;

public final class r0 {

    public final TrackGroup real;
    /** formats */
    public final z0[] b;

    public r0(TrackGroup real) {
        this.real = real;
        this.b = new z0[real.length];
        for (int i = 0; i < real.length; i++) {
            this.b[i] = new z0(real.getFormat(i));
        }
    }
}
