/*
 * Callbacks that KeyEventRouter calls for each recognised key; each returns whether the key event
 * was consumed.
 */
package app.input.keys;

import android.view.View;

public interface KeyActions {
    boolean onCenter(View v);
    boolean onCenterLongPress(View v);
    boolean onPlayPause(View v);
    boolean onLeft(View v);
    boolean onRight(View v);
    boolean onAudioTrack(View v);
    boolean onCaptions(View v);
    boolean onBack(View v);
    boolean onMenu(View v);
    boolean onUp(View v);
    boolean onDown(View v);
}
