/*
 * Posted task that starts the page's selection scroller on its layout manager. BaseSectionFragment
 * posts it to the recycler view after setting the scroller's target position.
 */
package app.section;

import timber.log.Timber;

public class FooterUpdateRunnable implements Runnable {

    public final BaseSectionFragment page;

    public FooterUpdateRunnable( final BaseSectionFragment page ) {
        this.page = page;
    }

    @Override
    public void run() {

        try {
            this.page.layoutManager.startSmoothScroll( this.page.selectionLayout );
        }
        catch ( IllegalArgumentException e ) {
            // An IllegalArgumentException from starting the scroll is logged rather than
            // propagated.
            Timber.d( e );
        }
    }
}
