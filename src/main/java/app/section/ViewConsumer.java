/*
 * Consumer that treats each received object as a View and hands it to the page's handleClick,
 * together with the content item captured at construction.
 */
package app.section;

import android.view.View;

import app.model.ContentItem;

import h.a.j0.d_2;

public final class ViewConsumer implements d_2 {

    public final BaseSectionFragment page;
    public final ContentItem item;

    public ViewConsumer( final BaseSectionFragment page, final ContentItem item ) {

        this.page = page;
        this.item = item;
    }

    @Override
    public final void accept( final Object target ) {

        this.page.handleClick( (View) target, this.item );
    }
}
