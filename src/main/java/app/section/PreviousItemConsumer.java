/*
 * Callback run after a backward selection step. It ignores its argument and only asks the page to
 * restore its scroll position.
 */
package app.section;

import h.a.j0.d_2;

/**
 * After the selection moved back, scrolls the page to it.
 */
public final class PreviousItemConsumer implements d_2 {
    public final BaseSectionFragment page;

    public PreviousItemConsumer( final BaseSectionFragment page ) {
        this.page = page;
    }

    @Override
    public final void accept( final Object target ) {
        this.page.restoreScrollPosition();
    }
}
