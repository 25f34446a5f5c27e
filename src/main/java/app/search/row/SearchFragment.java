/*
 * Hosts the search results screen: it picks a phone/tablet or TV search page, builds the shared
 * layout with an empty-state message, and on each query rebuilds one child row fragment per result
 * type. A query passed in the arguments waits in pendingSearch and runs on the first onResume,
 * because applyQuery needs the created view. On TV, typed queries reach applyQuery through the
 * page's editor listener. Every row gets the same resultsListener, and while resumed the fragment
 * is registered on the EventBus so footer updates reach the TV page's footer.
 */
package app.search.row;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;


import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.ui.helpers.FontManager;
import app.model.ContentItem;
import app.events.FooterUpdateEvent;
import app.drawer.SectionDrawer;
import app.player.pager.RowListBaseFragment;

import h.a.t;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends RowListBaseFragment implements TvSearchPage.TvSearchListener, TvSearchPage.Results
{
    /**
     * Chosen once in onCreate by device type; onCreateView, onPause and onFooterUpdate all go
     * through it.
     */
    public SearchPage searchPage;
    /**
     * When true, onCreateView hides the pre-blurred background view.
     */
    public boolean hideBackground;
    public ImageView backgroundView;
    /**
     * True only from onCreate, given a non-empty "param_key", until the onResume that runs that
     * query.
     */
    public boolean pendingSearch = false;
    /**
     * Reset to false by applyQuery at the start of every search.
     */
    public boolean rowsReady = false;
    /**
     * Null until onCreateView; updateEmptyState and DelayedUiUpdateTask skip their UI post while
     * it is null.
     */
    public TextView emptyView;
    public Timer refreshTimer = null;
    /**
     * One listener handed to every row fragment applyQuery creates, so all rows report to the same
     * SearchStateListener.
     */
    public ResultsListener resultsListener = new SearchStateListener(this);

    public static final int DEFAULT_FLAG2 = 0;

    /**
     * Starts as the "param_key" argument and is replaced by each applyQuery call.
     */
    public String searchQuery;

    // comma-separated result types to show
    public String filterTypes;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        hideBackground = (Boolean) FunctionUtils.fromTheme(ThemeStyle::isSearchDisableStaticBack).j(Boolean.FALSE);

        // Without arguments there is no pending search and filterTypes stays null, so a later
        // applyQuery shows every row.
        if (getArguments() != null)
        {
            searchQuery = getArguments().getString("param_key");
            // A null or empty query schedules nothing; the screen opens with no rows until the
            // user searches.
            if (searchQuery != null && searchQuery.length() > 0)
            {
                pendingSearch = true;
            }

            filterTypes = getArguments().getString("param_filter");
        }

        // TV devices get TvSearchPage; others get a SearchFragmentDelegate whose flag is true only
        // when no non-empty query was passed in.
        searchPage = App.instance.component.getDeviceConfig().isTv() ? createTvPage()
                : new SearchFragmentDelegate(new SearchFragmentHolder(this), !pendingSearch, searchQuery);
    }

    /**
     * The TV search page: its field shows the query this screen opens with, and sends what is
     * searched and asks whether the rows are ready here.
     */
    public TvSearchPage createTvPage()
    {
        TvSearchPage page = new TvSearchPage();
        // listener must be this SearchFragment: TvSearchEditorActionListener casts it to
        // SearchFragment to call applyQuery.
        page.listener = this;
        page.results = this;
        // Set before createView, which copies it into the search field.
        page.initialQuery = searchQuery;
        return page;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Whichever page inflates the layout, it must contain the preBlurredBackground and
        // emptyView ids used below.
        View view = searchPage.createView(inflater, container, savedInstanceState);

        // Set before bindViews so the toolbar is set up with this title.
        title = getString(R.string.search);

        backgroundView = view.findViewById(R.id.preBlurredBackground);

        if (hideBackground)
        {
            backgroundView.setVisibility(View.GONE);
        }

        emptyView = view.findViewById(R.id.emptyView);
        emptyView.setText(R.string.no_content_search);
        FontManager.TextStyle textStyle = App.instance.component.getSubscriptions().getPrimaryStyle();
        emptyView.setTypeface(textStyle.typeface);
        emptyView.setTextSize(textStyle.size);
        emptyView.setTextColor(themeColor);
        RemoteConfigManager.applyToView(emptyView);

        bindViews(view);

        // Called last so the page works on the finished view; on TV this focuses the search field
        // while the first row is selected.
        searchPage.onPageShown();

        return view;
    }

    /**
     * Delivered on the main thread and only while registered, between onResume and onPause; only a
     * TV page with a footer that neither flag hides reacts.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFooterUpdate (FooterUpdateEvent footerUpdate)
    {
        if (searchPage instanceof TvSearchPage)
        {
            TvSearchPage tvPage = (TvSearchPage) searchPage;
            if (tvPage.footerView != null && !tvPage.footerHidden && !tvPage.searchHidden)
            {
                ContentItem item = footerUpdate.item;
                boolean favoriteSelected = footerUpdate.favoriteSelected;
                String itemTitle = item.getTitle();
                // Example: a UHD item titled Nature gets the uhd_prefix format with Nature as its
                // argument; a non-UHD item shows its title unchanged.
                String footerTitle = item.isUhd() ? tvPage.footerView.getContext().getString(R.string.uhd_prefix, itemTitle) : itemTitle;
                String description = item.getDescription();
                // With the favourite control selected, the footer shows the add/remove favourites
                // text instead of the item description.
                String footerText = favoriteSelected ? tvPage.footerView.getContext().getString(R.string.tvos_addremovefavorites) : description;
                tvPage.footerView.setInfo(footerTitle, footerText, false);
                tvPage.footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause ()
    {
        super.onPause();
        // Pairs with register in onResume, so footer events stop while paused.
        EventBus.getDefault().unregister(this);
        searchPage.hideKeyboard();
        // The value taken from loadResults gets DrawerPauseAction here and DrawerResumeAction in
        // onResume, each only when non-null.
        Object drawer = loadResults().a;
        if (drawer != null)
        {
            DrawerPauseAction.INSTANCE.accept(drawer);
        }
    }

    @Override
    public void onResume ()
    {
        super.onResume();
        Object drawer = loadResults().a;
        if (drawer != null)
        {
            DrawerResumeAction.INSTANCE.accept(drawer);
        }
        EventBus.getDefault().register(this);

        // The argument query runs here, not in onCreate, because applyQuery reads getView(), which
        // exists only after onCreateView.
        if (pendingSearch && searchQuery != null && searchQuery.length() > 0)
        {
            // Cleared before applyQuery so later resumes do not repeat the search.
            pendingSearch = false;
            applyQuery(searchQuery);
        }
    }

    /**
     * Built anew on each call from the component's download queue, for onPause and onResume.
     */
    public final t<SectionDrawer> loadResults()
    {
        return t
                .g(App.instance.component.getDownloadQueue())
                .a(VideoItemPredicate.instance)
                .f(VideoItemCast.instance);
    }

    public final void updateEmptyState ()
    {
        // Both the empty view and an attached activity are needed for the post; runOnUiThread lets
        // callers on other threads use this.
        if (emptyView != null && getActivity() != null)
        {
            getActivity().runOnUiThread(new HideViewRunnable(this));
        }
    }

    /**
     * Rebuilds the result rows for query; getView() is dereferenced for every container, so it
     * only works once the view exists. Each container gets a newly built row fragment or is hidden
     * when its type is filtered out.
     */
    public final void applyQuery (String query)
    {
        searchQuery = query;
        rowsReady = false;
        updateEmptyState();
        List<String> filters = new ArrayList<String>();
        if (filterTypes != null) {
            // Entries are matched exactly after lower-casing, with no trimming: "Show,Episode"
            // gives show and episode, while "" gives one empty entry that matches no row and hides
            // them all. Arrays.asList is fixed-size, hence the fresh ArrayList below before add.
            filters = Arrays.asList(filterTypes.toLowerCase().split(","));
        }
        // This compares the network name by value, so any string with the same text matches.
        if ("jio".equals(RemoteConfigManager.observeLayouts().f(app.config.NetworkConfig::getName).j(null))) {
            // When the network name matches, any param_filter is overridden by the single entry
            // all, which leaves only the combined Results row visible.
            filters = new ArrayList<String>();
            filters.add("all");
        }
        View containerNonEpisodes =(View) getView().findViewById(R.id.container_non_episodes);
        // Tokens to rows: non_episode Videos, all combined Results in the same container, then
        // show, episode, game, book, station and linear for Channels. An empty list turns every
        // row on; with both non_episode and all, Videos wins as it is tested first. Example:
        // "game,book" shows only Games and Books.
        if (filters.isEmpty() || filters.contains("non_episode")) {
            containerNonEpisodes.setVisibility(View.VISIBLE);
            BaseSearchRowFragment fragment = SearchResultsFragment.newInstance("Videos", searchQuery, "non_episode");
            // Each row gets the shared listener so its reports reach this screen's
            // SearchStateListener.
            fragment.resultsListener = resultsListener;
            e.o.b.a transaction = new e.o.b.a(getChildFragmentManager());
            transaction.j(R.id.container_non_episodes, fragment, null);
            transaction.e();
        }
        else if (!filters.isEmpty() && filters.contains("all"))
        {
            containerNonEpisodes.setVisibility(View.VISIBLE);
            AllResultsSearchFragment fragment = new AllResultsSearchFragment();
            Bundle args = new Bundle();
            args.putString("param_title", "Results");
            args.putString("param_key", searchQuery);
            fragment.setArguments(args);
            fragment.resultsListener = resultsListener;
            e.o.b.a transaction = new e.o.b.a(getChildFragmentManager());
            transaction.j(R.id.container_non_episodes, fragment, null);
            transaction.e();
        }
        else
        {
            containerNonEpisodes.setVisibility(View.GONE);
        }

        // Shows
        View containerShows =(View) getView().findViewById(R.id.container_shows);
        if (filters.isEmpty() || filters.contains("show")) {
            containerShows.setVisibility(View.VISIBLE);
            ShowsSearchFragment fragment = new ShowsSearchFragment();
            Bundle args = new Bundle();
            args.putString("param_title", getString(R.string.shows));
            args.putString("param_key", searchQuery);
            fragment.setArguments(args);
            fragment.resultsListener = resultsListener;
            e.o.b.a transaction = new e.o.b.a(getChildFragmentManager());
            transaction.j(R.id.container_shows, fragment, null);
            transaction.e();
        } else {
            containerShows.setVisibility(View.GONE);
        }

        // Episodes
        View containerEpisodes =(View) getView().findViewById(R.id.container_episodes);
        if (filters.isEmpty() || filters.contains("episode")) {
            containerEpisodes.setVisibility(View.VISIBLE);
            // Episodes and Channels both use EpisodeSearchFragment, told apart by the type passed:
            // episode here, linear below.
            BaseSearchRowFragment fragment = EpisodeSearchFragment.newInstance(getString(R.string.episodes), searchQuery, "episode");
            fragment.resultsListener = resultsListener;
            e.o.b.a transaction = new e.o.b.a(getChildFragmentManager());
            transaction.j(R.id.container_episodes, fragment, null);
            transaction.e();
        } else {
            containerEpisodes.setVisibility(View.GONE);
        }

        // Games
        View containerGames =(View) getView().findViewById(R.id.container_games);
        if (filters.isEmpty() || filters.contains("game")) {
            containerGames.setVisibility(View.VISIBLE);
            GamesSearchFragment fragment = new GamesSearchFragment();
            Bundle args = new Bundle();
            args.putString("param_title", getString(R.string.games));
            args.putString("param_key", searchQuery);
            fragment.setArguments(args);
            fragment.resultsListener = resultsListener;
            e.o.b.a transaction = new e.o.b.a(getChildFragmentManager());
            transaction.j(R.id.container_games, fragment, null);
            transaction.e();
        } else {
            containerGames.setVisibility(View.GONE);
        }

        // Books
        View containerBooks =(View) getView().findViewById(R.id.container_books);
        if (filters.isEmpty() || filters.contains("book")) {
            containerBooks.setVisibility(View.VISIBLE);
            BookSearchFragment fragment = new BookSearchFragment();
            Bundle args = new Bundle();
            args.putString("param_title", getString(R.string.books));
            args.putString("param_key", searchQuery);
            fragment.setArguments(args);
            fragment.resultsListener = resultsListener;
            e.o.b.a transaction = new e.o.b.a(getChildFragmentManager());
            transaction.j(R.id.container_books, fragment, null);
            transaction.e();
        } else {
            containerBooks.setVisibility(View.GONE);
        }

        // Stations
        View containerStations =(View) getView().findViewById(R.id.container_stations);
        if (filters.isEmpty() || filters.contains("station")) {
            containerStations.setVisibility(View.VISIBLE);
            StationsSearchFragment fragment = new StationsSearchFragment();
            Bundle args = new Bundle();
            args.putString("param_title", getString(R.string.stations));
            args.putString("param_key", searchQuery);
            fragment.setArguments(args);
            fragment.resultsListener = resultsListener;
            e.o.b.a transaction = new e.o.b.a(getChildFragmentManager());
            transaction.j(R.id.container_stations, fragment, null);
            transaction.e();
        } else {
            containerStations.setVisibility(View.GONE);
        }

        // Channels
        View containerChannels =(View) getView().findViewById(R.id.container_channels);
        if (filters.isEmpty() || filters.contains("linear")) {
            containerChannels.setVisibility(View.VISIBLE);
            BaseSearchRowFragment fragment = EpisodeSearchFragment.newInstance("Channels", searchQuery, "linear");
            fragment.resultsListener = resultsListener;
            e.o.b.a transaction = new e.o.b.a(getChildFragmentManager());
            transaction.j(R.id.container_channels, fragment, null);
            transaction.e();
        } else {
            containerChannels.setVisibility(View.GONE);
        }


    }

    /**
     * The type of resultsListener, which every row fragment receives.
     */
    public interface ResultsListener
    {
        /**
         * A row reports whether it has results (true) or hid itself for having none (false).
         */
        void onResultsChanged(boolean hasResults);
    }

    /**
     * Text colour of the search screen (the empty-state text): the theme's text colour.
     */
    public int themeColor = theme.f(ThemeStyle::resolveTextColor).j(android.graphics.Color.WHITE);

    /**
     * Binds the toolbar of the built view again, now that the title is set.
     */
    public void bindViews(View view)
    {
        setupToolBar(view);
    }

    /**
     * The search page's handle on this fragment: submitted queries go to owner.applyQuery.
     */
    public static final class SearchFragmentHolder implements SearchFragmentDelegate.SearchHost
    {
        public final SearchFragment owner;

        public SearchFragmentHolder(SearchFragment owner)
        {
            this.owner = owner;
        }
    }
}
