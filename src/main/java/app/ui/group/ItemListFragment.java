/*
 * Base for fragments that show content items in a RecyclerView and load them page by page.
 * onCreate reads layout values from the theme. onViewCreated then runs in a fixed order:
 * setupPresenter builds the adapter from the overridable flag hooks, setupRecyclerView attaches
 * it, initViews runs, and onRefresh clears the list and asks the subclass to load the base page.
 * Clicks on the info view go to showItemInfo; any other click opens the item through the router
 * unless the access handler intercepts it. resolveItems adapts a paged response to the section
 * type.
 */
package app.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.access.AccessHandler;
import app.cache.PagedResponse;
import app.config.Section;
import app.config.ThemeStyle;
import app.deeplink.Router;
import app.event.ParentObjectEvent;
import app.model.ContentItem;
import app.model.Visitable;
import app.playback.session.PlaybackSessionManager;
import app.section.BaseFragment;
import app.ui.browse.ContentAdapter;
import app.ui.browse.ItemConfig;
import app.ui.browse.ItemListAdapter;
import app.ui.helpers.FontManager;
import app.ui.widget.LinearSpacingItemDecoration;

import java.util.List;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public abstract class ItemListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ItemListAdapter.SelectionListener, ContentAdapter.ContentClickListener {
    /**
     * Page index that onRefresh passes to loadPage.
     */
    public static final int BASE_PAGE = 0;

    /**
     * Null until setupPresenter runs in onViewCreated, which is why the refresh, resume, move and
     * clear paths check it.
     */
    public ItemListAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    public FontManager style;
    /**
     * The edge margin from the theme; the main list's item spacing uses half of it.
     */
    public int padding;

    public boolean showLabels;
    public boolean isPaged;
    public int columnCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        style = App.instance.component.getFontManager();

        padding = theme.f(ThemeStyle::getEdgeMargin).j(0);
        showLabels = theme.f(ThemeStyle::isGeneralShowDetails).j(false);
        // Taken from the theme's search-details flag.
        isPaged = theme.f(ThemeStyle::isSearchShowDetails).j(false);

        theme.f(ThemeStyle::isGeneralShowMinimalDetails).j(false);
        theme.f(ThemeStyle::isContentDetailsDisableSubtitle).j(false);

        columnCount = theme.f(ThemeStyle::resolveAssetsTextColor).j(0);
    }

    @Override
    public void onDestroyView() {
        // The adapter field outlives the view, so it is detached before the RecyclerView is
        // destroyed.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            // A full rebind on resume is skipped while playback is in SHOWCASES mode.
            if (App.instance.component.getPlaybackSessionManager().getMode() != PlaybackSessionManager.PlaybackMode.SHOWCASES) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before setupRecyclerView attaches it, and onRefresh comes last so
        // loadPage runs against a ready list.
        setupPresenter();

        recyclerView = view.findViewById(R.id.itemsRecyclerView);

        setupRecyclerView(recyclerView);
        initViews();
        onRefresh();
    }

    /**
     * The four hooks return false here; subclasses override them to change the item config built
     * in setupPresenter.
     */
    public boolean isRefreshable() {
        return false;
    }

    public boolean isGridEnabled() {
        return false;
    }

    public boolean isSortable() {
        return false;
    }

    public boolean isSearchable() {
        return false;
    }

    public Section getFilter() {
        return null;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
    }

    public void setupPresenter() {
        // The hooks do not match fields by name: isRefreshable sets showBadge, isGridEnabled sets
        // showProgress, isSortable sets showThumbnail, and isSearchable sets highlighted.
        boolean showBadge = isRefreshable();
        boolean showDetails = isGridEnabled();
        boolean showThumbnail = isSortable();
        boolean simple = isSearchable();

        Section content = getFilter();
        // showDetails, simple and collectionMode are fixed to false, and the aspect ratio is left
        // null, for every list built here.
        ItemConfig itemConfig = new ItemConfig(null);
        itemConfig.showDetails = false;
        itemConfig.simple = false;
        itemConfig.aspectRatio = null;
        itemConfig.content = content;
        itemConfig.showBadge = showBadge;
        itemConfig.collectionMode = false;
        itemConfig.showProgress = showDetails;
        itemConfig.showThumbnail = showThumbnail;
        itemConfig.highlighted = simple;

        adapter = ContentAdapter.create(this, itemConfig);
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        // Integer division: an edge margin of 24 gives 12 pixels of spacing, and 25 also gives 12.
        return new LinearSpacingItemDecoration(padding / 2);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        layoutManager = createLayoutManager();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(createItemDecoration());
        // Up to 40 off-screen item views are kept cached before recycling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(40);
        recyclerView.setDrawingCacheEnabled(true);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");

        // The old rows are cleared first so a reload replaces the list instead of appending the
        // base page to stale items.
        if (adapter != null) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }

        loadPage(BASE_PAGE);
    }

    public abstract void loadPage(int page);

    /**
     * Empty by default; showMessage also routes here, so a message does nothing unless a subclass
     * overrides this.
     */
    @Override
    public void onRangeChanged(int start, int itemCount) {
    }

    @Override
    public void onItemClick(View view, ContentItem item) {
        handleClick(view, item);
    }

    public void handleClick(View view, Visitable item) {
        Timber.d("OnClick");

        // The info id is checked before the null check, so showItemInfo can receive a null item.
        if (view.getId() == com.starmedia.lava.R.id.info) {
            showItemInfo(item);
        } else if (item != null) {
            Context ctx = requireContext();
            ContentItem next = (ContentItem) item;

            // The item opens only when handleRestricted returns false.
            if (!AccessHandler.handleRestricted(ctx, next)) {
                openItem(next);
            }
        }
    }

    public void openItem(ContentItem item) {
        Timber.d("openObject");
        Router.routeObject(item);
    }

    public abstract void showItemInfo(Visitable item);

    /**
     * Three cases. Recent sections merge the server objects with local recents. Comment sections
     * keep only ContentItems, cast them, and stamp each with the section's "id" parameter through
     * SetSourceFunction. Every other section returns the objects unchanged, and poll-option
     * sections first post the response's parent as a ParentObjectEvent when one is present.
     */
    public static List<Visitable> resolveItems(PagedResponse<Visitable> response, Section section) {
        List<Visitable> items;

        if (section.isRecent()) {
            items = App.instance.component.dataManager.mergeWithLocalRecents(response.getObjects());
        } else if (section.isComments()) {
            String section_id = (String) section.getParameters()
                    .get("id");

            items = (List) f.s.a.a.i_2.k0(response.getObjects())
                    .b(ItemTypePredicate.instance)
                    .E(CastToItemFunction.instance)
                    .E(new SetSourceFunction(section_id))
                    .f(h.a.k0.d0.c());
        } else {
            if (section.isPollOptions()) {
                Object object = response.getParent()
                        .a;

                // No event is posted when there is no parent object.
                if (object != null) {
                    EventBus.getDefault()
                            .post(new ParentObjectEvent((Visitable) object));
                }
            }

            items = response.getObjects();
        }

        return items;
    }

    /**
     * Called once the list is set up, before the first page loads; subclasses that add views of
     * their own bind them here.
     */
    public void initViews() {
    }

    /**
     * Reloads the list from its first page.
     */
    public void refresh() {
        onRefresh();
    }

    @Override
    public void showMessage(int title, int message) {
        // Routes the title and message ids to onRangeChanged as its start and count arguments.
        onRangeChanged(title, message);
    }

    @Override
    public void onItemInfoClicked(View view, ContentItem item) {
        showItemInfo(item);
    }

    /** The device is a TV: lists are driven by the remote (focusable cells). */
    public final boolean tvLayout = App.instance.component.getDeviceInfo().isTv();
    /** The device has a large screen (tablet). */
    public final boolean largeLayout = App.instance.component.getDeviceInfo().isLargeScreen();

    /**
     * A page of results has arrived: the loading indicator goes.
     */
    public void onDataLoaded() {
        // Called when a page arrives, to hide the loading indicator.
        hideLoading();
    }

    /**
     * A cell was dragged from one position to another: the list's order follows.
     */
    @Override
    public void onItemMoved(int from, int to) {
        // Both indices must lie inside the current list. For example, with [A,B,C], moving from 0
        // to 2 removes A to give [B,C], then inserts it at 2 to give [B,C,A].
        if (adapter != null && from >= 0 && to >= 0 && from < adapter.items.size() && to < adapter.items.size()) {
            ContentItem item = (ContentItem) adapter.items.remove(from);
            adapter.items.add(to, item);
            // Notifying a move instead of a full data change lets the item animator show the move.
            adapter.notifyItemMoved(from, to);
        }
    }

    /**
     * Empties the list before a new set of rows is shown.
     */
    public void clearRows() {
        // Unlike onRefresh, this does not load a page afterwards.
        if (adapter != null) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
