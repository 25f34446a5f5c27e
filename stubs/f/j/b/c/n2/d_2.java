// Adapter: ExoPlayer's AdaptiveTrackSelection under the obfuscated name the app uses; b is a real com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory.
package f.j.b.c.n2;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

public final class d_2 {

    private d_2() {
    }

    /** AdaptiveTrackSelection.Factory */
    public static class b extends AdaptiveTrackSelection.Factory {
        public b() {
            super();
        }
    }
}
