/*
 * Closes the TV menu section, then looks up the search_social remote-config item. When item.a is
 * non-null, it passes that value to a SearchOpener2 built for the activity.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import app.core.RemoteConfigManager;

import h.a.j0.d_2;

public final class SearchSocialAction implements d_2 {
    public static final SearchSocialAction INSTANCE = new SearchSocialAction();

    @Override
    public final void accept(Object o) {
        CODESMainActivity activity = (CODESMainActivity) o;
        activity.popSectionFragment("TVMenuFragment");
        h.a.t item = RemoteConfigManager.findItem("search_social");
        SearchOpener2 opener = new SearchOpener2(activity);
        Object value = item.a;
        if (value != null) {
            opener.accept(value);
        }
    }
}
