// Adapter: ExoPlayer's Metadata under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.metadata.Metadata (handed to the app's listener).
package f.j.b.c.j2;

import com.google.android.exoplayer2.metadata.Metadata;

public final class a {

    public final Metadata real;

    public a(Metadata real) {
        this.real = real;
    }
}
