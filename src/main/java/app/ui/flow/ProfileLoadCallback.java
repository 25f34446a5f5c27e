/*
 * Handles a data response by opening its first item through the router, with global TV search set
 * and an optional modifier applied.
 */
package app.ui.flow;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.deeplink.Router;
import app.model.ContentItem;

import timber.log.Timber;

public final class ProfileLoadCallback implements DataCallback {
    public final String modifier;

    public ProfileLoadCallback(String str) {
        this.modifier = str;
    }

    @Override
    public final void onResponse(DataResponse dataResponse) {
        String str = this.modifier;
        try {
            // A DataRequestException or ClassCastException raised while reading the result is
            // logged at debug level and dropped, so a bad response opens nothing. A null item
            // opens nothing either.
            ContentItem contentItem = (ContentItem) ((PagedResponse) dataResponse.getResult()).getFirstObject().value;
            if (contentItem != null) {
                // A null or empty modifier leaves the item's modifier as it was.
                if (str != null && str.length() > 0) {
                    contentItem.setModifier(str);
                }
                contentItem.setGlobalTVSearch(true);
                // Routes to section 0 first, then to the item.
                Router.routeSection(0);
                Router.routeObject(contentItem);
            }
        } catch (DataRequestException | ClassCastException e) {
            Timber.d(e);
        }
    }
}
