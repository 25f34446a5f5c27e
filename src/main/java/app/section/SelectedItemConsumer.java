/*
 * Callback given the selected content item. It sends the item into the page's normal click
 * handling, with the page's root view as the clicked view.
 */
package app.section;

import app.model.ContentItem;

import h.a.j0.d_2;

/**
 * Opens the selected item, as a tap on it would.
 */
public final class SelectedItemConsumer implements d_2 {
    public final BaseSectionFragment page;

    public SelectedItemConsumer( final BaseSectionFragment page ) {
        this.page = page;
    }

    @Override
    public final void accept( final Object target ) {
        final ContentItem item = (ContentItem) target;
        // getView is null once the page's view is destroyed, and it is passed on as it is.
        this.page.handleClick( this.page.getView(), item );
    }
}
