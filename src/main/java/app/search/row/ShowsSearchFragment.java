/*
 * Search row for shows: loadPage requests "search_show" results for the stored key and passes them
 * to onResults, skipping when the API or key is null.
 */
package app.search.row;

import com.prinorix.app.App;

import app.api.request.ContentApi;
import app.api.request.ContentApi;

public class ShowsSearchFragment extends BaseSearchRowFragment {
    @Override
    public void loadPage(int page) {
        ContentApi discovery = (ContentApi) App.instance.component.discovery;
        if (discovery != null) {
            if (key != null) {
                ((ContentApi) discovery).requestContentList(key, null, null, 0, "search_show", this::onResults);
            }
        }
    }
}
