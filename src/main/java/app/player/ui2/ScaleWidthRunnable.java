/*
 * Sets the controls' progress bar width from a given width when run, so 333 becomes 199 after
 * truncation, then requests a layout and flags linear views for refresh.
 */
package app.player.ui2;

public final class ScaleWidthRunnable implements Runnable {

    public final int width;
    public final VideoControlsView controls;

    public ScaleWidthRunnable(VideoControlsView controls, int width) {
        this.controls = controls;
        this.width = width;
    }

    @Override
    public final void run() {
        controls.progressBar.getLayoutParams().width = (int) (width * 0.6f); // 60% of the given width
        controls.progressBar.requestLayout();
        controls.refreshLinearViews = true;
    }
}
