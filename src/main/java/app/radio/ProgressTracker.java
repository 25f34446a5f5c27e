/*
 * Polls the radio player's position every 500 ms on a Handler and converts it to whole seconds. It
 * pushes the value to the listener, cast to RadioPlayerFragment, as time text and progress bar
 * value. start resets the count and schedules the first run, run reschedules itself until the
 * elapsed time reaches the duration, and stop cancels the pending run.
 */
package app.radio;

import android.os.Handler;
import android.widget.TextView;

import app.player.ui.RadioPlayerFragment;

import timber.log.Timber;

public class ProgressTracker implements Runnable{

    public RadioPlayer player;
    public long elapsedSeconds;
    public long durationSeconds;
    public Handler handler = null;

    public ProgressListener listener;
    public interface ProgressListener {
    }

    public void setRadioPlayer(RadioPlayer player) {
        Timber.d("setRadioPlayer: " + player);
        this.player = player;
    }

    public void setObserver(ProgressListener listener) {
        Timber.d("setObserver: " + listener);
        this.listener = listener;
    }

    public void start(long durationSeconds) {
        Timber.d("start");
        elapsedSeconds = 0;
        this.durationSeconds = durationSeconds;
        // Calling stop first means a second start leaves only one pending run.
        stop();
        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one.
        handler = new Handler();
        handler.postDelayed(this, 500);
    }

    public void stop() {
        Timber.d("stop");
        if (handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
    }

    @Override
    public void run()
    {
        if(player != null) {
            try {
                // Integer division truncates before ceil, so 2999 ms yields 2. Any exception from
                // the player, or a null player, gives 0.
                elapsedSeconds = (int) Math.ceil(player.getCurrentPosition()/1000);
            } catch (Exception e) {
                elapsedSeconds = 0;
            }
        } else {
            elapsedSeconds = 0;
        }

        // Polling ends once the elapsed time reaches the duration, so a duration of 0 stops after
        // the first run; otherwise another run is queued 500 ms later.
        if (elapsedSeconds >= durationSeconds) {
            stop();
        }
        else {
            handler.postDelayed(this, 500);
        }

        // The listener must be a RadioPlayerFragment whose time view and progress bar are set; the
        // bar receives seconds.
        if(listener != null) {
            long newTime = elapsedSeconds;
            RadioPlayerFragment fragment = (RadioPlayerFragment) listener;
            TextView timeView = fragment.progressTimeView;
            int seconds = (int) newTime;
            timeView.setText(fragment.formatTime(seconds));
            fragment.progressBar.setProgress(seconds);
        }
    }
}
