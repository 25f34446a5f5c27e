/*
 * Resets the ad viewer, then selects cue index 1; ModeZeroConsumer does the same with index 0.
 */
package app.ads.overlay;

import app.ads.player.AdViewer;
import h.a.j0.d_2;

public final class ModeOneConsumer implements d_2 {
    public static final ModeOneConsumer INSTANCE = new ModeOneConsumer();

    @Override
    public final void accept(Object t) {
        AdViewer v = (AdViewer) t;
        v.reset();
        v.setCueIndex(1);
    }

}
