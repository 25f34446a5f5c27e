/*
 * Builds the search bar page for a host. createView inflates the layout and has the host's owner
 * set up the toolbar. It then colours the bar from the remote screen config and registers itself
 * as the search listener. It can show the keyboard and prefill the initial query. onSearch
 * forwards each query to the owner's applyQuery. The host must be a
 * SearchFragment.SearchFragmentHolder.
 */
package app.search.row;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.ui.search.SearchViewLayout;
import com.starmedia.lava.R;

import app.core2.AdConfig;
import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.ui.helpers.ViewUtils;

public class SearchFragmentDelegate implements SearchPage, SearchViewLayout.SearchListener {

    public interface SearchHost {

    }

    /**
     * When null, no toolbar is set up and searches are not forwarded.
     */
    public SearchHost host;

    public boolean focusOnShow;

    public String initialQuery;

    /**
     * Assigned in createView; hideKeyboard uses it.
     */
    public SearchViewLayout searchView;

    public SearchFragmentDelegate(SearchHost host, boolean focusOnShow, String initialQuery) {
        this.host = host;
        this.focusOnShow = focusOnShow;
        this.initialQuery = initialQuery;
    }

    @Override
    public void hideKeyboard() {
        ViewUtils.hideKeyboard(searchView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, container, false);
        if (host != null) {
            SearchFragment.SearchFragmentHolder holder = (SearchFragment.SearchFragmentHolder) host;
            holder.owner.setupToolBar(view);
        }
        searchView = (SearchViewLayout) view.findViewById(R.id.searchView);
        // The bar uses SelectedColorMapper's fixed colour when the flag maps to true, and
        // transparent when it maps to false. The Integer cast matches the boxed int the mapper
        // returns.
        int selectedBar = (Integer) RemoteConfigManager.observeScreenConfig()
                .f(ThemeStyle::isSearchDisableStaticBack)
                .f(SelectedColorMapper.instance)
                .j(Color.TRANSPARENT);
        searchView.setBackgroundColor(selectedBar);
        searchView.setOnSearchListener(this);

        if (focusOnShow) {
            ViewUtils.showKeyboard(searchView);
        }

        // Null or empty queries, and queries that AdConfig treats as placeholders, leave the field
        // blank.
        if (initialQuery != null && initialQuery.length() > 0) {
            if (!AdConfig.isPlaceholder(initialQuery)) {
                searchView.setEditText(initialQuery);
            }
        }
        return view;
    }

    @Override
    public void onSearch(String query) {
        if (host != null) {
            SearchFragment.SearchFragmentHolder holder = (SearchFragment.SearchFragmentHolder) host;
            holder.owner.applyQuery(query);
        }
    }

    @Override
    public void onPageShown() {

    }
}
