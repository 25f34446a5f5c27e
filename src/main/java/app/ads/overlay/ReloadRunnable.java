/*
 * When run, calls runWhenPlayerReady on the owner of its DelayedAnimationEndListener, so both
 * owner links must be set by then.
 */
package app.ads.overlay;

public final class ReloadRunnable implements Runnable {
    public final DelayedAnimationEndListener owner;

    public ReloadRunnable(DelayedAnimationEndListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.runWhenPlayerReady();
    }
}
