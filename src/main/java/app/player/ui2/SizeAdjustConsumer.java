/*
 * Sizes the seek bar and cue overlay of a SimpleControlsView from a ThemeStyle, setting both
 * heights to half the edge margin with integer division, so 25 gives 12.
 */
package app.player.ui2;

import app.config.ThemeStyle;
import h.a.j0.d_2;

public final class SizeAdjustConsumer implements d_2 {

    public final SimpleControlsView view;

    public SizeAdjustConsumer(SimpleControlsView simpleControlsView) {
        this.view = simpleControlsView;
    }

    @Override
    public final void accept(Object obj) {
        ThemeStyle style = (ThemeStyle) obj;
        final int size = style.getEdgeMargin();
        final int half = size / 2;
        view.seekBar.getLayoutParams().height = half;
        view.cueOverlay.getLayoutParams().height = half;
    }
}
