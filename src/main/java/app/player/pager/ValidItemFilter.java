/*
 * Keeps a ContentItem unless ContentChecks.shouldHide says to hide it for the fragment's context;
 * requireContext throws IllegalStateException when the fragment is not attached.
 */
package app.player.pager;

import app.core.content.ContentChecks;
import app.model.ContentItem;

import h.a.j0.n_2;

public final class ValidItemFilter implements n_2<ContentItem> {
    public final FeaturedSliderFragment fragment;
    public ValidItemFilter(FeaturedSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(ContentItem contentItem) {
        return !ContentChecks.shouldHide(this.fragment.requireContext(), contentItem);
    }
}
