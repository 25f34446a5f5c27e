/*
 * Base fragment for a video detail screen. onCreate resolves the Video, from the field or else
 * from the arguments, and closes the screen when none is found. Each later callback then returns
 * early while video is null. onViewCreated binds the poster, the play button, the config-gated
 * favorite, playlist, download and share controls, the progress bar and an options list built from
 * the video's associations. onResume refreshes the favorite state and the watch progress. onResult
 * fills the poster and the count and description text with a visitor chosen by the item's kind.
 * Subclasses supply the options layout manager and may size the poster in bindShowLayout.
 */
package app.assets.detail.options;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.assets.detail.AssetsBaseFragment;
import app.assets.detail.AssetsCallback;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.AdsManager;
import app.deeplink.Router;
import app.image.ImageLoader;
import app.model.CollectionItem;
import app.model.ContentItem;
import app.model.ContentMetadata2;
import app.model.OriginCountry;
import app.model.Playlist;
import app.model.ShowItem;
import app.model.Video;
import app.model.WatchedPredicate;
import app.core.media.WatchProgressStore;
import app.ui.gesture.DownloadToggleBinder;
import app.ui.helpers.ItemVisitor;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.core2.AdConfig;
import app.access.AccessHandler;

import h.a.k0.d0;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public abstract class VideoInfoFragment extends AssetsBaseFragment implements AssetsCallback, OptionsAdapter.OptionListener {

    /**
     * Created once per fragment. onViewCreated replaces its items rather than the adapter.
     */
    public final OptionsAdapter optionsAdapter = new OptionsAdapter(this);
    public RecyclerView optionsView;
    public ProgressBar progressBar;
    public ImageLoader imageLoader = App.instance.component.getImageLoader();
    public boolean showLongTitle = false;
    /**
     * May be set before onCreate. onCreate reads the arguments only while it is still null.
     */
    public Video video;
    public int drawableStyle;
    public CheckBox faveCheckBox;
    public ImageView addToPlayListView;
    public CheckBox toonDownloadCheckBox;
    public ImageView shareView;
    public ImageView posterView;
    public ImageView playButton;

    // @formatter:off
    public void recordWatched() {
        App.instance.component.recentlyWatched.addToRecentlyWatched(video);
        if (!AccessHandler.handleRestricted(requireContext(), this.video)) Router.routeObject(this.video);
    }

    @Override
    public boolean isCastUnavailable() {
        // Reads the arguments directly instead of the field, so it gives an answer even before
        // onCreate has run.
        Video video = getVideoArgument();
        return video != null && video.isUsingShowcasePlayer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both theme values are read once per creation. drawableStyle feeds the progress drawable
        // in onViewCreated, and showLongTitle decides whether onResult adds the language.
        drawableStyle = configManager.f(ThemeStyle::resolveAppSecondaryColor).j(0);
        showLongTitle = configManager.f(ThemeStyle::isShowLanguage).j(false);

        if (video == null) video = getVideoArgument();
        if (video == null) {
            Timber.w("Video object is missing");
            // The screen is closed and onCreate returns early. Later callbacks that read video
            // return when it is null.
            closeScreen();
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate may have closed the screen with no video. In that case nothing here is bound.
        if (video == null) return;
        if (faveCheckBox != null) {
            faveCheckBox.setChecked(video.isFavorite());
        }
        // progressBar is found in onViewCreated, which runs before onResume, so the bar is already
        // bound here.
        WatchProgressStore.record(video);
        boolean watched = video.getWatchedObservable().f(WatchedPredicate::isWatched).j(false);
        // The long values are narrowed to int seconds.
        int duration = (int) video.getDuration();
        int lastWatched = (int) video.getLastWatchedSeconds();
        // A zero duration gives a max of 100, so the bar never has a zero range. A watched video
        // shows a full bar, and any other shows its last position. For example, duration 1200 and
        // last watched 300 fill a quarter. Watched fills 1200 of 1200.
        progressBar.setMax(duration == 0 ? 100 : duration);
        progressBar.setProgress(watched ? progressBar.getMax() : lastWatched);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (video == null) return;

        posterView = view.findViewById(R.id.imViewShow);
        posterView.setOnClickListener(new ActionClickListener(this));
        ViewUtils2.applyRipple(posterView);
        // Subclass hook, called only after posterView has been found so it can resize it.
        bindShowLayout(view);

        playButton = view.findViewById(R.id.play);
        playButton.setImageResource(R.drawable.button_play);
        AdsManager.bindPlayButton(video, playButton, true, true);
        playButton.setOnClickListener(new PlayClickListener(this));
        playButton.setOnLongClickListener(new OptionLongClickLogger(this));
        ViewUtils2.applyRipple(playButton);

        bindTitle(view, video.getName());

        faveCheckBox = view.findViewById(R.id.checkFaveBtn);
        addToPlayListView = view.findViewById(R.id.addToPlayListBtn);
        toonDownloadCheckBox = view.findViewById(R.id.toonDownloadBtn);
        shareView = view.findViewById(R.id.shareBtn);

        // Each optional control is checked for null, because a subclass layout may leave it out.
        if (faveCheckBox != null) {
            boolean favesEnabled = appConfig.f(AppConfig2::isFavoritesEnabled)
                .j(false);
            if (!favesEnabled) {
                faveCheckBox.setVisibility(View.GONE);
            }
            else {
                faveCheckBox.setChecked(video.isFavorite());
                faveCheckBox.setOnCheckedChangeListener(new FavoriteCheckListener(this));
                ViewUtils2.applyRipple(faveCheckBox);
            }
        }

        new DownloadToggleBinder().bind(getContext(), video, toonDownloadCheckBox);

        if (addToPlayListView != null) {
            boolean playListEnabled = appConfig.f(AppConfig2::isPlaylistsEnabled)
                .j(false);
            if (!playListEnabled) {
                addToPlayListView.setVisibility(View.GONE);
            }
            else {
                boolean added = video.isAddedToPlaylist();
                addToPlayListView.setImageResource(added ? R.drawable.button_unlist : R.drawable.button_list);
                addToPlayListView.setOnClickListener(new PlaylistToggleListener(this));
                ViewUtils2.applyRipple(addToPlayListView);
            }
        }

        boolean shareEnabled = appConfig.f(AppConfig2::isContentSharingEnabled)
            .j(false);
        // The share button is shown only when sharing is enabled in the config and the item is
        // video content. Otherwise it is hidden.
        if (shareEnabled && video.isVideoContent()) {
            if (shareView != null) {
                shareView.setVisibility(View.VISIBLE);
            }
            ViewUtils2.applyRipple(shareView);
            if (shareView != null) {
                shareView.setOnClickListener(new ShareClickListener(this));
            }
        }
        else {
            if (shareView != null) {
                shareView.setVisibility(View.GONE);
            }
        }

        // Passes the screen's own video through the same path used for loaded results, filling the
        // poster and text before the list is set up.
        onResult(video);

        progressBar = view.findViewById(R.id.progressBar);
        // Combines the divider color with the secondary color that onCreate read.
        progressBar.setProgressDrawable(UiHelper.createProgressDrawable(dividerColor, drawableStyle));

        optionsView = view.findViewById(R.id.optionsView);
        optionsView.setLayoutManager(createLayoutManager());
        optionsView.setAdapter(optionsAdapter);

        // Only the top is padded, by half the base padding size.
        optionsView.setPadding(0, paddingSize / 2, 0, 0);

        List<OptionItem> items = (List<OptionItem>) f.s.a.a.i_2.k0(video.getAssociations())
            .E(new OptionItemMapper(this))
            .f(d0.c());
        // The play entry is added at the front only when there is at least one association. For
        // example, two associations give three rows, with play first. With none, the whole list is
        // hidden.
        if (!items.isEmpty()) {
            items.add(0, new OptionItem(getString(R.string.option_title, getString(R.string.play)),
                app.deeplink.Router.buildLocalUri("commitplay")));
            optionsView.setVisibility(View.VISIBLE);
        }
        else optionsView.setVisibility(View.GONE);
        // Clearing before adding means a second view creation replaces the rows rather than
        // doubling them.
        optionsAdapter.items.clear();
        optionsAdapter.items.addAll(items);
        optionsAdapter.notifyDataSetChanged();

        ViewUtils2.setAllMargins(view.findViewById(R.id.buttonsLayout), paddingSize);
    }
    // @formatter:on

    @Override
    public void onResult(ContentItem item) {
        // The poster is stretched to the view's bounds, and the view adjusts its bounds to the
        // image.
        posterView.setScaleType(ImageView.ScaleType.FIT_XY);
        posterView.setAdjustViewBounds(true);
        String url = getPosterUrl();
        imageLoader.loadPlaceholder(url, posterView, R.drawable.featured_placeholder);
        // The string fields gather optional " / " parts that updateCount joins after the count
        // label. Only visitSetting fills them, and it does so before calling updateCount. For
        // folders and files they stay empty, so only the label shows.
        item.accept(new ItemVisitor() {

            public String countLabel = "";
            public String countriesText = "";
            public String subtitleText = "";
            public String titleText = "";
            public String languageText = "";

            @Override
            public void visitFolder(Playlist playlist) {
                updateCount(playlist.getChildCount(), R.string.item, R.string.items);
                updateDescription(ViewUtils.formatDuration((int) playlist.getTotalDuration()));
            }

            @Override
            public void visitFile(CollectionItem visitable2) {
                updateCount(visitable2.getChildCount(), R.string.item, R.string.items);
                updateDescription(visitable2.getDescription());
            }

            @Override
            public void visitSetting(ShowItem visitable2) {
                List<OriginCountry> countries = visitable2.getOriginCountries();
                if (countries != null && !countries.isEmpty()) {
                    // Each part starts with " / " and is cut to 30 characters by
                    // AdConfig.truncate.
                    countriesText = new StringBuilder(" / ").append(AdConfig.truncate(UiHelper.joinNames(countries), 30)).toString();
                }
                if (visitable2.getActors() != null && visitable2.getActors().length() > 0) {
                    subtitleText = new StringBuilder(" / ").append(AdConfig.truncate(visitable2.getActors(), 30)).toString();
                }
                // The MPAA rating wins. The TV rating is used only when the MPAA rating is null or
                // empty.
                if (visitable2.getMpaaRating() != null && visitable2.getMpaaRating().length() > 0) {
                    titleText = new StringBuilder(" / ").append(AdConfig.truncate(visitable2.getMpaaRating(), 30)).toString();
                }
                else if (visitable2.getTvRating() != null && visitable2.getTvRating().length() > 0) {
                    titleText = new StringBuilder(" / ").append(AdConfig.truncate(visitable2.getTvRating(), 30)).toString();
                }
                // The language part is added only when the theme turns on the long title.
                if (showLongTitle) {
                    ContentMetadata2 metadata2 = visitable2.getMeta();
                    if (metadata2 != null) {
                        if (metadata2.getLanguage() != null && metadata2.getLanguage().length() > 0) {
                            languageText = new StringBuilder(" / ").append(metadata2.getLanguage()).toString();
                        }
                    }
                }
                updateCount(visitable2.getChildCount(), R.string.episode, R.string.episodes);
                updateDescription(visitable2.getDescription());
            }

            @Override
            public void visitItem(Video videoItem) {
                // A single video has no count, so its info line comes from UiHelper instead.
                totalResultView.setText(UiHelper.buildInfoLine(videoItem, showLongTitle));
                updateDescription(videoItem.getDescription());
            }

            public final void updateDescription(String description) {
                // The description is cut to 255 characters before display.
                description = AdConfig.truncate(description, 255);

                // On a TV, credits for this screen's video, not the visited item's, follow the
                // description after a blank line. With an empty description the credits stand
                // alone, but only while the fragment has a context.
                boolean isTv = App.instance.component.getDeviceInfo().isTv();
                if (isTv) {
                    String creditsStr = UiHelper.buildCreditsText(getContext(), video.getMeta());
                    if (description.length() > 0) {
                        descriptionView.setText(description + "\n\n" + creditsStr);
                    }
                    else if (getContext() != null) {
                        descriptionView.setText(creditsStr);
                    }
                }
                else {
                    descriptionView.setText(description);
                }
            }

            public final void updateCount(int childCount, int single, int multiple) {
                // The singular string is used only for exactly 1, so 0 takes the plural. The count
                // number itself is not part of the format, only the label and the parts.
                countLabel = (childCount == 1) ? getString(single) : getString(multiple);
                totalResultView.setText(String.format(Locale.getDefault(), "%s%s%s%s%s", countLabel, countriesText, subtitleText, titleText, languageText));
            }
        });
    }

    /**
     * The widescreen thumbnail is preferred whenever it is non-empty. Otherwise the plain
     * thumbnail is used.
     */
    public String getPosterUrl() {
        String url = video.getThumbnailUrl();
        if (!TextUtils.isEmpty(video.getWidescreenThumbnailUrl())) {
            url = video.getWidescreenThumbnailUrl();
        }
        return url;
    }

    /**
     * Reads the Video from the fragment arguments through EpisodeBundleExtractor and ValueCaster.
     * onCreate treats a null result as a missing video.
     */
    public final Video getVideoArgument() {
        return (Video) h.a.t.h(getArguments())
            .f(EpisodeBundleExtractor.instance)
            .f(ValueCaster.instance)
            .j(null);
    }

    /**
     * Called once in onViewCreated to arrange the options list.
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();
}
