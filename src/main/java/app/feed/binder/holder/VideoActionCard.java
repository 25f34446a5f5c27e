/*
 * Binds a video card with inline actions: download, favourite, playlist and share controls, a
 * watch-progress bar and a play button. The constructor reads feature and style flags once, finds
 * and styles the action views, and sizes the progress bar from the base size. Each bind reapplies
 * layout styling. It then sets each action's visibility from its feature flag, the title-overlay
 * and gamification settings, the expanded state and the video itself. Listeners built around the
 * bound video are attached on every bind, so a recycled card acts on its current video.
 */
package app.feed.binder.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.gesture.DownloadToggleBinder;
import app.model.ContentItem;
import app.core.model.PlaybackState;
import app.model.Video;
import app.core.playback.ProgressTracker;
import app.core.AdsManager;
import app.core.util.config.ConfigDrawables;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.core.view.ViewStyler;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

public class VideoActionCard extends BaseContentView {

    /**
     * One binder per card, reused for each video the card binds.
     */
    public final DownloadToggleBinder downloadToggle = new DownloadToggleBinder();
    public final boolean showPlaylist;
    public final boolean showFavorite;
    public final boolean showFave;
    public final boolean showShare;
    public final boolean hideProgress;

    public final int progressStyle;
    public final boolean showDownload;
    public final ImageView playlistButton;
    public final CheckBox downloadCheck;
    public final CheckBox favoriteCheck;
    public final ImageView shareButton;
    public final ProgressBar progressBar;
    public final ImageView playButton;

    public VideoActionCard(ItemViewHolder.ItemOptions dataBuilder) {
        super(dataBuilder.withLayout(ItemViewHolder.ItemLayout.VIDEO));

        this.showPlaylist = (boolean) featureConfig.f(AppConfig2::isPlaylistEnabled).j(false);
        // Holds the download-enabled setting and gates the download check box in bind; the
        // favourite box is gated by showFave.
        this.showFavorite = (boolean) featureConfig.f(AppConfig2::isDownloadEnabled).j(false);
        this.showFave = (boolean) featureConfig.f(AppConfig2::isFavoriteEnabled).j(false);
        this.showShare = (boolean) featureConfig.f(AppConfig2::isShareEnabled).j(false);
        this.hideProgress = (boolean) sectionStyle.f(ThemeStyle::hideProgressBar).j(false);
        this.progressStyle = (int) sectionStyle.f(ThemeStyle::getProgressStyle).j(0);
        // Holds the hide-progress-when-collapsed setting, read by setHighlighted.
        this.showDownload = (boolean) featureConfig.f(AppConfig2::hideProgressWhenCollapsed).j(false);
        bindTitle();

        bindDescription();

        playlistButton = (ImageView) itemView.findViewById(R.id.addToPlayListBtn);
        ViewStyler.applyStyle(playlistButton);
        downloadCheck = (CheckBox) itemView.findViewById(R.id.downloadBtn);
        ViewStyler.applyStyle(downloadCheck);
        favoriteCheck = (CheckBox) itemView.findViewById(R.id.checkFaveBtn);
        ViewStyler.applyStyle(favoriteCheck);
        shareButton = (ImageView) itemView.findViewById(R.id.shareBtn);
        ViewStyler.applyStyle(shareButton);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        progressBar.setProgressDrawable(ConfigDrawables.progressDrawable(accentColor, progressStyle));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, baseSize/4);
        params.setMargins(0, baseSize/2, 0, 0);
        progressBar.setLayoutParams(params);

        playButton = itemView.findViewById(R.id.play);
        playButton.setImageResource(R.drawable.button_play);

        if (hideProgress) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        if (null != titleView) {
            TextView subtitle = descriptionView;
        }
        if (showTitleOverlay && showDownload) {
            boolean expanded = config.expanded;
        }
        // The bar is hidden only when the card is collapsed and the hide-when-collapsed setting is
        // on; in every other case it is set visible.
        progressBar.setVisibility(!config.expanded && showDownload ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);

        RoundRectLayout outer =
                (RoundRectLayout) itemView.findViewById(R.id.item_layout);
        bindLayout(outer);

        // The cast throws ClassCastException for non-Video items, so only videos may be bound
        // here.
        Video video = (Video) item;
        ProgressTracker.refresh(video);

        // Each action needs its feature flag, usually an available video, and either a plain card
        // (no title overlay and no gamification) or an expanded one. For example, with the title
        // overlay on, a collapsed card hides the download box and an expanded one shows it.
        boolean canDownload = showFavorite && ((!showTitleOverlay && !gamificationEnabled) || config.expanded) && video.isAvailable();

        if (canDownload) {
            if (downloadCheck != null) downloadCheck.setVisibility(View.VISIBLE);
            downloadToggle.bind(itemView.getContext(), video, downloadCheck);
        } else {
            if (downloadCheck != null) downloadCheck.setVisibility(View.GONE);
        }

        // A favourite id of "-1" hides the favourite box; unlike the other actions, availability
        // is not checked.
        boolean canFave = showFave && ((!showTitleOverlay && !gamificationEnabled) || config.expanded) && !"-1".equals(video.getFavoriteId());
        if (canFave) {
            boolean didShow = video.isFavorite();
            // A recycled card still holds the previous item's listener: clear it first, so
            // restoring the checked state fires no change event.
            favoriteCheck.setOnCheckedChangeListener(null);
            favoriteCheck.setChecked(didShow);
            favoriteCheck.setOnCheckedChangeListener(new FavoriteToggleListener(this, video));
            if (favoriteCheck != null) favoriteCheck.setVisibility(View.VISIBLE);
        } else {
            if (favoriteCheck != null) favoriteCheck.setVisibility(View.GONE);
        }

        boolean canPlaylist = showPlaylist && ((!showTitleOverlay && !gamificationEnabled) || config.expanded) && video.isAvailable();
        if (canPlaylist) {
            if (playlistButton != null) playlistButton.setVisibility(View.VISIBLE);
            // The icon switches between the unlist and list drawables by playlist membership,
            // matching the two branches PlaylistClickListener takes.
            playlistButton.setImageResource(
                    video.isInPlaylist()?
                            R.drawable.button_unlist:
                            R.drawable.button_list);
            playlistButton.setOnClickListener(new PlaylistClickListener(this, video));
        } else {
            if (playlistButton != null) playlistButton.setVisibility(View.GONE);
        }

        boolean canShare = showShare && ((!showTitleOverlay && !gamificationEnabled) || config.expanded) && video.isAvailable();
        if (canShare) {
            if (shareButton != null) shareButton.setVisibility(View.VISIBLE);
            // A new listener on each bind keeps the tap tied to the video now shown.
            shareButton.setOnClickListener(new VideoMenuListener(this, video));

        } else {
            if (shareButton != null) shareButton.setVisibility(View.GONE);
        }

        int progress;
        int total;

        // Unlike ProgressCard, progress here comes from the video's last watched seconds, not the
        // tracker position.
        Object result = video.getPlaybackState().f(PlaybackState::isCompleted).j(Boolean.FALSE);
        total = (int)video.getDuration();
        progress = (int)video.getLastWatchedSeconds();

        // A zero duration gives a max of 100; a completed video fills the bar to its max.
        progressBar.setMax(total == 0? 100: total);
        progressBar.setProgress((boolean)result? progressBar.getMax(): progress);

        AdsManager.bindPlayButton(video, playButton, config.compact, false);
    }
}
