/*
 * Takes each Post it receives and has the presenter open the user name given by getPrimaryOrId.
 */
package app.ui.flow;

import app.model.Post;

import h.a.j0.d_2;

public final class SectionRefreshConsumer implements d_2 {
    public final MenuPresenter presenter;

    public SectionRefreshConsumer(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object item) {
        presenter.openUserName(((Post) item).getPrimaryOrId());
    }
}
