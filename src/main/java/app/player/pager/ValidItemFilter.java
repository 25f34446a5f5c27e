package app.player.pager;

import app.content.ItemChecks;
import app.model.ContentItem;

import h.a.j0.n_2;

public final class ValidItemFilter implements n_2<ContentItem> {
    public final FeaturedSliderFragment fragment;
    public ValidItemFilter(FeaturedSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(ContentItem contentItem) {
        return !ItemChecks.shouldHide(this.fragment.requireContext(), contentItem);
    }
}
