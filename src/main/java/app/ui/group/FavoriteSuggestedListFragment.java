/*
 * Adds the favorites toggle and footer text to the list that also shows suggestions. After shows
 * or assets load, it posts a FooterRefreshEvent and re-applies the root view's focus state. The
 * root view's focus changes reach handleFocusChange through FocusChangeListener. bindRows hands
 * the selected item to SuggestedTitleConsumer for the footer. A center long-press or play/pause on
 * a VIDEO item adds or removes a favorite when both the flag and an auth token allow it, and any
 * other item routes to the profile screen.
 */
package app.ui.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.api.request.ApiResponse;
import app.cache.PlaylistResponse;
import app.cache.SuggestedPagedResponse;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.deeplink.Router;
import app.event.footer.FooterRefreshEvent;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Video;
import app.ui.browse.SelectableListAdapter;

import h.a.t;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public class FavoriteSuggestedListFragment extends SuggestedListFragment {
    /**
     * Read by SuggestedTitleConsumer to decide whether episodes get a season/episode prefix such
     * as "S1E3 - ".
     */
    public boolean showFavorites;
    /**
     * Gates the favorite toggle; when false, a long-press on a video does nothing.
     */
    public boolean favoritesEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags come from the theme and config objects at creation time and are never updated
        // afterwards.
        showFavorites = theme.f(ThemeStyle::isShowSeasonEpisodeNum).j(false);
        favoritesEnabled = config.f(AppConfig2::isFavoritesEnabled)
                .j(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The RecyclerView does not take focus itself; the root view's focus changes are followed
        // through the listener below.
        recyclerView.setFocusable(false);
        // Each focus gain or loss of the root view is passed on to handleFocusChange.
        view.setOnFocusChangeListener(new FocusChangeListener(this));
    }

    @Override
    public void onShowsLoaded(ApiResponse<PlaylistResponse> response) {
        super.onShowsLoaded(response);

        // The footer is refreshed after super has processed the new page.
        EventBus.getDefault()
                .post(new FooterRefreshEvent());

        // Skipped when the view is not present; otherwise the current focus state is re-applied to
        // the fresh rows.
        if (getView() != null) {
            handleFocusChange(getView().isFocused());
        }
    }

    @Override
    public void onAssetsLoaded(ApiResponse<SuggestedPagedResponse> response) {
        super.onAssetsLoaded(response);

        // Because SuggestedListFragment.onAssetsLoaded runs first through super, the suggested row
        // is filled before this event goes out.
        EventBus.getDefault()
                .post(new FooterRefreshEvent());

        // The same null-view guard applies as for shows.
        if (getView() != null) {
            handleFocusChange(getView().isFocused());
        }
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);

        // The left padding becomes the overscan inset while the other three sides keep their
        // values, and clipping is turned off so cells can draw into it.
        recyclerView.setPadding(getResources().getDimensionPixelOffset(R.dimen.overscan_inset),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                recyclerView.getPaddingBottom());
        recyclerView.setClipToPadding(false);
    }

    @Override
    public void bindRows() {
        Timber.tag("Key")
                .d("updateParentFooter %s", adapter != null);

        if (adapter != null) {
            // Nothing is posted without an adapter or when selected.a is null; otherwise
            // SuggestedTitleConsumer posts the footer text.
            t selected = t.h(((SelectableListAdapter) adapter).getSelectedItem());
            SuggestedTitleConsumer consumer = new SuggestedTitleConsumer(this);
            Object item = selected.a;
            if (item != null) {
                consumer.accept(item);
            }
        }
    }

    @Override
    public boolean onCenterLongPress(View view) {
        ContentItem item = ((SelectableListAdapter) adapter).getSelectedItem();

        // Only items matching VIDEO can be toggled; all others route to "profile".
        if (ContentType.VIDEO.matches(item)) {
            Video localItem = (Video) item;
            if (!favoritesEnabled) {
                // add to library not enabled
            } else if (TextUtils.isEmpty(App.instance.getAuthToken())) {
                ((FlurryTracker) App.instance.component.getAnalytics())
                        .logUserState(R.string.event_selected_add_favorite);
                // The user is not signed in: the attempt is logged, and the two string ids are
                // passed to onRangeChanged in place of a favorite change.
                onRangeChanged(R.string.favorite_mark_description, R.string.event_favorite);
            } else {
                // The position is boxed into an array for the varargs log call.
                Object[] position = {((SelectableListAdapter) adapter).getSelectedPosition()};
                Timber.d("position: %s", position);

                // Already a favorite means it is deleted by getPrimaryOrId; otherwise the Video is
                // added.
                if (localItem.isFavorite()) {
                    ((FlurryTracker) App.instance.component.getAnalytics())
                            .logUserState(R.string.event_selected_remove_favorite);
                    App.instance.component.dataManager.deleteFavorite(localItem.getPrimaryOrId());
                } else {
                    ((FlurryTracker) App.instance.component.getAnalytics())
                            .logUserState(R.string.event_selected_add_favorite);
                    App.instance.component.dataManager.addFavorite(localItem);
                }

                // Redraws the selected cell so its new favorite state shows.
                adapter.notifyItemChanged(((SelectableListAdapter) adapter).getSelectedPosition());
            }
        } else {
            Router.routeNav("profile");
        }

        // The key event is always consumed.
        return true;
    }

    @Override
    public boolean onPlayPause(View view) {
        // Play/pause reuses the long-press toggle.
        onCenterLongPress(view);
        return true;
    }
}
