/*
 * Grid fragment for one group inside a parent item, which may be a show, a collection or a
 * playlist. onAttach takes the parent item from an enclosing ShowDetailFragment. onCreate derives
 * the parent id, group type and filter from it. loadPage requests a page by type, and each
 * response is fed to populateList, which fills the adapter or hides the view. Clicks open items,
 * remove videos from a playlist or show item info in a child container. The fragment is on the
 * EventBus only while resumed and refreshes when a playlist update arrives.
 */
package app.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import e.o.b.i0;
import androidx.fragment.app.FragmentManager;

import app.api.request.call.RequestBuilder;
import app.api.request.call.TypedCallback;
import app.api.request.ApiResponse;
import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.assets.detail.AssetsCallback;
import app.cache.PagedResponse;
import app.cache.PlaylistResponse;
import app.cache.SuggestedPagedResponse;
import app.config.RequestParams;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.events.PlaylistUpdatedEvent;
import app.model.CatalogItem;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.ShowGroup;
import app.model.Video;
import app.model.Visitable;
import app.player.pager.MediaItemFragment;
import app.section.BaseSectionFragment;
import app.show.detail.ShowDetailFragment;
import app.ui.browse.ContentAdapter;
import app.ui.browse.ItemConfig;
import app.ui.helpers.FontManager;
import app.access.AccessHandler;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

/**
 * Shows the items of a group in a grid.
 */
public class GroupListFragment extends BaseSectionFragment {

    /**
     * Replaced by the parent item's category in onCreate when a parent exists.
     */
    public String filterName = "All";
    public ShowGroup group = null;
    public ContentItem parentItem;
    /**
     * Falls back to SHOW in onCreate when there is no parent type. If there are no arguments it
     * stays null, and loadPage then sends no request.
     */
    public ContentType groupType;
    public boolean showsEnabled;
    public String parentId;
    public int altBackgroundColor;
    public int backgroundColor;
    public boolean useUpperCase;

