/*
 * Search row for stations: once the content API reports ready and a key is set, loadPage requests
 * "search_station" results for onResults.
 */
package app.search.row;

import com.prinorix.app.App;

import app.api.request.ContentApi;

public class StationsSearchFragment extends BaseSearchRowFragment {
    @Override
    public void loadPage(int page) {
        if (((ContentApi) App.instance.component.discovery).isReady()) {
            if (key != null) {
                ((ContentApi) App.instance.component.discovery).requestContentList(key, null, null, 0, "search_station", this::onResults);
            }
        }
    }
}
