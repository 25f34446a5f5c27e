// Adapter: ExoPlayer's PlaybackParameters under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.PlaybackParameters (handed to the app's listener).
package f.j.b.c;

import com.google.android.exoplayer2.PlaybackParameters;

public final class k1 {

    public final PlaybackParameters real;

    public k1(PlaybackParameters real) {
        this.real = real;
    }
}
