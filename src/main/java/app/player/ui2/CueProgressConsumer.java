/*
 * Receives a scaled cue position as a Float and appends it to the cue overlay's position list of
 * the given controls view.
 */
package app.player.ui2;

import h.a.j0.d_2;

public final class CueProgressConsumer implements d_2 {

    public final SimpleControlsView view;

    public CueProgressConsumer(SimpleControlsView simpleControlsView) {
        this.view = simpleControlsView;
    }

    @Override
    public final void accept(Object obj) {
        Float val = (Float) obj;
        view.cueOverlay.cuePositions.add(val.floatValue());
    }
}
