/*
 * Shows one content row of a section: a title header, an optional row image and a list of items
 * loaded page by page. onCreate reads theme and config flags and the row arguments, and registers
 * an UpdateTracker on the event bus for the fragment's whole life. loadPage picks playlists,
 * favorites or the data hub as the source, and each delivers to onRowsLoaded, which fills the
 * adapter and sets visibility and paging. While resumed, the fragment itself listens for
 * favorites, recents, playlist and position events and refreshes matching rows; on resume it also
 * refreshes when the tracker reports a matching change.
 */
package app.player.pager;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.prinorix.storage.LocalContentManager;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import e.o.b.i0;
import androidx.fragment.app.FragmentManager;

import app.section.BaseSectionFragment;
import app.core.ui.widgets.decoration.GridSpacingItemDecoration;
import app.ui.widget.LinearSpacingItemDecoration;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.model.ContentType;
import app.subscription.UserSessionHolder;
import app.core.RemoteConfigManager;
import app.config.Section;
import app.config.UiHelper;
import app.config.ThemeStyle;
import app.config.AppConfig2;
import app.config.ImageSize;
import app.deeplink.ListPositionState;
import app.api.request.DataResponse;
import app.api.request.DataHub;
import app.api.request.DataHub;
import app.cache.PagedResponse;
import app.session.ServiceLocator;
import app.model.Visitable;
import app.model.Video;
import app.model.ContentItem;
import app.ui.browse.ItemConfig;
import app.ui.browse.ContentAdapter;
import app.ui.group.ItemListFragment;
import app.ui.sections.pager.SectionFragment;
import app.events.FavoritesRefreshEvent;
import app.events.PlaylistUpdatedEvent;
import app.events.RecentsRefreshEvent;
import app.events.RowsIndicesEvent;
import app.events.RowIndexChangedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class RowListFragment extends BaseSectionFragment {

    public static final int ContentRowsCount = 0;

    public View headerView;

    public ImageView emptyIconView;

    public TextView emptyTextView;

    /**
     * The row's empty state: the icon and text the response gives for a row with no items.
     */
    public View emptyView;

    public boolean showAssets;

    public boolean showDetailsIcon;

    public boolean showArrowBorder;

    public boolean showPlaylistRows;

    public boolean showLinearChannel;

    public boolean videoDetailViewEnabled;

    public boolean isLandscape;

    public int titleTextColor;

    public int titleBackgroundColor;

    public int homeRowColor;

    public View rowDividerView;

    public Section row;

    public boolean titleEnabled = true;

    /**
     * Read from the "param_index" argument and compared with pendingRowId to decide whether this
     * row holds the saved list position.
     */
    public Integer rowIndex = 0;

    /**
     * The three pending fields are read from ListPositionState in onCreate and on each
     * RowsIndicesEvent. A RowIndexChangedEvent is posted only when the id equals rowIndex, the
     * position is 0 or more and the tag equals the section name ignoring case, so the initial -1
     * never passes.
     */
    public int pendingRowId = -1;

    public int pendingRowPosition = -1;

    public String pendingRowTag = "";

    /**
     * Registered on the bus in onCreate and unregistered in onDestroy, so it keeps receiving
     * events while this fragment is paused and off the bus.
     */
    public UpdateTracker rowViewModel;

    public int imageBorderColor;

    public float imageBorderWidth;

    public int imageCornerRadius;

    /**
     * Called from onRowsLoaded with whether fewer items are loaded than the response's total.
     */
    public abstract void setHasMore(boolean hasMore);

    public abstract void refreshRows();

    /**
     * Its result becomes the adapter's collectionMode in setupPresenter.
     */
    public abstract boolean hasHeader();

    public void setViewsHidden(boolean hidden) {
        // When isLandscape is set, the header and root stay visible whatever hidden says, and the
        // parent SectionFragment is not notified.
        if (isLandscape) {
            if (Objects.nonNull(headerView)) {
                headerView.setVisibility(VISIBLE);
            }
            if (Objects.nonNull(getView())) {
                getView().setVisibility(VISIBLE);
            }
        } else {
            if (Objects.nonNull(getView())) {
                final int viewGroupVisibility = hidden ? GONE : VISIBLE;
                if (Objects.nonNull(headerView)) {
                    headerView.setVisibility(viewGroupVisibility);
                }
                if (Objects.nonNull(getView())) {
                    getView().setVisibility(hidden ? GONE : VISIBLE);
                }
            }
            // The parent section is told whether this row has content (true when not hidden), only
            // in the non-landscape branch.
            if (getParentFragment() instanceof SectionFragment) {
                ((SectionFragment) getParentFragment()).onRowFinished(!hidden);
            }
        }
    }

    public int getSpacing() {
        return padding;
    }

    /**
     * Compares the section info name with "assets", ignoring case, and falls back to false. Assets
     * rows get the badge and progress options and the primary title style.
     */
    public boolean isAssetsRow(Section row) {
        return h.a.t.h(row)
                .b(Section::getSectionInfo)
                .f(Section.SectionInfo::getName)
                .f("assets"::equalsIgnoreCase)
                .j(false);
    }

    /**
     * The same check for "search". Search rows get thumbnails and the primary title style, and can
     * show details when showLinearChannel is set.
     */
    public boolean isSearchRow(Section row) {
        return h.a.t.h(row)
                .b(Section::getSectionInfo)
                .f(Section.SectionInfo::getName)
                .f("search"::equalsIgnoreCase)
                .j(false);
    }

    /**
     * Receives each page requested by loadPage. A null page body returns early without changing
     * visibility. A page with items is filtered and appended. An empty page, a
     * DataRequestException or an IllegalStateException ends in setViewsHidden(true).
     */
    public void onRowsLoaded(DataResponse<Visitable> response) {
        try {
            hideLoading();
            // While attached, one child back stack entry is popped when data arrives, if there is
            // one.
            if (isAdded()) {
                final FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                }
            }

            final PagedResponse<Visitable> paged = response.getResponse();
            if (paged == null) {
                return;
            }
            // The empty icon and text are set from every response, even one with items.
            setIconImage(paged.getEmptyIcon());
            setEmptyText(paged.getEmptyText());

            final List<Visitable> items = ItemListFragment.resolveItems(paged, row);
            final List<Visitable> loaded = new ArrayList<>();
            if (paged.getStartIndex() == 0) {
                // A first page replaces the rows, so a second load of it (the refresh on resume)
                // is not added after the first.
                adapter.items.clear();
                adapter.loadedCount = 0;
                // An empty first page is notified here, because the later notify runs only when
                // items exist.
                if (items.isEmpty()) {
                    adapter.notifyDataSetChanged();
                }
            }
            if (!items.isEmpty()) {
                // POST items are replaced by their first package, or dropped if they have none;
                // every other item is kept. E.g. [video, post with 2 packages, post with none]
                // becomes [video, first package].
                for (Visitable item : items) {
                    if (ContentType.POST.matches(item)
                            && ((ContentItem) item).getPackages().size() > 0) {
                        loaded.add((Visitable) ((ContentItem) item).getPackages().get(0));
                    } else if (!ContentType.POST.matches(item)) {
                        loaded.add(item);
                    }
                }
                final Object contentPackage = h.a.t.h(null).a;
                if (contentPackage != null) {
                    adapter.items.add((ContentItem) contentPackage);
                }
                adapter.items.addAll(loaded);
                // loadedCount grows by the raw item count, dropped POST items included. In the
                // example above it rises by 3 although the adapter gains 2, so paging follows the
                // server's numbering.
                adapter.loadedCount += items.size();
                setViewsHidden(adapter.countItems() == 0);
                // E.g. 20 loaded of 45 total gives hasMore true; at 45 of 45 it becomes false.
                setHasMore(adapter.loadedCount < response.getResponse().getTotalResults());
                try {
                    adapter.notifyDataSetChanged();
                    // Once the list is filled, the saved position is announced if it names this
                    // row. If notifyDataSetChanged throws during a scroll, the announcement is
                    // skipped too.
                    if (pendingRowId == rowIndex
                            && pendingRowPosition >= 0
                            && row.getSectionInfo().c().getName().equalsIgnoreCase(pendingRowTag)) {
                        EventBus.getDefault().post(new RowIndexChangedEvent(rowIndex, row.getSectionInfo().c().getName()));
                    }
                } catch (IllegalStateException ex) {
                    Timber.w("Can't notify when Recycler View Scrolling");
                }

                return;
            }
            // no items
            Timber.w("list objects for '%s' is empty", row.getEndpoint());
        } catch (DataRequestException | IllegalStateException ex) {
            Timber.d(ex);
        }
        // Reached for an empty page or a caught exception, and hides the row.
        setViewsHidden(true);
    }

    public void bindTitle(final View row) {
        final TextView title = row.findViewById(R.id.row_title);
        ViewUtils2.setMarginsRect(title, getSpacing(), padding, padding, padding);

        if (title != null) {
            // A row with neither a rich nor a plain title always hides its title. A slider row
            // without a scale factor hides it unless showPlaylistRows or focusEnabled is set. In
            // both cases the header color and click listeners are not set.
            final boolean shouldHideTitle =
                    this.row.getScaleFactor() == null && this.row.isSlider();
            if ((TextUtils.isEmpty(this.row.getRichTitle()) && TextUtils.isEmpty(this.row.getTitle()))
                    || (shouldHideTitle && !showPlaylistRows && !focusEnabled)) {
                title.setVisibility(GONE);
                return;
            }
            if (headerView != null) {
                headerView.setBackgroundColor(titleBackgroundColor);
            }
            boolean search = this.isSearchRow(this.row);
            boolean forceUppercaseRowTitle = isAssetsRow(this.row);
            int color = super.textColor;

            String sourceTitle = (String) h.a.t.h(null).j(this.row.getRichTitle());
            CharSequence titleSpannable;
            if (!TextUtils.isEmpty(sourceTitle)) {
                Timber.d("spannable: %s", sourceTitle);
                Typeface typeface = App.instance.component.getSubscriptions().getSecondaryStyle().typeface;
                FontManager.TextStyle primaryStyle = App.instance.component.getSubscriptions().getPrimaryStyle();
                float textSize = primaryStyle.size;
                int titleColor = RemoteConfigManager.getTheme().f(ThemeStyle::resolveHomeRowTitleColor).j(0);
                // Rich titles start with the secondary typeface. One with no italic or bold markup
                // (tags or font-style/font-weight) uses the primary typeface instead.
                if (!sourceTitle.contains("<i>") && !sourceTitle.contains("<b>")
                        && !sourceTitle.contains("font-style") && !sourceTitle.contains("font-weight")) {
                    typeface = primaryStyle.typeface;
                }
                titleSpannable = UiHelper.parseHtmlBody(sourceTitle, 1.0f, textSize);
                // When parseHtmlBody gives nothing, the style is set on the view directly and the
                // HTML goes through Html.fromHtml. With a parsed result, this typeface, color and
                // size go unused.
                if (titleSpannable == null) {
                    title.setTypeface(typeface);
                    title.setTextColor(titleColor);
                    title.setTextSize(1.0f * textSize);
                    titleSpannable = Html.fromHtml(sourceTitle);
                }
            } else {
                // For plain titles, regular rows use the home-row style and color, while search
                // and assets rows use the primary style with the base text color.
                if (!search && !forceUppercaseRowTitle) {
                    color = homeRowColor;
                    ViewUtils.applyTextStyle(title, fontManager.getStyle(FontManager.TextStyleKind.HOME_ROW), color);
                } else {
                    ViewUtils.applyTextStyle(title, fontManager.getPrimaryStyle(), color);
                }
                titleSpannable = (CharSequence) h.a.t.h(this.row.getTitle())
                        .f(new UpperCaseMapper(this))
                        .j("");
            }

            title.setText(titleSpannable);
            // Only titles still in the base text color get the remote-config styling, so home-row
            // titles keep their own color.
            if (color == super.textColor) {
                RemoteConfigManager.applyToView(title);
            }
            // Rows with a detail, or laid out as a grid, get a "view all" control and a title that
            // opens the section; other rows get a title that plays.
            if (this.row.getDetail() != null || this.row.isGrid()) {
                final int iconSize = (int) fontManager.getPrimaryStyle().size;
                if (showDetailsIcon) {
                    // E.g. an icon size of 24 gives 12 as the icon-style padding; the view's own
                    // horizontal padding is then set to the fragment padding.
                    int padding = iconSize / 2;
                    TextView detailsIcon = row.findViewById(R.id.detailsIconView);
                    ViewUtils.applyIconStyle(detailsIcon, fontManager.getSecondaryStyle(), padding);
                    detailsIcon.setPadding(this.padding, 0, this.padding, 0);
                    detailsIcon.setOnClickListener(new SectionClickListenerC(this));
                    if (showArrowBorder) {
                        detailsIcon.setBackground(UiHelper.createRoundedDrawable(0, 20f, 2, ViewUtils.withAlpha(textColor, 0.25f)));
                    }
                } else {
                    final View arrowBtn = row.findViewById(R.id.arrowBtn);
                    // E.g. an icon size of 20 gives a 12-pixel square arrow with 6 pixels of top
                    // padding (20 / 3, rounded down).
                    final int arrowSize = (int) (iconSize * 0.6);
                    arrowBtn.getLayoutParams().width = arrowSize;
                    arrowBtn.getLayoutParams().height = arrowSize;
                    arrowBtn.setPadding(0, iconSize / 3, 0, 0);
                    arrowBtn.setVisibility(VISIBLE);
                    arrowBtn.setOnClickListener(new SectionClickListener(this));
                }
                title.setOnClickListener(new SectionClickListenerB(this));
            } else {
                title.setOnClickListener(new PlayClickListener(this));
            }
        }
    }

    /**
     * The icon shows only when the looked-up drawable id is above 0; otherwise it is hidden.
     */
    public final void setIconImage(String image) {
        if (emptyIconView != null) {
            final int id = ViewUtils.getDrawableResId(getContext(), image);
            if (id > 0) {
                emptyIconView.setImageResource(id);
                emptyIconView.setVisibility(VISIBLE);
            } else {
                emptyIconView.setVisibility(GONE);
            }
        }
    }

    /**
     * Null or empty text hides the text view.
     */
    public final void setEmptyText(String text) {
        if (emptyTextView != null) {
            if (!TextUtils.isEmpty(text)) {
                emptyTextView.setText(text);
                emptyTextView.setVisibility(VISIBLE);
            } else {
                emptyTextView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onRangeChanged(int title, int message) {
        // The prompt is shown only while attached to an activity; LoginDialogListener also
        // receives the message id.
        if (getActivity() != null) {
            UiHelper.showLoginPrompt(getActivity(), title, message, new LoginDialogListener(this, message));
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Grid rows pass the thumbnail format's column count and the screen width minus padding on
        // both sides, e.g. 1080 - 2 × 16 = 1048. All other rows, characters included, get half the
        // padding between items.
        if (row.isGrid()) {
            final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            return new GridSpacingItemDecoration(row.getThumbnailFormat().getCount(), width - padding * 2);
        }
        if (row.isCharacters()) {
            return new LinearSpacingItemDecoration(padding / 2);
        }
        return new LinearSpacingItemDecoration(padding / 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each theme and config value falls back to false, 0 or 0.0f when absent. Fields keep
        // these settings under their own names, e.g. showAssets holds the force-uppercase flag and
        // isLandscape the empty-controllers-header flag.
        titleBackgroundColor = theme.f(ThemeStyle::resolveContentHeaderBackgroundColor).j(0);
        homeRowColor = theme.f(ThemeStyle::resolveHomeRowTitleColor).j(0);
        showAssets = theme.f(ThemeStyle::isForceUppercaseRowTitles).j(false);
        showDetailsIcon = theme.f(ThemeStyle::isContentDetailsAsViewAllEnabled).j(false);
        showArrowBorder = theme.f(ThemeStyle::isContentDetailViewAllBorderEnabled).j(false);
        showPlaylistRows = theme.f(ThemeStyle::isGeneralShowDetails).j(false);
        showLinearChannel = theme.f(ThemeStyle::isSearchShowDetails).j(false);
        isLandscape = appConfig.f(AppConfig2::isEmptyControllersHeaderEnabled).j(false);
        titleTextColor = theme.f(ThemeStyle::resolveEmptyControllerIndicatorColor).j(0);
        final boolean showRowDivider = theme.f(ThemeStyle::isEpgRowDividerEnabled).j(false);
        imageBorderColor = theme.f(ThemeStyle::resolveShadowColor).j(0);
        imageBorderWidth = theme.f(ThemeStyle::getShadowOpacity).j(0.0f);
        imageCornerRadius = theme.f(ThemeStyle::getShadowRadius).j(0);
        videoDetailViewEnabled = appConfig.f(AppConfig2::isVideoDetailViewEnabled).j(false);
        // Without arguments, row stays null; onViewCreated then hides the title and loadPage hides
        // the view.
        if (getArguments() != null) {
            row = (Section) getArguments().getSerializable("param_row");
            titleEnabled = getArguments().getBoolean("param_isEnableTitle");
            rowIndex = getArguments().getInt("param_index");
        }
        rowViewModel = new UpdateTracker(row);
        EventBus.getDefault().register(rowViewModel);
        // The saved list position is read here so the first loaded page can announce it.
        pendingRowId = ListPositionState.getInstance().getRowIndex();
        pendingRowPosition = ListPositionState.getInstance().getRowItemIndex();
        pendingRowTag = ListPositionState.getInstance().getCurrentSectionName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_row_list, container, false);
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(rowViewModel);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoritesRefresh(FavoritesRefreshEvent event) {
        // This and the other @Subscribe handlers run only between onResume and onPause, the span
        // in which this fragment is on the bus.
        if (row.isFavorites()) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // rowViewModel.isActive is true while paused and false while resumed. This fragment itself
        // leaves the bus until onResume.
        rowViewModel.isActive = true;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaylistUpdated(PlaylistUpdatedEvent event) {
        // Only additions to playlists refresh a playlist row.
        if (row.isPlaylists() && event.change.added) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentsRefresh(RecentsRefreshEvent event) {
        if (row.isRecent()) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        rowViewModel.isActive = false;
        EventBus.getDefault().register(this);
        boolean needUpdate;
        // The checks short-circuit: once one is true, the later ones do not run on this resume, so
        // fullRefreshPending is cleared only when it is reached.
        needUpdate = rowViewModel.consumeFlag(UpdateTracker.favoritesUpdated, Section::isFavorites)
                || rowViewModel.consumeFlag(UpdateTracker.recentsUpdated, Section::isRecent)
                || rowViewModel.consumeFlag(UpdateTracker.playlistUpdated, Section::isPlaylists)
                || rowViewModel.fullRefreshPending.getAndSet(false);
        if (needUpdate) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRowsIndicesEvent(RowsIndicesEvent event) {
        // Re-reads the saved position and announces it again if it names this row.
        pendingRowId = ListPositionState.getInstance().getRowIndex();
        pendingRowPosition = ListPositionState.getInstance().getRowItemIndex();
        pendingRowTag = ListPositionState.getInstance().getCurrentSectionName();
        if (pendingRowId == rowIndex
                && pendingRowPosition >= 0
                && row.getSectionInfo().c().getName().equalsIgnoreCase(pendingRowTag)) {
            EventBus.getDefault().post(new RowIndexChangedEvent(pendingRowId, row.getSectionInfo().c().getName()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        emptyIconView = view.findViewById(R.id.emptyIconView);
        emptyTextView = view.findViewById(R.id.emptyTextView);
        emptyView = view.findViewById(R.id.emptyView);
        headerView = view.findViewById(R.id.layoutRowHeader);
        rowDividerView = view.findViewById(R.id.view_epg_row_divider);
        super.onViewCreated(view, savedInstanceState);
        ViewUtils2.setAllMargins(emptyIconView, padding);
        ViewUtils.applyTextStyle(emptyTextView, fontManager.getSecondaryStyle(), titleTextColor);
        // A missing row or a disabled title hides the title view and skips the row image.
        if (row == null || !titleEnabled) {
            View rowTitle = view.findViewById(R.id.row_title);
            if (rowTitle != null) {
                rowTitle.setVisibility(GONE);
            }
        } else {
            bindTitle(view);

            ImageView image = view.findViewById(R.id.view_row_image);
            RoundRectLayout imageLayout = view.findViewById(R.id.layout_row_image);
            String imageUrl = row.getImage().f(ImageSize::getUrl).j("");
            // Rows with no image URL hide the image frame.
            if (TextUtils.isEmpty(imageUrl)) {
                imageLayout.setVisibility(View.GONE);
            } else {
                // The frame height follows the primary text size, and its aspect ratio comes from
                // the image's width over its height, e.g. 160 by 90 gives about 1.78.
                int imageHeight = ViewUtils.getRowImageHeight(fontManager.getPrimaryStyle().size);
                int imageWidth = row.getImage().f(ImageSize::getWidth).j(imageHeight);
                int imageStampHeight = row.getImage().f(ImageSize::getHeight).j(imageHeight);
                imageLayout.setVisibility(VISIBLE);
                imageLayout.getLayoutParams().height = imageHeight;
                ViewUtils2.setMarginsRect(imageLayout, padding, 0, 0, 0);
                imageLayout.setAspectRatio((float) imageWidth / imageStampHeight);
                // The shadow uses imageBorderColor with imageBorderWidth as its alpha, and
                // imageCornerRadius.
                imageLayout.setShadow(ViewUtils.withAlpha(imageBorderColor, imageBorderWidth), imageCornerRadius);
                App.instance.component.getStorage().loadImage(imageUrl, image);
                image.setOnClickListener(new PlayClickListener(this));
            }
        }
        // The divider shows only for rows whose endpoint is "getvideosegments" and when the theme
        // enables EPG row dividers.
        this.rowDividerView.setVisibility(
                Objects.nonNull(this.row) && "getvideosegments".equalsIgnoreCase(this.row.getEndpoint())
                        && theme.f(ThemeStyle::isEpgRowDividerEnabled).j(false) ? VISIBLE : GONE);
    }

    @Override
    public void handleClick(View v, Visitable item) {
        // Video taps on any view but info record watch history before the base handling. Favorites
        // rows record the video id as a show; other rows record the video only when the detail
        // view is off or focus is on.
        if (item instanceof Video
                && v.getId() != com.starmedia.lava.R.id.info) {
            Video video = (Video) item;
            if (row.isFavorites()) {
                App.instance.component.localContent.addShowToRecentlyWatched(video.getId());
            } else if (!videoDetailViewEnabled || focusEnabled) {
                App.instance.component.localContent.addToRecentlyWatched(video);
            }
        }
        super.handleClick(v, item);
    }

    @Override
    public void showItemInfo(Visitable item) {
        final Fragment fragment;
        // Videos get a MediaItemFragment. Anything else is cast to ContentItem and passed to a
        // BaseItemFragment under "param_object". The fragment then goes to a transaction on the
        // child fragment manager for the layoutRow container.
        if (ContentType.VIDEO.matches(item)) {
            fragment = MediaItemFragment.newInstance((Video) item);
        } else {
            final ContentItem contentItem = (ContentItem) item;
            fragment = new BaseItemFragment();
            final Bundle bundle = new Bundle();
            bundle.putSerializable("param_object", contentItem);
            fragment.setArguments(bundle);
        }
        final FragmentManager fragmentManager = getChildFragmentManager();
        final i0 transaction = new e.o.b.a(fragmentManager);
        transaction.j(R.id.layoutRow, fragment, null);
        transaction.d(null);
        transaction.e();
    }

    @Override
    public void loadPage(int page) {
        // A row that is missing, or saved while no user is logged in, hides the fragment's view
        // and loads nothing.
        if (row == null) {
            View view = getView();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        } else if (row.isSaved() && !UserSessionHolder.isLoggedIn()) {
            View view = getView();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        DataHub.RequestParams queryBuilder = new DataHub.RequestParams();
        queryBuilder.setPage(page);

        final boolean playlists = row.isPlaylists();
        final boolean favorites = row.isFavorites();
        if (playlists || favorites) {
            queryBuilder.setAllowCache(false);
        }

        // A null component, content manager or data hub skips the load silently and leaves the
        // view as it is.
        ServiceLocator loadContent = App.instance.component;
        if (loadContent != null) {

            final LocalContentManager contentManager = loadContent.localContent;
            if (contentManager != null) {
                if (playlists) {
                    contentManager.loadPlaylists(row, queryBuilder, this::onRowsLoaded);
                } else if (favorites) {
                    contentManager.loadFavorites(row, queryBuilder, this::onRowsLoaded);
                } else {

                    final DataHub query = loadContent.dataHub;
                    if (query != null) {
                        query.load(this.row, queryBuilder, this::onRowsLoaded);
                    }
                }
            }
        }
    }

    @Override
    public void setupPresenter() {
        boolean search = this.isSearchRow(this.row);
        boolean forceUppercaseRowTitle = isAssetsRow(this.row);
        boolean showDetails = false;
        // showDetails is considered only when focus is off and either general details are on, or
        // the row is a search row with search details on. It is then true unless the row's
        // parameters give the parent type "linear_channel".
        if ((showPlaylistRows || showLinearChannel && search) && !focusEnabled) {
            showDetails =
                    !(Boolean) h.a.t.h(this.row)
                            .f(Section::getParameters)
                            .a(ParentTypePredicate.INSTANCE)
                            .f(ParentTypeExtractor.INSTANCE)
                            .f("linear_channel"::equals)
                            .j(false);
        }

        final Float aspectRatio = this.row.getScaleFactor();
        final boolean simple = videoDetailViewEnabled;
        final boolean collectionMode = hasHeader();
        final ItemConfig config = new ItemConfig(null);
        config.showDetails = showDetails;
        config.simple = simple;
        config.aspectRatio = aspectRatio;
        config.content = row;
        // Assets rows turn on both badge and progress, search rows turn on thumbnails, and
        // highlighted is always false here.
        config.showBadge = forceUppercaseRowTitle;
        config.collectionMode = collectionMode;
        config.showProgress = forceUppercaseRowTitle;
        config.showThumbnail = search;
        config.highlighted = false;
        adapter = ContentAdapter.create(this, config);
    }

    @Override
    public void initViews() {}

    /**
     * Opens the whole section of this row (its "view all" screen).
     */
    public abstract void showPagerSection();

    /**
     * Shows the row's empty state (its icon and text) instead of items.
     */
    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
    }
}
