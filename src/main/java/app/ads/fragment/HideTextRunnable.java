/*
 * Runs later, so it checks the dialog flag again: if the user answered in the meantime, the
 * countdown text is left as it is.
 */
package app.ads.fragment;

/**
 * Posted on the timer when the leave-app dialog holds the ad: after 5 s without an answer the
 * frozen countdown is cleared from the timer; the restarted countdown shows it again.
 */
public final class HideTextRunnable implements Runnable {
    public final AdVideoFragment fragment;

    public HideTextRunnable(AdVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AdVideoFragment fragment = this.fragment;
        if (fragment.dialogShowing && fragment.timerText != null) {
            fragment.timerText.setText("");
        }
    }
}
