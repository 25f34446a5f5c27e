/*
 * Toggles the activity's background transition. A stopped transition records the current time in
 * seconds and posts its tick; a running one has its tick removed. When there is no transition,
 * nothing happens.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import app.ui.flow.gesture.transition.BackgroundTransition;

import h.a.j0.d_2;

import java.util.concurrent.TimeUnit;

public final class TimerToggleConsumer implements d_2 {
    public static final TimerToggleConsumer instance = new TimerToggleConsumer();

    @Override
    public void accept(Object o) {
        BackgroundTransition transition = ((CODESMainActivity) o).backgroundTransition;
        if (transition != null) {
            if (!transition.running) {
                // Pending ticks are removed before posting, so an earlier queued tick is not left
                // alongside the new one.
                transition.handler.removeCallbacks(transition.tick);
                // Example: 90500 ms since the epoch gives a startSeconds of 90, since the fraction
                // is truncated.
                transition.startSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                transition.handler.post(transition.tick);
                transition.running = true;
            } else {
                transition.handler.removeCallbacks(transition.tick);
                transition.running = false;
            }
        }
    }
}
