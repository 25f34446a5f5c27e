/*
 * Final step of the checkbox pop animation: runs as the grow-back's end action and passes the
 * button to the callback.
 */
package app.ui.gesture;

import android.widget.CompoundButton;

public final class CheckCallbackRunnable implements Runnable {
    public final AnimationUtils2.ViewCallback callback;
    public final CompoundButton button;

    public CheckCallbackRunnable(AnimationUtils2.ViewCallback callback, CompoundButton button) {
        this.callback = callback;
        this.button = button;
    }

    @Override
    public final void run() {
        AnimationUtils2.ViewCallback callback = this.callback;
        CompoundButton button = this.button;
        // A null callback is allowed; the animation still plays, but nothing is notified.
        if (callback != null) {
            callback.onClicked(button);
        }
    }
}
