/*
 * Runs once for the given time and ignores ticks. When it expires it finishes the fragment's
 * launch with no link and then clears the fragment's countdownTimer.
 */
package app.launch;

import android.os.CountDownTimer;

public class LaunchCountdownTimer extends CountDownTimer {
    
    public final LaunchScreenFragment fragment;
    
    public LaunchCountdownTimer(LaunchScreenFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {}
    
    @Override
    public void onFinish() {
        fragment.finishLaunch(null);
        fragment.countdownTimer = null;
    }
}
