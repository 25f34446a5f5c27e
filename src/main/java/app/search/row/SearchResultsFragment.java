/*
 * Search row for shows and videos, excluding episodes. It reads the video-detail and favorites
 * flags from app config to pick an adapter layout. loadPage builds and enqueues the search request
 * itself, and the response reaches onResults through a ModelCallback. A center long press or
 * play/pause toggles a selected video's favorite status, or shows a login prompt when there is no
 * auth token.
 */
package app.search.row;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core.analytics.AnalyticsTracker;
import app.api.request.AdTracker;
import app.api.request.ContentApi;
import app.api.request.DataCallback;
import app.api.request.call.RequestBuilder;
import app.api.request.call.ModelCallback;
import app.config.AppConfig2;
import app.config.UiHelper;
import app.ui.helpers.FavoriteHelper;
import app.model.ContentItem;
import app.model.Video;
import app.model.Visitable;
import app.ui.browse.ContentAdapter;
import app.ui.browse.ItemConfig;
import app.ui.browse.SelectableListAdapter;
import app.player.pager.MediaItemFragment;

import timber.log.Timber;

public class SearchResultsFragment extends BaseSearchRowFragment {

    public boolean videoDetailEnabled;
    public boolean favoritesEnabled;

    @Override
    public void onRangeChanged(int titleResId, int eventId) {
        // Same as the base prompt, but the button handler is FavoriteLoginClickListener.
        UiHelper.showLoginPrompt(getActivity(), titleResId, eventId,
                new FavoriteLoginClickListener(this, eventId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate has parsed the arguments. The Boolean casts need the config
        // chain to yield Boolean values.
        videoDetailEnabled = (Boolean) appConfig
                .f(AppConfig2::isVideoDetailViewEnabled)
                .j(Boolean.FALSE);
        favoritesEnabled = (Boolean) appConfig
                .f(AppConfig2::isFavoritesEnabled)
                .j(Boolean.FALSE);
    }

    @Override
    public void showItemInfo(Visitable item) {
        // open the selected video in the row container
        androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
        // The chosen item must be a Video because of the cast, or the cast throws.
        e.o.b.i0 transaction = new e.o.b.a(fm);
        transaction.j(R.id.layoutRow, MediaItemFragment.newInstance((Video) item), null);
        transaction.d(null);
        transaction.e();
    }

    @Override
    public void setupPresenter() {
        // TV or large layouts get detailed cells. Other layouts with the detail view enabled get
        // simple cells. All remaining cases use the superclass presenter. Content is null here,
        // not the base Section.
        if (tvLayout || largeLayout) {
            ItemConfig config = new ItemConfig(null);
            config.showDetails = true;
            config.simple = false;
            config.aspectRatio = null;
            config.content = null;
            config.showBadge = true;
            config.collectionMode = false;
            config.showProgress = false;
            config.showThumbnail = true;
            config.highlighted = false;
            adapter = ContentAdapter.create(this, config);
        } else {
            if (videoDetailEnabled) {
                ItemConfig config = new ItemConfig(null);
                config.showDetails = false;
                // Always true here, because this branch only runs when videoDetailEnabled is set.
                config.simple = videoDetailEnabled;
                config.aspectRatio = null;
                config.content = null;
                config.showBadge = true;
                config.collectionMode = false;
                config.showProgress = false;
                config.showThumbnail = true;
                config.highlighted = false;
                adapter = ContentAdapter.create(this, config);
            } else {
                super.setupPresenter();
            }
        }
    }

    @Override
    public boolean onAudioTrack(View view) {
        // Returning false leaves the audio-track key unhandled by this row.
        return false;
    }

    @Override
    public boolean onCaptions(View view) {
        return false;
    }

    @Override
    public boolean onCenterLongPress(View view) {
        // The adapter must be a SelectableListAdapter for the casts to hold.
        if (favoritesEnabled) {
            ContentItem selected =
                    ((SelectableListAdapter) adapter).getSelectedItem();
            // A selected item that is not a Video, or no selection at all, returns false even when
            // favorites are enabled, so the key falls through.
            if (selected instanceof Video) {
                Video video = (Video) selected;

                // check to see if the user has login
                if (TextUtils.isEmpty(App.instance.getAuthToken())) {
                    ((AnalyticsTracker) App.instance.component.getAnalytics())
                            .logEvent(R.string.event_selected_add_favorite);
                    // Shown when the auth token is null or empty. The favorite is not changed.
                    UiHelper.showLoginPrompt(getActivity(), R.string.favorite_mark_description,
                            R.string.event_favorite,
                            new FavoriteLoginClickListener(this, R.string.event_favorite));
                } else {
                    // if the item is a favorite, then we can assume that we should remove
                    // it from our list, otherwise add it
                    Object[] arr = {((SelectableListAdapter) adapter).getSelectedPosition()};
                    Timber.d("position: %s", arr);
                    // An existing favorite is removed by its primary id, and anything else is
                    // added.
                    if (video.isFavorite()) {
                        ((AnalyticsTracker) App.instance.component.getAnalytics())
                                .logEvent(R.string.event_selected_remove_favorite);
                        App.instance.component
                                .localContent
                                .deleteFavorite(video.getPrimaryOrId());
                    } else {
                        ((AnalyticsTracker) App.instance.component.getAnalytics())
                                .logEvent(R.string.event_selected_add_favorite);
                        App.instance.component
                                .localContent
                                .addFavorite(video);
                        // The adding hint is shown at most until it is marked as shown, right
                        // after the dialog appears.
                        if (FavoriteHelper.shouldShowAddingHint()) {
                            UiHelper.showAlertDialog(getActivity(),
                                    R.string.favorite_adding_title, R.string.favorite_adding_description);
                            FavoriteHelper.markAddingHintShown();
                        }
                    }
                    // refresh only the selected cell
                    RecyclerView.Adapter adapter = this.adapter;
                    // Only the selected position is redrawn, so the rest of the row keeps its
                    // state.
                    adapter.notifyItemChanged(((SelectableListAdapter) adapter).getSelectedPosition());
                }
                // Returns true after either the login prompt or the toggle.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onPlayPause(View view) {
        // Play/pause acts exactly like a center long press.
        return onCenterLongPress(view);
    }

    @Override
    public void loadPage(int pageNumber) {
        // Without a discovery service no request is sent.
        AdTracker discovery = App.instance.component.discovery;
        if (discovery != null) {
            String query = key;
            DataCallback callback = this::onResults;
            ContentApi api = (ContentApi) discovery;
            // The row key is the query, searching the "non_episode" type over "show,video". The
            // row's own videoType is not used here.
            RequestBuilder request = api.buildRequest(query, "non_episode", "show,video", 0, "search");
            // The filter value is the four-letter string "null", not a Java null.
            request.params.put("filter", "null");
            ModelCallback wrapper = new ModelCallback<>(callback);
            // The request is prepared under the "search" name and only then enqueued, with the
            // wrapped callback.
            api.prepareRequest("search", request);
            api.client.enqueue(request, wrapper);
        }
    }

    /**
     * A results row with the title, the search key and the video type ("episode", "non_episode",
     * "linear") it searches.
     */
    public static SearchResultsFragment newInstance(String title, String key, String videoType) {
        SearchResultsFragment fragment = new SearchResultsFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        args.putString(PARAM_KEY, key);
        args.putString(PARAM_VIDEO_TYPE, videoType);
        fragment.setArguments(args);
        return fragment;
    }
}
