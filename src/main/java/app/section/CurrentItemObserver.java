/*
 * LiveData observer that follows the item now playing and moves the page's list selection onto it.
 * It does nothing when the item is null, the page has no adapter yet, or focus handling is off.
 */
package app.section;

import androidx.lifecycle.Observer;

import app.model.ContentItem;

/**
 * Moves the page's selection to the item that is now playing, when the page lists it.
 */
public final class CurrentItemObserver implements Observer< ContentItem > {
    public final BaseSectionFragment page;

    public CurrentItemObserver( final BaseSectionFragment page ) {
        this.page = page;
    }

    @Override
    public final void onChanged( final ContentItem item ) {
        if ( item == null || this.page.adapter == null || !this.page.focusEnabled ) {
            return;
        }
        // indexOf compares with equals, so the item must be equal to the listed instance. A result
        // of -1 (not listed) leaves the selection alone.
        final int position = this.page.adapter.items.indexOf( item );
        if ( position >= 0 ) {
            this.page.selectItem( position );
        }
    }
}
