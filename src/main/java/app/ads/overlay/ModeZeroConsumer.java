/*
 * Resets the ad viewer, then selects cue index 0; ModeOneConsumer does the same with index 1.
 */
package app.ads.overlay;

import app.ads.player.AdViewer;
import h.a.j0.d_2;

public final class ModeZeroConsumer implements d_2 {
    public static final ModeZeroConsumer INSTANCE = new ModeZeroConsumer();

    @Override
    public final void accept(Object t) {
        AdViewer v = (AdViewer) t;
        v.reset();
        v.setCueIndex(0);
    }

}
