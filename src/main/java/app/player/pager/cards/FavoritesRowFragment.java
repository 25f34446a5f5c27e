/*
 * Row fragment for cards that moves selection to a requested position, keeps the footer in step
 * with the selected card and turns a center long press or play/pause into routing or a favorite
 * toggle. Both onRowsLoaded and onScrollToRowItemEvent select a pending position in this row and
 * post FooterRefreshEvent; the shared scrolledToRow flag stops a later load from overriding a
 * selection the event already made. bindRows posts the selected card and the row's favorites flag
 * to the footer.
 */
package app.player.pager.cards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.api.request.DataResponse;
import app.config.AppConfig2;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.deeplink.Router;
import app.events.ScrollToRowItemEvent;
import app.event.footer.FooterRefreshEvent;
import app.events.FooterUpdateEvent;
import app.model.ContentType;
import app.model.ContentItem;
import app.model.InfoCard;
import app.model.Video;
import app.model.Visitable;
import app.player.pager.LoginDialogListener;
import app.player.pager.RowItemFragment;
import app.radio.PlaybackState;
import app.ui.browse.SelectableListAdapter;
import app.ui.helpers.ViewUtils2;

import h.a.t;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class FavoritesRowFragment extends RowItemFragment {
    /**
     * Lowest accepted pending position; set to 0 in the static block at the end of the class.
     */
    public static final int DEFAULT_ROW;

    /**
     * Read once in onCreate from AppConfig2::isFavoritesEnabled; only when true does a long press
     * on a video add or remove a favorite.
     */
    public boolean favoritesMode;

    /**
     * Set by onScrollToRowItemEvent; once true, onRowsLoaded leaves focus and selection alone.
     */
    public boolean scrolledToRow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.favoritesMode = (Boolean) this.config.f(AppConfig2::isFavoritesEnabled).j(Boolean.FALSE);
    }


    @Override
    public void onRowsLoaded(DataResponse<Visitable> response) {
        // True only when the pending request targets this row and its position is at least
        // DEFAULT_ROW; e.g. pendingRowId 3, rowIndex 3 and pendingRowPosition 5 select item 5
        // below. Both values are read before super.onRowsLoaded runs.
        boolean customRow = (this.pendingRowId == this.rowIndex && this.pendingRowPosition >= DEFAULT_ROW);

        int scrollToPos = this.pendingRowPosition;

        super.onRowsLoaded(response);

        EventBus.getDefault().post(new FooterRefreshEvent());

        // No work without a view or after an event has already scrolled this row.
        if (getView() != null && !scrolledToRow) {
            if (customRow) {
                handleFocusChange(true);
                selectItem(scrollToPos);
            } else {
                // Without a request for this row, the row's focus state follows whether its view
                // holds focus.
                handleFocusChange(getView().isFocused());
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollToRowItemEvent(ScrollToRowItemEvent event) {
        // Same rule as in onRowsLoaded, but the row and target position come from the event.
        if (event.row == this.rowIndex && this.pendingRowPosition >= DEFAULT_ROW) {
            EventBus.getDefault().post(new FooterRefreshEvent());
            handleFocusChange(true);
            selectItem(event.position);

            scrolledToRow = true;
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView listView) {
        super.setupRecyclerView(listView);
        // Only the start padding is replaced by the overscan inset; with clipToPadding off, cards
        // still draw inside that padding while scrolling.
        listView.setPadding(getResources().getDimensionPixelOffset(R.dimen.overscan_inset), listView.getPaddingTop(), listView.getPaddingRight(), listView.getPaddingBottom());
        listView.setClipToPadding(false);
    }

    @Override
    public void bindRows() {
        Timber.d("Update Parent Footer", new Object[0]);
        // Only a SelectableListAdapter is queried; a FooterUpdateEvent is posted only for a
        // non-null selected item, carrying whether this row is a favorites row.
        Object selected = t.h(this.adapter).a(CardInstanceFilter.INSTANCE).f(CardCaster.INSTANCE).f(SelectableListAdapter::getSelectedItem).a;
        if (selected != null) {
            ContentItem contentItem = (ContentItem) selected;
            EventBus.getDefault().post(new FooterUpdateEvent(contentItem, this.row.isFavorites()));
        }
    }

    @Override
    public void showEmptyView() {
        // unboxing fails fast when the row index is missing
        this.rowIndex.intValue();
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCenterLongPress(View itemView) {
        // Assumes the adapter is a SelectableListAdapter; with nothing selected the press is
        // consumed without action.
        ContentItem item = ((SelectableListAdapter)this.adapter).getSelectedItem();
        if (item == null) {
            return true;
        }

        t<ContentItem> content = App.instance.component.player().getCurrentItem();

        // A case-insensitive match of the row type against favorites; a null row or type gives
        // false.
        boolean favoriteSection = this.row != null && this.row.getType() != null && this.row.getType().equalsIgnoreCase("favorites");

        // An info card action is routed only when its action, URL and title are all non-null;
        // otherwise the player's current item is routed.
        if (RemoteConfigManager.containsVideo(content) && !favoriteSection) {
            if (item.getInlineTextObservable().e()) {
                InfoCard infoCard = (InfoCard)item.getInlineTextObservable().c();

                if (infoCard.getAction() != null && infoCard.getAction().getUrl() != null && infoCard.getAction().getTitle() != null) {
                    Router.routeString(infoCard.getAction().getUrl());
                    return true;
                }
            }

            if (content.e()) {
                Router.routeObject(content.c());
            }
        } else if (ContentType.VIDEO.matches(item)) {
            Video video = (Video)item;

            if (this.favoritesMode) {
                // An empty auth token means a guest, who gets the login prompt instead of a
                // change.
                if (TextUtils.isEmpty(App.instance.getAuthToken())) {
                    ((FlurryTracker) App.instance.component.analytics()).logUserState(R.string.event_selected_add_favorite);

                    // cannot maintain favorites with guest user
                    if (getActivity() != null) {
                        UiHelper.showLoginPrompt(getActivity(), R.string.favorite_mark_description, R.string.event_favorite, new LoginDialogListener(this, R.string.event_favorite));
                    }

                    return true;
                }

                Timber.d("position: %s", new Object[]{((SelectableListAdapter)this.adapter).getSelectedPosition()});

                if (video.isFavorite()) {
                    ((FlurryTracker) App.instance.component.analytics()).logUserState(R.string.event_selected_remove_favorite);
                    // Removal is keyed by getPrimaryOrId, while adding passes the whole video.
                    App.instance.component.favorites.deleteFavorite(video.getPrimaryOrId());
                } else {
                    ((FlurryTracker) App.instance.component.analytics()).logUserState(R.string.event_selected_add_favorite);
                    App.instance.component.favorites.addFavorite(video);
                }

                // Only the selected card is rebound, so its favorite state redraws without
                // refreshing the row.
                adapter.notifyItemChanged(((SelectableListAdapter)adapter).getSelectedPosition());
            }
        } else {
            // Any other item opens nowplaying while a track is current, otherwise profile.
            Router.routeNav(PlaybackState.getCurrentTrack() == null ? "profile" : "nowplaying");
        }

        // Every path reports the press as handled.
        return true;
    }

    @Override
    public boolean onPlayPause(View itemView) {
        // Play/pause runs exactly the long-press logic.
        onCenterLongPress(itemView);
        return true;
    }

    @Override
    public int getSpacing() {
        // Spacing is this.padding or 0, chosen by getSectionInfo().e().
        return this.row.getSectionInfo().e() ? this.padding : 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int padding = getResources().getDimensionPixelOffset(R.dimen.overscan_inset);
        // The header's start margin uses the same overscan inset as the list's start padding, so
        // both line up.
        ViewUtils2.setStartMargin(this.headerView, padding);

        // The list itself takes no focus, leaving focus to its cards.
        this.recyclerView.setFocusable(false);
    }

    static {
        DEFAULT_ROW = 0;
    }
}
