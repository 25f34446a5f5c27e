/*
 * Search screen over a section. The query and filter come from the arguments and the search bar. A
 * non-empty query fetches matching results for the current section into PostsLoadCallback, while
 * an empty one falls back, through PostsConsumer, to the section held when the fragment was
 * created. showContent swaps in a new section and either refreshes the existing results pager or
 * creates one.
 */
package app.social.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.search.SearchViewLayout;
import com.starmedia.lava.R;

import app.api.request.ContentApi;
import app.config.Section2;
import app.columns.ColumnGroupFragment;
import app.columns.ColumnPagerFragment;
import app.config.ThemeStyle;
import app.ui.helpers.ViewUtils;

public class SearchFragment extends ColumnGroupFragment implements SearchViewLayout.OnSearchListener {
    public static final int DEFAULT_VALUE;
    public SearchViewLayout searchView;
    public String key;
    public String searchFilter;
    /**
     * Rebuilt from section in onCreate and used only for the empty-query fallback.
     */
    public h.a.t<Section2> pendingData = (h.a.t<Section2>) h.a.t.b;

    static {
        DEFAULT_VALUE = 0;
    }

    public SearchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            key = getArguments().getString("param_key");
            searchFilter = getArguments().getString("param_filter");
        }
        pendingData = h.a.t.h(section);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_search_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateToolBar();
        showDefaultSection();

        searchView = view.findViewById(R.id.searchView);
        searchView.setOnSearchListener(this);

        // Dark icons on a light bar keep them visible; on a dark bar, the layout's default icons
        // stay.
        if (ViewUtils.isLight(headerColor)) {
            searchView.setCloseImageResource(R.drawable.ic_close_black_24dp);
            searchView.setSearchImageResource(R.drawable.ic_search_black_24dp);
        }
        // The starting query is written into the bar before the first load, so the field matches
        // what is being searched.
        searchView.setEditText(key);

        loadSearchResults();
    }

    public final void loadSearchResults() {
        // TextUtils.isEmpty treats null and an empty string alike, so a missing param_key also
        // takes the fallback branch.
        if (!TextUtils.isEmpty(key)) {
            showLoading();
            ((ContentApi) App.instance.component.contentApi).getSection(key, searchFilter, section.getSection(), new PostsLoadCallback(this));
        } else {
            PostsConsumer consumer = new PostsConsumer(this);
            Object value = pendingData.a;
            if (value != null) {
                consumer.accept((Section2) value);
            }
        }
    }

    @Override
    public void onSearch(String key) {
        // Repeating the current query does nothing, so resubmitting the same text sends no new
        // request. The incoming key must be non-null here.
        if (!key.equals(this.key)) {
            this.key = key;
            loadSearchResults();
        }
    }

    public final void showContent(Section2 section) {
        this.section = section;
        title = section.getTitle();
        updateToolBar();
        if (isAdded()) {
            // The fixed tag lets a later call find the pager that an earlier call created, so
            // repeated searches update one pager instead of stacking new ones.
            Fragment currentPage = getChildFragmentManager().findFragmentByTag("SearchSectionPageFragment_SEARCH");
            if (currentPage instanceof ColumnPagerFragment) {
                ((ColumnPagerFragment) currentPage).updateSection(this.section);
            } else {
                showPagerSection(groupIndex, "SearchSectionPageFragment_SEARCH", true);
            }
        }
    }

    /**
     * The search bar's background color; on a light one the close and search icons are black.
     */
    public int headerColor = theme.f(ThemeStyle::resolveSearchBarBackgroundColor).j(0);
}
