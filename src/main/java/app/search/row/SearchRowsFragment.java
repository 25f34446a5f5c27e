/*
 * Phone-style search section: it reads the query and filter from the arguments, wires the search
 * bar to itself, and runs performSearch both when the view is created and on each submitted query.
 * performSearch clears the child fragments and asks the content API for a search section;
 * SearchResponseHandler then stores that section and rebuilds the rows, hiding the progress that
 * performSearch showed.
 */
package app.search.row;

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
import app.config.SplitColumns;
import app.ui.helpers.ViewUtils;
import app.section.SectionFragment;

import h.a.t;

import timber.log.Timber;

public class SearchRowsFragment extends SectionFragment implements SearchViewLayout.SearchListener
{
    public SearchViewLayout searchView;
    public String searchQuery;
    public String filterTypes;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            searchQuery = getArguments().getString("param_key");
            filterTypes = getArguments().getString("param_filter");
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_row_search_section, container, false);
        return view;
    }

    @Override
    public void onResume ()
    {
        super.onResume();
        // searchView is assigned in onViewCreated, which runs before onResume, so focus lands on
        // the bar each time the screen resumes.
        searchView.requestFocus();
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // An empty section with split-column navigation is used until SearchResponseHandler sets
        // the fetched one.
        section = new Section2();
        section.setNav(new SplitColumns());

        title = getString(R.string.search);
        updateToolBar();
        searchView = view.findViewById(R.id.searchView);
        searchView.setOnSearchListener(this);

        // A light bar gets the black close and search icons so they stay visible.
        if (ViewUtils.isLightColor(themeColor))
        {
            searchView.setCloseImageResource(R.drawable.ic_close_black_24dp);
            searchView.setSearchImageResource(R.drawable.ic_search_black_24dp);
        }

        searchView.setEditText(searchQuery);

        // Searching here means a query passed in the arguments runs as soon as the view exists;
        // with none, nothing is requested.
        performSearch();
    }

    @Override
    public void onSearch (String query)
    {
        searchQuery = query;
        performSearch();
    }

    public final void performSearch ()
    {
        // A null or empty query shows no progress and sends no request, and the existing rows
        // stay.
        if (!TextUtils.isEmpty(searchQuery))
        {
            showProgress();

            Timber.d("clearRows", new Object[0]);

            if (getView() != null && section != null && section.getRows() != null)
            {
                // The size is read once; a transaction is built per non-null child fragment, and
                // only when the view exists and the section already has rows.
                for (int i = 0, size = getChildFragmentManager().getFragments().size(); i < size; i++)
                {
                    Fragment fragment = getChildFragmentManager().getFragments().get(i);
                    if (fragment != null)
                    {
                        e.o.b.a transaction = new e.o.b.a(getChildFragmentManager());
                        transaction.i(fragment);
                        transaction.e();
                    }
                }
            }

            String sectionName = t
                    .h(section)
                    .f(Section2::getSection)
                    .j("search");

            ((ContentApi) App.instance.component.discovery).getSection(searchQuery, filterTypes, sectionName, new SearchResponseHandler(this));
        }
    }

    /**
     * Colour of the search bar: the theme's search bar background; a light one gets the dark
     * search and clear icons.
     */
    public int themeColor = theme.f(app.config.ThemeStyle::resolveSearchBarBackgroundColor).j(0);
}
