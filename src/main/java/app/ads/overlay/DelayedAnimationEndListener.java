/*
 * When an animation ends, this listener posts a ReloadRunnable to the main thread after 1.5
 * seconds, giving the runnable this listener, which keeps the CuePollFragment in owner.
 */
package app.ads.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

public class DelayedAnimationEndListener extends AnimatorListenerAdapter {

    public final CuePollFragment owner;

    public DelayedAnimationEndListener(CuePollFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Handler handler = new Handler(Looper.getMainLooper());
        // The main looper is used whatever thread the callback arrives on, and each end event
        // posts its own delayed run.
        handler.postDelayed(new ReloadRunnable(this), 1500L);
    }
}
