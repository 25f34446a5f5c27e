/*
 * True for a content item only when ContentChecks.contains returns false for it and the
 * presenter's activity.
 */
package app.ui.flow;

import app.core.content.ContentChecks;
import app.model.ContentItem;

import h.a.j0.n_2;

public final class NotInListPredicate implements n_2 {
    public final MenuPresenter presenter;

    public NotInListPredicate(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(Object item) {
        // Input that is not a ContentItem throws ClassCastException.
        return !ContentChecks.contains(presenter.activity, (ContentItem) item);
    }
}
