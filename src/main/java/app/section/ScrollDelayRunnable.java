/*
 * Sets the rows layout scroll duration to 300; TvSectionFragment posts it 1000 ms after its view
 * is created.
 */
package app.section;

public final class ScrollDelayRunnable implements Runnable {

    public final TvSectionFragment fragment;

    public ScrollDelayRunnable( final TvSectionFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
// @formatter:off
    public final void run() {

        this.fragment.rowsLayout.scrollDuration = 300;
// @formatter:on
    }
}
