// Adapter: ExoPlayer's StreamKey under the obfuscated name the app uses; the app only names it as a list's element type, and the lists hold real com.google.android.exoplayer2.offline.StreamKey values.
package f.j.b.c.k2;

public final class c {

    private c() {
    }
}
