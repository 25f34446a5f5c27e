/*
 * Opens search with a stored key and filter, choosing among three screens. A device that is not a
 * TV, whose first configured section uses the columns item style, gets SearchFragment through the
 * menu presenter. Every other case gets a content fragment tagged SearchFragment. Each screen
 * receives the key and filter as param_key and param_filter.
 */
package app.ui.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import app.core.RemoteConfigManager;
import app.config.Section2;
import app.social.detail.SearchFragment;
import app.search.row.SearchRowsFragment;

import h.a.j0.d_2;

import java.util.Objects;

import timber.log.Timber;

public final class SearchOpener implements d_2 {
    public final MenuPresenter menuPresenter;
    public final String key;
    public final String filter;

    public SearchOpener(MenuPresenter menuPresenter, String key, String filter) {
        this.menuPresenter = menuPresenter;
        this.key = key;
        this.filter = filter;
    }

    @Override
    public final void accept(Object obj) {
        MenuPresenter menuPresenter = this.menuPresenter;
        String key = this.key;
        String filter = this.filter;
        CODESMainActivity activity = (CODESMainActivity) obj;
        Objects.requireNonNull(menuPresenter);
        // The TV menu is removed first, whichever screen opens next.
        activity.popSectionFragment("TVMenuFragment");
        boolean z = false;
        // With no sections configured, the columns check fails and the content-fragment path is
        // taken.
        if (!RemoteConfigManager.getSections().isEmpty()) {
            if ("columns".equals(((Section2) RemoteConfigManager.getSections().get(0)).getItemsStyle()) && !App.instance.component.getDeviceConfig().isTv()) {
                z = true;
            }
        }
        if (z) {
            Timber.d("open Search Fragment: key %s, %s", key, filter);
            Fragment searchFragment = new SearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param_key", key);
            bundle.putString("param_filter", filter);
            searchFragment.setArguments(bundle);
            // This path shows the fragment through the menu presenter with a null tag, not through
            // the activity.
            menuPresenter.showFragment(searchFragment, null);
            return;
        }
        Timber.d("open Search Fragment: key %s, %s", key, filter);
        // A TV shows the TV search, with a row for each type of result.
        Fragment searchRowsFragment = App.instance.component.getDeviceConfig().isTv()
                ? new app.search.row.SearchFragment() : new SearchRowsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("param_key", key);
        bundle2.putString("param_filter", filter);
        searchRowsFragment.setArguments(bundle2);
        activity.showContentFragment(searchRowsFragment, "SearchFragment", false, true);
    }
}