    // @formatter:off
    public final void populateList(List<? extends Visitable> list, int count) {
        clearRows();
        // An empty page hides the whole fragment view rather than showing an empty grid.
        if (list.size() > 0) {
            View view = getView();
            if (view != null) view.setVisibility(View.VISIBLE);
            if (groupType == ContentType.SHOW) {
                // Shows keep only the elements that pass VideoItemPredicate, cast them to Video
                // and add each through AddToListConsumer.
                f.s.a.a.i_2.k0(list)
                    .b(VideoItemPredicate.instance)
                    .E(VideoMapper.INSTANCE)
                    .a(new AddToListConsumer(adapter));
            }
            else if (groupType == ContentType.PLAYLIST) {
                // Each playlist element goes through EnableItemConsumer before the whole list is
                // added.
                f.s.a.a.i_2.k0(list).a(EnableItemConsumer.instance);
                adapter.items.addAll(list);
            }
            else adapter.items.addAll(list);
            // The footer stays while the adapter holds fewer items than the server's total. For
            // example, 20 of 45 shows it, and 45 of 45 hides it.
            adapter.hasFooter = adapter.countItems() < count;
            adapter.listener = this;
            adapter.notifyDataSetChanged();
            // On a TV the loaded group takes the focus, so the remote reaches its items.
            if (tvLayout && getView() != null) {
                getView().requestFocus();
            }
        }
        else {
            View view = getView();
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    /**
     * A DataRequestException from getData is only logged, and nothing is populated. On success, a
     * parent that implements AssetsCallback also receives the playlist object.
     */
    public void onShowsLoaded(ApiResponse<PlaylistResponse> response) {
        try {
            PlaylistResponse playlist = response.getData();
            populateList(playlist.getObjects(), playlist.getTotalResults());
            if (getParentFragment() != null && getParentFragment() instanceof AssetsCallback)
                ((AssetsCallback) getParentFragment()).onResult(playlist.getPlaylist());
        }
        catch (DataRequestException err) {
            Timber.d(err);
        }
    }

    public void onAssetsLoaded(ApiResponse<SuggestedPagedResponse> response) {
        try {
            PagedResponse listing = response.getData();
            populateList(listing.getObjects(), listing.getTotalResults());
        }
        catch (DataRequestException err) {
            Timber.d(err);
        }
    }

    @Override
    public void onRangeChanged(int itemCount, int position) {
        // The clicked position is captured in the login listener.
        UiHelper.showLoginPrompt(getActivity(), itemCount, position, new LoginClickListener(this, position));
    }

    @Override
    public void onItemClick(View view, ContentItem item) {
        Timber.d("OnClick");
        final int id = view.getId();
        // In a playlist group this button removes the video from the parent playlist. In other
        // groups it opens the item, after the restriction check.
        if (id == R.id.addToPlayListBtn) {
            if (groupType == ContentType.PLAYLIST) {
                // The cast assumes every item in a playlist group is a Video.
                Video video = (Video) item;
                Timber.d("Remove %s from playList", video.getName());
                //noinspection ConstantConditions
                ((ContentApi) App.instance.component.contentApi).deletePlaylist(
                    parentId, video.getPrimaryId(), video.getPrimaryOrId(), new PlaylistDeleteCallback(this));
            }
            else if (item != null && !AccessHandler.handleRestricted(requireContext(), item)) openItem(item);
        }
        else if (id == com.starmedia.lava.R.id.info) showItemInfo(item);
        else if (item != null && !AccessHandler.handleRestricted(requireContext(), item)) openItem(item);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before onCreate, so parentItem is ready when onCreate derives the id and type. If
        // the parent detail fragment has not yet read its arguments, it is made to read them
        // first.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ShowDetailFragment) {
            ShowDetailFragment detailFragment = (ShowDetailFragment) parentFragment;
            if (detailFragment.item == null) {
                detailFragment.readArguments();
            }
            parentItem = detailFragment.item;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showsEnabled = configManager.f(ThemeStyle::isAssetsShowDetails).j(false);
        configManager.f(ThemeStyle::isContentDetailsDisableSubtitle).j(false);
        configManager.f(ThemeStyle::isGeneralShowMinimalDetails).j(false);
        altBackgroundColor = configManager.f(ThemeStyle::resolveAssetsBackgroundColor).j(0);
        backgroundColor = configManager.f(ThemeStyle::resolveAssetsGroupBackgroundColor).j(0);
        useUpperCase = configManager.f(ThemeStyle::isForceUppercaseRowTitles).j(false);
        // Without arguments, group and the parent-derived fields are left unset.
        if (getArguments() == null) return;

        group = (ShowGroup) getArguments().getSerializable("param_group");
        if (parentItem != null) {
            parentId = parentItem.getId();
            groupType = parentItem.getContentType();
            filterName = parentItem.getCategory();
        }

        if (groupType == null) groupType = ContentType.SHOW;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle iState) {
        return inf.inflate(R.layout.fragment_group_list, parent, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registering in onResume and unregistering in onPause keeps the pair balanced, so
        // playlist events arrive only while the fragment is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatedPlaylist(PlaylistUpdatedEvent event) {
        Timber.d("onUpdatedPlaylist");
        // Any playlist update reloads this group.
        refresh();
    }

    /**
     * Left empty, because rows come only from populateList.
     */
    @Override
    public void bindRows() {
    }

    @Override
    public void setupPresenter() {
        // A custom item config is used only when details or labels are shown. Otherwise the base
        // presenter applies.
        if (showsEnabled || showLabels) {
            ItemConfig config = new ItemConfig(null);
            config.showDetails = showsEnabled;
            config.simple = false;
            config.aspectRatio = null;
            config.content = null;
            config.showBadge = true;
            config.collectionMode = false;
            config.showProgress = true;
            config.showThumbnail = false;
            config.highlighted = false;
            adapter = ContentAdapter.create(this, config);
        }
        else super.setupPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a TV the group takes the remote's keys as a whole, as a section's TV rows do; its
        // list takes no focus.
        if (tvLayout) {
            ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }

        TextView titleView = view.findViewById(R.id.row_title);
        if (titleView != null) {
            String title = group != null ? group.getGroupTitle() : "";
            // A missing group or an empty title hides the title view.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            }
            else {
                FontManager fontManager = App.instance.component.getFontManager();
                FontManager.TextStyle style = fontManager.getNavTitleStyle();

                if (title != null && useUpperCase) title = title.toUpperCase();
                titleView.setText(title);
                titleView.setTypeface(style.typeface);
                titleView.setTextSize(style.size);
                titleView.setTextColor(textColor);

                // A zero padding becomes 1 before halving, and 1 / 2 = 0 gives all-zero padding.
                // For example, padding 16 halves to 8, giving left 32, top 12, right 8 and bottom
                // 0.
                int padding = this.padding != 0 ? this.padding : 1;
                padding /= 2;
                titleView.setPadding(padding * 4, (int) (padding * 1.5), padding, 0);
                RemoteConfigManager.applyToView(titleView);
            }
        }

        // Shows and playlists use the group background. Collections and any other type use the
        // alternate color.
        if (groupType == ContentType.SHOW || groupType == ContentType.PLAYLIST) {
            view.setBackgroundColor(backgroundColor);
        }
        else view.setBackgroundColor(altBackgroundColor);
    }

    @Override
    public boolean isGridEnabled() {
        return true;
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public void showItemInfo(Visitable item) {
        Fragment fragment;
        // Playlist items also carry the parent playlist id to the info fragment. Other items go
        // through newInstance with the video alone.
        if (groupType == ContentType.PLAYLIST) {
            Video video = (Video) item;
            fragment = new MediaItemFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("param_object", video);
            bundle.putString("param_parent_id", parentId);
            fragment.setArguments(bundle);
        }
        else fragment = MediaItemFragment.newInstance((Video) item);
        // The transaction is built on the child fragment manager with the layoutListContainer id,
        // so the info screen lives inside this fragment.
        FragmentManager childFragmentManager = getChildFragmentManager();
        i0 transaction = new e.o.b.a(childFragmentManager);
        transaction.j(R.id.layoutListContainer, fragment, null);
        transaction.d(null);
        transaction.e();
    }

    @Override
    public void openItem(ContentItem item) {
        Timber.d("openObject");
        Timber.d("add to recently watched");
        // Only a CatalogItem parent is added to recently watched. The item itself is handed to the
        // base openItem.
        if (parentItem instanceof CatalogItem) {
            Timber.d("added to recently watched: %s", parentItem);
            App.instance.component.recentlyWatched.addToRecentlyWatched((CatalogItem) parentItem);
        }
        super.openItem(item);
    }

    @Override
    public void loadPage(int page) {
        // The page number is sent as the start value unchanged.
        int startIndex = page;
        ContentApi contentApi = App.instance.component.contentApi;
        // No request is made when the API component is missing or the group type is unset.
        if (contentApi == null || groupType == null) return;

        switch (groupType) {
            // Shows and collections share onAssetsLoaded. Playlists build their request by hand
            // and parse a PlaylistResponse, so onShowsLoaded can also pass the playlist to the
            // parent.
            case SHOW: {
                ((ContentApi) contentApi).requestShowItems(
                    parentId, "show", group, startIndex, filterName, 0, this::onAssetsLoaded);
                break;
            }
            case COLLECTION: {
                ((ContentApi) contentApi).requestCollectionItems(
                    parentId, "collection", group, startIndex, filterName, 0, this::onAssetsLoaded);
                break;
            }
            case PLAYLIST: {
                ContentApi client = (ContentApi) contentApi;
                RequestParams endpoint = client.endpoints.getEndpoint("assets_playlist");
                RequestBuilder request = client.requestFactory.newRequest(endpoint);
                request.params.put("parent_id", String.valueOf(parentId));
                request.params.put("parent_type", "playlist");
                request.params.put("start", String.valueOf(startIndex));
                client.applyGroup(group, request);
                TypedCallback<PlaylistResponse> callback =
                    new TypedCallback<>(PlaylistResponse.class, this::onShowsLoaded);
                // Caching is applied after the params and group are set, just before the request
                // executes.
                client.applyCaching("assets_playlist", request);
                client.requestFactory.execute(request, callback);
                break;
            }
        }
    }
}
