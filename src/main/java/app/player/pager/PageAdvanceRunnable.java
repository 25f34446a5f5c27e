/*
 * Moves the featured slider's pager one page forward with smooth scrolling, e.g. from page 4 to
 * page 5; does nothing when the pager field is null.
 */
package app.player.pager;

public final class PageAdvanceRunnable implements Runnable {
    public final FeaturedSliderFragment fragment;

    public PageAdvanceRunnable(FeaturedSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.pager != null) {
            int currentItem = this.fragment.pager.getCurrentItem() + 1;
            this.fragment.pager.setCurrentItem(currentItem, true);
        }
    }
}
