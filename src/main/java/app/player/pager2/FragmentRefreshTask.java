/*
 * Runnable that makes the PortraitVideoHeaderFragment recompute its pager visibility through
 * updatePagerVisibility, on whichever thread runs it. It keeps the fragment reference until then.
 */
package app.player.pager2;

public final class FragmentRefreshTask implements Runnable {

    public final PortraitVideoHeaderFragment fragment;

    public FragmentRefreshTask(PortraitVideoHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PortraitVideoHeaderFragment fragment = this.fragment;
        // static read keeps the fragment class initialized
        int defaultPosition = PortraitVideoHeaderFragment.DEFAULT_POSITION;
        fragment.updatePagerVisibility();
    }
}
