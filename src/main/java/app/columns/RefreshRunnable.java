/*
 * Scrolls the fragment to its currentPosition, reading that field when it runs rather than when it
 * was created.
 */
package app.columns;

public final class RefreshRunnable implements Runnable {
    public final ColumnFragment fragment;

    public RefreshRunnable(ColumnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.scrollToPosition(this.fragment.currentPosition);
    }
}
