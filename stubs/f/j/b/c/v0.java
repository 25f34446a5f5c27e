// Adapter: ExoPlayer's ExoPlayerImpl (SimpleExoPlayer's inner player) under the obfuscated name the app uses; hands on to the owning x1 (a real SimpleExoPlayer).
package f.j.b.c;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public final class v0 {

    private final x1 player;
    /** renderers */
    public final Renderer[] d;

    v0(x1 player, com.google.android.exoplayer2.Renderer[] renderers) {
        this.player = player;
        this.d = new Renderer[renderers.length];
        for (int index = 0; index < renderers.length; index++) {
            this.d[index] = new Renderer(renderers[index]);
        }
    }

    /** setMediaSources(mediaSources, resetPosition) */
    public void n0(List<? extends MediaSource> mediaSources, boolean resetPosition) {
        player.setMediaSources(new ArrayList<MediaSource>(mediaSources), resetPosition);
    }

    /** One of the player's renderers. */
    public static final class Renderer {

        public final com.google.android.exoplayer2.Renderer real;

        Renderer(com.google.android.exoplayer2.Renderer real) {
            this.real = real;
        }

        /** getTrackType */
        public int x() {
            return real.getTrackType();
        }
    }
}
