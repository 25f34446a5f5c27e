/*
 * Search row whose loadPage requests results of every type in ALL_OBJECT_TYPES for the row's key
 * and hands them to onResults.
 */
package app.search.row;

import com.prinorix.app.App;

import app.api.request.AdTracker;
import app.api.request.ContentApi;
import app.api.request.DataCallback;
import app.api.request.call.ModelCallback;
import app.api.request.call.RequestBuilder;

/**
 * One search row with the results of every kind (shows, videos, games, books, stations) for the
 * row's key, used when the search is not split by kind.
 */
public class AllResultsSearchFragment extends BaseSearchRowFragment {

    /**
     * Comma-separated, and passed as the type argument of buildRequest.
     */
    public static final String ALL_OBJECT_TYPES = "show,video,game,book,station";

    @Override
    public void loadPage(int pageNumber) {
        // No discovery client or no key means no request and the row stays as it is.
        AdTracker discovery = App.instance.component.discovery;
        if (discovery != null && key != null) {
            DataCallback callback = this::onResults;
            // The discovery client is cast to ContentApi, so it must be one or the cast throws.
            ContentApi api = (ContentApi) discovery;
            RequestBuilder request = api.buildRequest(key, null, ALL_OBJECT_TYPES, 0, "search");
            ModelCallback wrapper = new ModelCallback<>(callback);
            // The request is prepared under the same "search" name it was built with, before it is
            // enqueued with the ModelCallback around onResults.
            api.prepareRequest("search", request);
            api.client.enqueue(request, wrapper);
        }
    }
}
