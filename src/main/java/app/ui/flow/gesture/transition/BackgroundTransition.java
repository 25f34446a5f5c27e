/*
 * Colours a view's background by time while running is set: tick reads the wall-clock seconds
 * since startSeconds, turns them into a hue and reposts itself on the main-thread handler every
 * second. The caller sets running and startSeconds and posts tick; clearing running ends the loop,
 * because the next tick returns without reposting.
 */
package app.ui.flow.gesture.transition;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * The main screen's background easter egg: while running, the background of the view cycles
 * through the hues, one step a second, counted from startSeconds (TimerToggleConsumer starts and
 * stops it).
 */
public class BackgroundTransition {

    /** Degrees of hue the background moves on per second. */
    public static final int HUE_STEP = 24;

    public final View view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;
    public long startSeconds;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long elapsed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - startSeconds;
            // At 24 degrees a second the wheel turns once every 15 seconds; 16 seconds elapsed
            // gives 384 % 360 = 24.
            float hue = (elapsed * HUE_STEP) % 360;
            view.setBackgroundColor(Color.HSVToColor(new float[]{hue, 0.6f, 0.35f}));
            // Reposting from inside run is what keeps the loop going.
            handler.postDelayed(this, 1000);
        }
    };

    public BackgroundTransition(View view) {
        this.view = view;
    }
}
