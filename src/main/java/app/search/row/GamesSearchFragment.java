/*
 * Search row for games: loadPage asks the content API for "search_game" results on the stored key
 * and passes them to onResults. Nothing is requested while the component or API is absent, the API
 * is not ready, or key is null.
 */
package app.search.row;

import com.prinorix.app.App;

import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.session.ServiceLocator;

public class GamesSearchFragment extends BaseSearchRowFragment {
    @Override
    public void loadPage(int page) {
        ServiceLocator component = App.instance.component;
        if (component != null) {
            ContentApi discovery = (ContentApi) component.discovery;
            if (discovery != null && ((ContentApi) discovery).isReady()) {
                if (key != null) {
                    ((ContentApi) App.instance.component.discovery).requestContentList(key, null, null, 0, "search_game", this::onResults);
                }
            }
        }
    }
}
