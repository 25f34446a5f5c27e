/*
 * Shows one column's items as a paged list. onCreate reads config flags and the Section from the
 * "key_column" argument. onViewCreated sets the background, swipe refresh and poll padding, then
 * registers on EventBus, and onDestroyView unregisters. loadPage sends a request for one page to
 * the playlists, favorites or general loader, and onDataReceived appends each returned page to the
 * adapter. Event handlers keep the list in step with content added or removed elsewhere,
 * favorites, comment counts and notifications.
 */
package app.columns;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.prinorix.storage.LocalContentManager;
import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import app.ads.overlay.CuePollFragment;
import app.api.request.DataHub;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.core.ratio.ThumbnailFormat;
import app.config.AppConfig2;
import app.config.Section;
import app.config.Section2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.session.ServiceLocator;
import app.core.events.CategorySelectedEvent;
import app.events.CommentChangedEvent;
import app.core.events.ContentChangedEvent;
import app.events.FavoritesRefreshEvent;
import app.core.events.NotificationsEvent;
import app.core.events.PollChoiceSelectedEvent;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Video;
import app.model.Visitable;
import video.cue.PollChoice;
import feed.item.CategoryItem;
import feed.item.CommentItem;
import feed.item.PostItem;
import app.subscription.UserSessionHolder;
import app.ui.browse.ItemListAdapter;
import app.core.ui.host.ThemedHostFragment;
import app.ui.group.ItemListFragment;
import app.core.ui.widgets.decoration.GridSpacingItemDecoration;
import app.core.ui.widgets.decoration.LinearSpacingItemDecoration;
import app.core.util.NotificationHelper;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ColumnPageFragment extends ItemListFragment {

    /**
     * Minimum gap between accepted non-favorites refreshes: 30 seconds, or 30000 ms.
     */
    public static final long REFRESH_INTERVAL = TimeUnit.SECONDS.toMillis(30L);

    /**
     * Epoch milliseconds of the last accepted non-favorites refresh. At 0 the next refresh passes
     * at once.
     */
    public long lastRefreshTime = 0L;
    /**
     * Set by onRefresh and consumed by the next loadPage, which turns the cache off for that one
     * request and clears the flag.
     */
    public boolean forceRefresh = false;

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from config in onCreate. setupSwipeRefresh enables the layout only when this flag and
     * the column's paging support both hold.
     */
    public boolean swipeEnabled;
    /**
     * Together with compactMode, decides in handleClick whether a tapped video goes to recently
     * watched.
     */
    public boolean recentEnabled;
    public boolean compactMode;
    /**
     * Set from the "key_column" argument in onCreate. loadPage is the only method here that checks
     * it for null.
     */
    public Section column;


    /* Request Methods */

    public void onDataReceived(final DataResponse<Visitable> dataResponse) {

        // hideProgress runs first, so a DataRequestException from any later step is only logged
        // and leaves the list as it was.
        try {
            // hide the progress indicator
            hideProgress();

            if (isAdded()) {
                final FragmentManager fm = getChildFragmentManager();

                // One child back-stack entry, if present, is popped each time a response arrives.
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                }
            }
            // If we received the list of items,
            // add it to what is already being displayed.
            final PagedResponse<Visitable> paged = dataResponse.getResult();
            if (paged != null) {
                final List<Visitable> items = resolveItems(paged, column);
                Timber.d("onDataReceived: %s", new Object[]{items.size()});
                if (!items.isEmpty()) {
                    // Example: 20 items shown and 10 appended gives a count of 30, and the insert
                    // notice covers positions 20 to 29.
                    adapter.items.addAll(items);
                    // The footer stays while fewer items are shown than the total. For example, 20
                    // of 45 keeps it and 45 of 45 removes it.
                    adapter.hasFooter = adapter.countItems() < dataResponse.getResult().getTotalCount();
                    adapter.listener = this;
                    // This runs after the append, so the start position is the new count minus the
                    // inserted range.
                    adapter.notifyItemRangeInserted(adapter.countItems() - items.size(), items.size());
                }
                else {
                    // An empty page leaves the items, footer and listener untouched.
                    Timber.w("list objects for '%s' is empty", column.getEndpoint());
                }
            }
        }
        catch (final DataRequestException e) {
            Timber.d(e);
        }
    }

    @Override public void onRefresh() {
        // Favorites skip the interval check and do not update lastRefreshTime.
        if (column.isFavorites()) {
            // always refresh favorites
            forceRefresh = true;
            super.onRefresh();
        }
        // don't refresh too often otherwise
        else if (lastRefreshTime < (System.currentTimeMillis() - REFRESH_INTERVAL)) {
            lastRefreshTime = System.currentTimeMillis();
            forceRefresh = true;
            super.onRefresh();
        }
        // Reset the swipe to refresh layout to allow the user to refresh again.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /* Overrides */

    @Override public Section getFilter() {
        return column;
    }

    @Override public RecyclerView.ItemDecoration createItemDecoration() {
        if (column.isGrid()) {
            // Spacing uses the full screen width less padding on both sides, not the view's own
            // width. For example, 1080 px with padding 16 gives 1048 px.
            final int availableWidth = Resources.getSystem().getDisplayMetrics().widthPixels
                    - (padding * 2);
            return new GridSpacingItemDecoration(column.getThumbnailFormat().getColumnCount(),
                    availableWidth);
        }
        else {
            return new LinearSpacingItemDecoration(1);
        }
    }

    @Override public RecyclerView.LayoutManager createLayoutManager() {
        if (column.isGrid()) {
            return new GridLayoutManager(getContext(), column.getThumbnailFormat().getColumnCount());
        }
        // Comment columns pass true for reverseLayout, so position 0 sits at the bottom of the
        // list.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, column.isComments());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentChanged(final ContentChangedEvent contentChangedEvent) {

        // Additions are inserted only for comment columns or columns that take user posts. The
        // removal branch runs for every column.
        if (contentChangedEvent.added) {
            if (column.isComments()) {
                if (contentChangedEvent.item instanceof CommentItem) {
                    final CommentItem comment = (CommentItem) contentChangedEvent.item;
                    // The comment inserted is the result of passing the event's item through
                    // gson.i and then gson.d, not the event's own object.
                    final f.j.e.k_2 gson = new f.j.e.k_2(UiHelper.createGson());
                    final CommentItem model = gson
                            .d(gson.i(comment), CommentItem.class);
                    // Position 0 is the newest. In a comment column's reversed layout that is the
                    // bottom, and the scroll brings it into view.
                    adapter.items.add(0, model);
                    adapter.notifyItemRangeInserted(0, 1);

                    recyclerView.smoothScrollToPosition(0);
                }
            }
            else if (column.isInsertUserPosts()) {
                Timber.d("onContentChanged: %s, type %s",
                        new Object[]{contentChangedEvent.added, column.getType()});
                if (contentChangedEvent.item instanceof PostItem) {

                    final PostItem post = (PostItem) contentChangedEvent.item;

                    final f.j.e.k_2 gson = new f.j.e.k_2(UiHelper.createGson());
                    final PostItem newPost = (PostItem) gson.d(gson.i(post),
                            PostItem.class);

                    // A null result from the conversion is dropped without touching the list.
                    if (newPost == null) return;

                    ThumbnailFormat format = column.getThumbnailFormat();

                    // Need to convert the thumbnails to the correct format.
                    if (!newPost.getPackages().isEmpty()) {
                        // Posts with packages are forced to "square" only in grid columns, on both
                        // the post and its first package.
                        if (column.isGrid()) {
                            newPost.setThumbnailFormat("square");
                            ((ContentItem) newPost.getPackages().get(0))
                                    .setThumbnailFormat("square");
                        }
                    }
                    else if (!format.equals(newPost.getThumbnailFormatCache())) {
                        newPost.setThumbnailFormat(format.getName());
                    }

                    if (newPost.getPackages().isEmpty() && "grid_posts".equals(column.getType())) {
                        // Posts without a package are not shown in a grid.
                        return;
                    }

                    adapter.items.add(0, newPost);
                    adapter.notifyItemRangeInserted(0, 1);
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }
        else {
            Timber.d("onContentChanged: %s, type %s",
                    new Object[]{contentChangedEvent.added, column.getType()});
            final ItemListAdapter adapter = this.adapter;
            final List items = adapter.items;
            final String id = contentChangedEvent.item.getPrimaryOrId();
            // Removal matches getPrimaryOrId ignoring case and removes only the first match. An
            // empty id or no match leaves the list as it is. Every entry is cast to ContentItem.
            int index = -1;
            if (!TextUtils.isEmpty(id)) {
                for (final Object entry : items) {
                    final ContentItem item = (ContentItem) entry;
                    if (id.equalsIgnoreCase(item.getPrimaryOrId())) {
                        index = items.indexOf(item);
                        break;
                    }
                }
            }
            if (index >= 0) {
                adapter.items.remove(index);
                adapter.notifyItemRangeRemoved(index, 1);
            }
        }
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        swipeEnabled = (Boolean) config.f(AppConfig2::isSwipeRefreshEnabled).j(Boolean.FALSE);
        compactMode = (Boolean) config.f(AppConfig2::isCompactMode).j(Boolean.FALSE);
        recentEnabled = (Boolean) theme.f(StopAndFalseFunction.INSTANCE).j(Boolean.FALSE);

        final Bundle args = getArguments();
        if (args != null) {
            // Without arguments column stays null, and loadPage then returns at once.
            column = (Section) args.getSerializable("key_column");
        }
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_page, container, false);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration at the end of onViewCreated, so bus events reach this page
        // only while its view exists.
        EventBus.getDefault().unregister(this);
        // The view made anew starts with an empty list: it loads its items again.
        lastRefreshTime = 0L;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesRefresh(final FavoritesRefreshEvent favoritesRefreshEvent) {
        // A favorites column reloads through onRefresh, which always lets favorites through. Other
        // columns only redraw the row whose id matches exactly, case-sensitive unlike removal.
        if (column.isFavorites()) {
            onRefresh();
        }
        else {
            final ItemListAdapter adapter = this.adapter;
            if (adapter != null) {
                final String id = favoritesRefreshEvent.itemId;
                if (!TextUtils.isEmpty(id)) {
                    // Only the first item with this id is updated.
                    for (final Object entry : adapter.items) {
                        final ContentItem item = (ContentItem) entry;
                        if (id.equals(item.getPrimaryOrId())) {
                            final int index = adapter.items.indexOf(item);
                            if (index != -1) {
                                adapter.notifyItemChanged(index);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Leaving a notifications column posts NotificationsEvent, which updateNotifications here
        // answers by redrawing the whole list.
        if (column.isNotifications() && NotificationHelper.isEnabled()) {
            EventBus.getDefault().post(new NotificationsEvent());
        }
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view starts transparent, and only the cases below give it a background.
        view.setBackgroundColor(0);
        final int backgroundColor = (Integer) theme.f(ThemeStyle::getColumnBackgroundColor).j(0);
        // host is the grandparent fragment: the parent of this page's parent, or null when there
        // is no parent.
        final Fragment host;
        if (getParentFragment() != null) {
            host = getParentFragment().getParentFragment();
        }
        else {
            host = null;
        }
        // Inside a ThemedHostFragment the column colour is used only when its alpha is above 0. A
        // colour with alpha 0 keeps the view transparent.
        if (host instanceof ThemedHostFragment) {
            if (Color.alpha(backgroundColor) > 0) {
                view.setBackgroundColor(backgroundColor);
            }
        }
        else if (!(host instanceof CuePollFragment)) {
            final Object value = theme.a;
            if (value != null) {
                final ThemeStyle style = (ThemeStyle) value;
                if (getContext() != null) {
                    final String background = style.getBackground(getContext());
                    if (background != null) {
                        ViewUtils.applyBackground(getContext(), view, background);
                    }
                }
            }
        }
        // When the app's UI settings disable swipe refresh, swipeRefreshLayout stays null and
        // onRefresh skips its reset.
        if (!App.instance.component.getUiSettings().isSwipeRefreshDisabled()) {
            setupSwipeRefresh();
        }
        // Leave room for the poll prompt below the list.
        if (getParentFragment() != null
                && getParentFragment().getParentFragment() instanceof CuePollFragment) {
            // With clipping off, items scroll through the bottom padding instead of stopping above
            // it. The padding equals the prompt height plus padding.
            recyclerView.setClipToPadding(false);
            final int bottom = getResources().getDimensionPixelSize(R.dimen.poll_choice_prompt_height)
                    + padding;
            final ViewGroup list = recyclerView;
            list.setPadding(list.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(), bottom);
        }
        // Registration comes last, after the view and swipe setup are done.
        EventBus.getDefault().register(this);
    }

    @Override
    public void openItem(final ContentItem item) {
        // A category tapped in the "categories" section posts CategorySelectedEvent instead of
        // opening. Any other item, or a category elsewhere, goes to super.openItem.
        if (ContentType.CATEGORY.matches(item)) {
            final h.a.t<String> sectionName = column.findSectionInfo().f(Section.SectionInfo::getSection);
            if (sectionName.f("categories"::equalsIgnoreCase).j(Boolean.FALSE)) {
                EventBus.getDefault().post(new CategorySelectedEvent((CategoryItem) item));
                if (getActivity() instanceof CODESMainActivity) {
                    final CODESMainActivity activity = (CODESMainActivity) getActivity();
                    final Section2 current = activity.currentSection;
                    // In the main activity it also pops one entry from the current section
                    // fragment's child back stack. Every path in this branch returns without
                    // opening the item.
                    if (current != null && current.getFragmentTag() != null) {
                        final Fragment fragment = activity.getSupportFragmentManager()
                                .findFragmentByTag(activity.currentSection.getFragmentTag());
                        if (fragment != null) {
                            fragment.getChildFragmentManager().popBackStack();
                        }
                        return;
                    }
                }
                return;
            }
        }
        super.openItem(item);

    }

    @Override
    public void loadPage(final int page) {
        final Section section = column;
        if (section == null) {
            return;
        }
        // Sections that need a login load nothing while the user is logged out.
        if (!section.requiresLogin() || UserSessionHolder.isLoggedIn()) {
            final DataHub.RequestParams params = new DataHub.RequestParams();
            params.setPage(page);
            final boolean playlists = column.isPlaylists();
            final boolean favorites = column.isFavorites();
            // The cache is off for columns that disable it, and for one request after onRefresh.
            // The flag is cleared first, so later pages use the cache again.
            if (column.isCacheDisabled() || forceRefresh) {
                forceRefresh = false;
                params.setUseCache(false);
            }
            final ServiceLocator component = App.instance.component;
            if (component != null) {
                final LocalContentManager manager = component.localContent;
                if (manager != null) {
                    // Playlists take priority over favorites when both hold, and all other columns
                    // go to dataHub. With no component, manager or hub, no request is made and
                    // onDataReceived is never called.
                    if (playlists) {
                        manager.loadPlaylists(column, params, this::onDataReceived);
                    }
                    else if (favorites) {
                        manager.loadFavorites(column, params, this::onDataReceived);
                    }
                    else {
                        final DataHub dataHub = component.dataHub;
                        if (dataHub != null) {
                            dataHub.load(column, params, this::onDataReceived);
                        }
                    }
                }
            }
        }
    }


    public void setupSwipeRefresh() {
        swipeRefreshLayout = requireView().findViewById(R.id.swipeToRefreshLayout);
        if (swipeRefreshLayout != null) {
            // Without both conditions the layout is disabled, and onRefresh then also skips its
            // setRefreshing reset.
            if (swipeEnabled && column.supportsPaging()) {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setOnRefreshListener(this);
            }
            else {
                swipeRefreshLayout.setEnabled(false);
            }

            if (column.isGrid()) {
                // Grid columns get padding as a margin on every side of the layout.
                ViewUtils2.setAllMargins(swipeRefreshLayout, padding);
            }
        }
    }

    @Override public boolean isSearchable() {
        return true;
    }

    @Override public boolean isRefreshable() {
        return false;
    }

    @Override public void showItemInfo(Visitable item) {
        // not used
    }

    /**
     * Handles a tap on an item.
     *
     * @param view {@link View} that was tapped
     * @param item {@link Visitable} that was selected
     */
    @Override
    public void handleClick(final View view, final Visitable item) {
        // Don't save to recently watched if it was opened from the info button
        if (column.isFavorites() && item instanceof Video
                && view.getId() != com.starmedia.lava.R.id.info) {
            // Favorites videos tapped anywhere but the info view record their show by id. Other
            // videos are recorded unless compact mode is on without recentEnabled. Both paths
            // still open the item through super.
            final ContentItem video = (Video) item;
            App.instance.component.localContent.addShowToRecentlyWatched(video.getId());
        }
        else if (ContentType.VIDEO.matches(item)
                && (!compactMode || recentEnabled)) {
            App.instance.component.localContent.addToRecentlyWatched((Video) item);
        }
        else if (ContentType.POST.matches(item)
                && !column.isGrid()) {
            // Posts in a non-grid column ignore the tap entirely.
            return;
        }
        else if (ContentType.CUE_PACKAGE_POLL_CHOICE.matches(item)) {

            // A poll choice is only announced on the bus and is never opened.
            final PollChoice choice = (PollChoice) item;

            EventBus.getDefault().post(new PollChoiceSelectedEvent(choice));

            return;
        }

        super.handleClick(view, item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentsCount(final CommentChangedEvent commentsEvent) {
        Timber.d("Updated Comments", new Object[0]);

        final String id = commentsEvent.postId;

        final ItemListAdapter adapter = this.adapter;
        // Every post whose id matches exactly is updated and redrawn, not just the first.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final ContentItem item = adapter.getItem(i);
            if (item instanceof PostItem) {
                final PostItem post = (PostItem) item;
                if (post.getPrimaryOrId().equals(id)) {
                    post.getSocial().updateCommentCount(commentsEvent.added);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        adapter.getItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNotifications(final NotificationsEvent notificationsEvent) {
        // Redraws every row rather than any single position.
        adapter.notifyDataSetChanged();
    }
}
