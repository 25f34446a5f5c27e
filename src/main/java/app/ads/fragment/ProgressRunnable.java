/*
 * Reads remainingSeconds, which the progress loop writes from its own thread, and writes only to
 * the timer view.
 */
package app.ads.fragment;

/**
 * Shows the remaining whole seconds of the ad video on the timer (run on the main thread).
 */
public final class ProgressRunnable implements Runnable {
    public final AdVideoFragment fragment;

    public ProgressRunnable(AdVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AdVideoFragment fragment = this.fragment;
        if (fragment.timerText != null) {
            // The display truncates to whole seconds: 4.9 s shows "4".
            fragment.timerText.setText(String.valueOf((int) fragment.remainingSeconds));
        }
    }
}
