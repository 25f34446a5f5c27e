/*
 * Group list fragment with a second horizontal row of suggested items, inflated from its own
 * layout. onViewCreated builds the suggestions adapter, list and caption after super has set up
 * the main list. loadPage asks the content API for the assets of a show or a collection, capped by
 * the configured suggestion maximum, and defers other group types to the parent loader.
 * onAssetsLoaded lets super fill the main list first, then replaces the suggested row's contents.
 */
package app.ui.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.ApiResponse;
import app.api.request.ContentApi;
import app.cache.SuggestedPagedResponse;
import app.config.AppConfig2;
import app.core.RemoteConfigManager;
import app.model.ContentItem;
import app.model.ContentType;
import app.ui.browse.ContentAdapter;
import app.ui.browse.ItemConfig;
import app.ui.browse.ItemListAdapter;
import app.ui.helpers.FontManager;
import app.ui.widget.LinearSpacingItemDecoration;

import java.util.List;

import timber.log.Timber;

public class SuggestedListFragment extends GroupListFragment {
    /**
     * Adapter for the suggested row, kept apart from the main adapter; it is null until
     * onViewCreated runs.
     */
    public ItemListAdapter adapter2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must provide the main and suggested RecyclerViews and the suggested caption
        // that onViewCreated looks up.
        return inflater.inflate(R.layout.fragment_list_with_suggested, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Details show when either the showsEnabled flag or the theme's label flag is set.
        boolean showDetails = showsEnabled || showLabels;

        ItemConfig itemConfig = new ItemConfig(null);
        itemConfig.showDetails = showDetails;
        itemConfig.simple = false;
        itemConfig.aspectRatio = null;
        itemConfig.content = null;
        // Badges and progress are always on for suggested cells, and thumbnails and highlighting
        // are off.
        itemConfig.showBadge = true;
        itemConfig.collectionMode = false;
        itemConfig.showProgress = true;
        itemConfig.showThumbnail = false;
        itemConfig.highlighted = false;

        adapter2 = ContentAdapter.create(this, itemConfig);
        RecyclerView recyclerView = view.findViewById(R.id.suggestedRecyclerView);

        // The row is always horizontal and does not use the createLayoutManager hook.
        RecyclerView.LayoutManager layout = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // It uses the full edge margin as spacing, whereas the main list uses half.
        LinearSpacingItemDecoration decoration = new LinearSpacingItemDecoration(padding);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(adapter2);

        FontManager.TextStyle textStyle = App.instance.component.getFontManager().getNavTitleStyle();
        TextView captionView = view.findViewById(R.id.suggestedTitle);

        // Playlist groups get an empty caption.
        if (groupType == ContentType.PLAYLIST) {
            captionView.setText("");
        }

        if (captionView != null) {
            captionView.setTypeface(textStyle.typeface);
            captionView.setTextSize(textStyle.size);
            captionView.setTextColor(textStyle.color);
            // Horizontal padding is doubled: a margin of 10 gives 20 on the left and right and 10
            // on the top and bottom.
            captionView.setPadding(padding * 2, padding, padding * 2, padding);

            // Called after the local font, size, color and padding have been applied.
            RemoteConfigManager.applyToView(captionView);
        }
    }

    @Override
    public void loadPage(int page) {
        // The same cap is passed to both the show and the collection request.
        int suggestionMax = config.f(AppConfig2::getAssetsSuggestionMax).j(0);

        // With no API or no group type, nothing is requested, not even through super.
        if (App.instance.component.api != null && groupType != null) {
            // ordinal 1 loads the assets of a show, ordinal 5 those of a collection
            int ordinal = groupType.ordinal();
            // The branch depends on the enum's declaration order, so reordering ContentType
            // changes which request is made.
            if (ordinal == 1) {
                ((ContentApi) App.instance.component.api).getAssetsShow(parentId, "show", group, page, filterName, suggestionMax, this::onAssetsLoaded);
            } else if (ordinal == 5) {
                ((ContentApi) App.instance.component.api).getAssetsCollection(parentId, "collection", group, page, filterName, suggestionMax, this::onAssetsLoaded);
            } else {
                // Other group types use GroupListFragment's loader, whose results do not come
                // through this fragment's asset handler.
                super.loadPage(page);
            }
        }
    }

    @Override
    public void onAssetsLoaded(ApiResponse<SuggestedPagedResponse> response) {
        // super runs first, so the main list is updated before the suggestions are.
        super.onAssetsLoaded(response);

        try {
            // getData can throw DataRequestException; it is logged, and the suggested row keeps
            // its previous contents.
            List<ContentItem> suggested = response.getData().getSuggested();

            // An empty suggestion list leaves the earlier suggestions in place instead of clearing
            // them.
            if (suggested.size() > 0) {
                ItemListAdapter presenter2 = adapter2;

                presenter2.items.clear();
                presenter2.items.addAll(suggested);
                presenter2.notifyDataSetChanged();
            }
        } catch (DataRequestException e) {
            Timber.d(e);
        }
    }
}
