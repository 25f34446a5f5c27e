/*
 * Checks waitingForResult again when it runs, so an answer given before then keeps the countdown
 * on the label; a missing label is skipped.
 */
package app.ads.overlay;

/**
 * Posted on the time label when the leave-app dialog holds the ad: after 5 s without an answer
 * the frozen countdown is cleared from the label; the ad's next tick shows it again.
 */
public final class TimeoutRunnable implements Runnable {
    public final FullScreenAdsFragment owner;

    public TimeoutRunnable(FullScreenAdsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FullScreenAdsFragment owner = this.owner;
        if (owner.waitingForResult && owner.timeText != null) {
            owner.timeText.setText("");
        }
    }
}
