/*
 * On run, calls reset on the DefaultCastController that owns the given refresh listener.
 */
package app.cast;

public final class RefreshTask implements Runnable {
    public final DefaultCastController.RefreshListener listener;

    public RefreshTask(DefaultCastController.RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.reset();
    }
}
