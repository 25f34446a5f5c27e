// Adapter: ExoPlayer's MappingTrackSelector under the obfuscated name the app uses; wraps a real com.google.android.exoplayer2.trackselection.MappingTrackSelector (a = MappedTrackInfo).
package f.j.b.c.n2;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import f.j.b.c.l2.s0;

public abstract class j_2 {

    /** the real track selector, given to the player by x1.b */
    public final MappingTrackSelector real;

    protected j_2(MappingTrackSelector real) {
        this.real = real;
    }

    /** getCurrentMappedTrackInfo: the mapping of the tracks now playing, or null before any. */
    public a getCurrentMappedTrackInfo() {
        MappingTrackSelector.MappedTrackInfo info = real.getCurrentMappedTrackInfo();
        // Each call builds a new wrapper, so repeated calls give distinct objects, unlike the
        // library, which hands back the same MappedTrackInfo.
        return info == null ? null : new a(info);
    }

    /** MappingTrackSelector.MappedTrackInfo (immutable). */
    public static final class a {

        public final MappingTrackSelector.MappedTrackInfo real;
        /** rendererTrackGroups, by renderer index */
        public final s0[] c;

        public a(MappingTrackSelector.MappedTrackInfo real) {
            this.real = real;
            this.c = new s0[real.getRendererCount()];
            for (int index = 0; index < c.length; index++) {
                c[index] = new s0(real.getTrackGroups(index));
            }
        }

        /** getTypeSupport(trackType) */
        public int a(int trackType) {
            return real.getTypeSupport(trackType);
        }
    }
}
