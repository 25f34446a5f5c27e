// Adapter: ExoPlayer's Format under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.Format (immutable, so the field is read once).
package f.j.b.c;

import com.google.android.exoplayer2.Format;

public final class z0 {

    public final Format real;
    /** language */
    public final String c;

    public z0(Format real) {
        this.real = real;
        this.c = real.language;
    }
}
