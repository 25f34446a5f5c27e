/*
 * Tests an index against the session player: it calls q0 on the player, then returns true when
 * player.e.d[index].x() equals 2. An out-of-range index throws.
 */
package app.playback.video;

import f.j.b.c.x1;
import h.a.j0.j_2;

public final class TrackTypeFilter implements j_2 {

    public final VideoHelper session;

    public TrackTypeFilter(VideoHelper videoHelper) {
        this.session = videoHelper;
    }

    @Override
    public final boolean a(int index) {
        x1 player = this.session.player;
        player.q0();
        return player.e.d[index].x() == 2;
    }
}
