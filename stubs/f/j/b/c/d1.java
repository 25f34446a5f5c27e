// Adapter: ExoPlayer's MediaMetadata under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.MediaMetadata (handed to the app's listener).
package f.j.b.c;

import com.google.android.exoplayer2.MediaMetadata;

public final class d1 {

    public final MediaMetadata real;

    public d1(MediaMetadata real) {
        this.real = real;
    }
}
