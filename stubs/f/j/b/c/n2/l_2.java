// Adapter: ExoPlayer's TrackSelectionArray under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.trackselection.TrackSelectionArray (handed to the app's listener).
package f.j.b.c.n2;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public final class l_2 {

    public final TrackSelectionArray real;

    public l_2(TrackSelectionArray real) {
        this.real = real;
    }
}
