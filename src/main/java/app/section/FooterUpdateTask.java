/*
 * Runnable built for each footer event. When it runs, it resolves the item's label through the
 * fragment, then writes the title, description and label into the fragment's footer view. All
 * checks are made at run time, since the fragment's state may differ from when the task was built.
 */
package app.section;

import app.events.FooterUpdateEvent;
import app.model.ContentItem;

/**
 * Shows the focused item in the TV section's footer: its title and the label of what selecting it
 * does (its action, or play / now playing).
 */
public final class FooterUpdateTask implements Runnable {

    public final TvSectionFragment fragment;
    public final FooterUpdateEvent event;

    public FooterUpdateTask( final TvSectionFragment fragment, final FooterUpdateEvent event ) {

        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final void run() {

        final ContentItem item = this.event.item;

        // The footer is left as it is when it is hidden, the view is gone or nothing is focused.
        if ( null == item || null == this.fragment.footer || this.fragment.hideFooter || !this.fragment.isAdded() ) {
            return;
        }

        // The label is resolved before any write to the footer, so an exception here leaves the
        // footer untouched.
        final String label = this.fragment.resolveFooterLabel( item, item.getPrimaryOrId() );

        // The label already tells playing items apart, so it is set after the info.
        this.fragment.footer.setInfo( item.getTitle(), item.getDescription(), false );
        this.fragment.footer.setLabel( label );
    }
}
