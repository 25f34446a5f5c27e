/*
 * Base for KeyActions in which every key except up and down is ignored. Each override returns
 * false, so KeyEventRouter reports the event as not handled. onUp and onDown stay abstract, so
 * each concrete subclass must supply them.
 */
package app.input.keys;

import android.view.View;

public abstract class DefaultKeyActions implements KeyActions {
    @Override public boolean onCenter(View v) {
        return false;
    }

    @Override public boolean onMenu(View v) {
        return false;
    }

    @Override public boolean onCaptions(View v) {
        return false;
    }

    @Override public boolean onBack(View v) {
        return false;
    }

    @Override public boolean onAudioTrack(View v) {
        return false;
    }

    @Override public boolean onPlayPause(View v) {
        return false;
    }

    @Override public boolean onLeft(View v) {
        return false;
    }

    @Override public boolean onRight(View v) {
        return false;
    }

    @Override public boolean onCenterLongPress(View v) {
        return false;
    }
}
