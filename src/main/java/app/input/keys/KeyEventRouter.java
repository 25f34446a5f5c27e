/*
 * Turns raw key events from an Android OnKeyListener into calls on a KeyActions object and returns
 * that call's result as whether the event was consumed. Enter and D-pad center are split into a
 * short press, fired on release, and a long press, fired while the key is held. Every other mapped
 * key fires once, on key down. The longPressed field carries state from the down events of the
 * center key to its up event.
 */
package app.input.keys;

import android.view.KeyEvent;
import android.view.View;

import timber.log.Timber;

public class KeyEventRouter implements View.OnKeyListener {

    public boolean longPressed = false;
    public KeyActions actions;

    public KeyEventRouter(KeyActions actions) {
        this.actions = actions;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Center keys: the first down event starts tracking, so Android can flag a long press on
        // later repeats; the up event reports a short press only if no long press was seen.
        if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                if(event.isLongPress()) {

                    // Setting the flag here stops the later release from also firing onCenter.
                    longPressed = true;
                    Timber.d("Key Center Long Press");
                    return actions.onCenterLongPress(v);

                } else if(event.getRepeatCount() == 0 && !event.isTracking()) {

                    // Only the first down event of a new press resets the flag. Repeats that are
                    // not yet a long press fall through and return false.
                    longPressed = false;
                    event.startTracking();

                } return false;

            } else if (event.getAction() == KeyEvent.ACTION_UP) {

                // Example: a quick press and release gives onCenter; holding gives
                // onCenterLongPress and no onCenter on release.
                if(!longPressed) {

                    Timber.d("Key Center");
                    return actions.onCenter(v);

                } return false;
            }

        } else if(event.getAction() == KeyEvent.ACTION_DOWN) {

            // All other keys act on key down only. Several codes share one action; for example,
            // Tab and D-pad down both call onDown. Unlisted keys return false.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_TAB:
                case KeyEvent.KEYCODE_NAVIGATE_NEXT:
                case KeyEvent.KEYCODE_SYSTEM_NAVIGATION_DOWN:
                    Timber.d("Key Down");
                    return actions.onDown(v);

                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_NAVIGATE_PREVIOUS:
                case KeyEvent.KEYCODE_SYSTEM_NAVIGATION_UP:
                    Timber.d("Key Up");
                    return actions.onUp(v);

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    Timber.d("Key Left");
                    return actions.onLeft(v);

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    Timber.d("Key Right");
                    return actions.onRight(v);

                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    Timber.d("Key Play Pause");
                    return actions.onPlayPause(v);

                case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                    Timber.d("Key Audio Track");
                    return actions.onAudioTrack(v);

                case KeyEvent.KEYCODE_CAPTIONS:
                    Timber.d("Key Captions");
                    return actions.onCaptions(v);

                case KeyEvent.KEYCODE_BACK:
                    Timber.d("Key Back");
                    return actions.onBack(v);

                case KeyEvent.KEYCODE_MENU:
                    Timber.d("Key Menu");
                    return actions.onMenu(v);

                default:
                    return false;
            }
        }

        // Reached by center events that are neither down nor up, and by the up events of all other
        // keys.
        return false;
    }
}
