/*
 * Applies a NotInListPredicate to the first item of a paged response. If a content item results,
 * it is renamed when a name was given, then opened through the Router.
 */
package app.ui.flow;

import com.prinorix.network.exception.DataRequestException;

import app.deeplink.Router;
import app.model.ContentItem;
import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;

import timber.log.Timber;

public final class PageLoadCallback implements DataCallback {
    public final MenuPresenter presenter;
    public final String name;

    public PageLoadCallback(MenuPresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onResponse(DataResponse response) {
        try {
            Object item = ((PagedResponse) response.getData()).firstItem()
                    .a(new NotInListPredicate(presenter)).a;
            if (item != null) {
                ContentItem content = (ContentItem) item;
                // A null or empty name keeps the item's own name. Example: "" leaves it unchanged,
                // while "News" replaces it.
                if (name != null && name.length() > 0) {
                    content.setName(name);
                }
                Router.open(content);
            }
        } catch (DataRequestException | ClassCastException e) {
            Timber.d(e);
        }
    }
}
