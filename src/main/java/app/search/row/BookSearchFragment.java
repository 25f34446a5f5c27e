/*
 * Searches books for the row's key. A request is made only when the app component and its
 * discovery service exist and report ready. The search tag is "search_book", and responses go to
 * onResults.
 */
package app.search.row;

import com.prinorix.app.App;

import app.api.request.ContentApi;

public class BookSearchFragment extends BaseSearchRowFragment {

    @Override
    public void loadPage(int pageNumber) {
        if (App.instance.component != null && App.instance.component.discovery != null
                && ((ContentApi) App.instance.component.discovery).isReady()) {
            // A null key sends no request, so the row stays hidden.
            if (this.key != null) {
                ((ContentApi) App.instance.component.discovery)
                        .requestContentList(this.key, null, null, 0, "search_book", this::onResults);
            }

        }
    }
}
