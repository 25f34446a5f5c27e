/*
 * Drives the player screen on top of SimplePlaybackFragment. It has a maximized mode (playbackMode
 * 0) with title, info lines and action buttons, and a minimized mode (1) with a floating title and
 * play, pause and close controls. Lifecycle order matters: onAttach sizes the minimized player,
 * onCreate reads theme values, onViewCreated binds and styles the views, and onStart combines size
 * and margin into offsetHolder. showVideo fills the views for each video, and animateMode slides
 * between modes and ends in notifyChildFragments, which picks the controls shown for the current
 * mode and phase. Display-config flags and connectivity events decide which action buttons appear.
 */
package app.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.AutoResizeTextView;
import com.starmedia.lava.R;

import e.i.n.g_2;

import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.event.CloseMiniPlayerEvent;
import app.core.event.ConnectivityEvent;
import app.ui.helpers.ImageViewBitmapConsumer;
import app.ui.helpers.OrientationManager;
import app.core.helpers.PixelCopyListener;
import app.ui.helpers.VideoSize;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.model.ContentItem;
import app.model.Video;
import app.core.network.NetworkState;
import app.player.pager2.HostFragment;
import app.ads.player.AdPlayer;
import app.playback.video.PlaybackPhase;
import app.playback.video.PlaybackView;
import app.core.ui.gesture.ActionHelper;
import app.ui.gesture.GestureHandler;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * This fragment shows the video info around the player and switches it
 * between the maximized and the minimized mode.
 */
public class PlaybackFragment extends SimplePlaybackFragment
        implements View.OnClickListener, PlaybackView,
        OrientationManager.OrientationListener, GestureHandler.GestureCallback {

    /**
     * Fixed once when the class initializes, using integer division: a SCREEN_WIDTH of 1080 gives
     * 540, and 1081 also gives 540.
     */
    public static final int centerX = SCREEN_WIDTH / 2;

    /**
     * Theme settings source whose values onCreate copies into the colour, margin and height fields
     * below.
     */
    public final h.a.t<ThemeStyle> settingsStream =
            RemoteConfigManager.observeScreenConfig();
    /**
     * Display-config source that every updateButtonVisibility call consults again, rather than a
     * value cached in a field.
     */
    public final h.a.t<AppConfig2> filterStream =
            RemoteConfigManager.observeDisplayConfig();
    public int textColor = Color.BLACK;
    /**
     * Tint for the play and pause icons; onCreate switches it to black when textColor is light.
     */
    public int tintColor = Color.WHITE;
    /**
     * Edge margin from the theme, used for text margins, the title height, the minimized player's
     * height and offsetHolder.
     */
    public int padding = 0;
    public int subtitlePadding;
    public int titleHeight;
    public int backgroundColor;
    public boolean useCustomTextColor;
    public int customTextColor;
    /**
     * Size of the minimized player, 0 by 0 until onAttach derives it from the video width.
     */
    public VideoSize playerSize = new VideoSize(0, 0);
    public final ActionHelper actionHelper = new ActionHelper();

    public View playbackLayout, buttonsLayout, closeButton, shareButton;
    public ImageView addToPlaylistButton, floatingCloseButton, playButton, pauseButton, blurBackground;
    public AutoResizeTextView titleView;
    public TextView descriptionView, videoInfoView, subtitleView, floatingTitleView;
    public CheckBox favoriteCheckBox, downloadButton;

    /**
     * Passed to UiHelper.buildInfoLine; onCreate sets it from ThemeStyle.isShowLanguage.
     */
    public boolean showExtraInfo = false;

    @Override
    public void showVideo(final Video video) {
        // Must run after onViewCreated, because every view field used below is assigned there.
        // Listeners are replaced on each call with new ones bound to this video, so clicks act on
        // the video shown last.
        super.showVideo(video);
        Timber.d("onVideoUpdated %s", video);

        // A playback URL that is not a network URL passes isUrl false, which turns the
        // add-to-playlist button off.
        updateButtonVisibility(URLUtil.isNetworkUrl(video.getPlaybackUrl()));

        titleView.setText(video.getName());
        videoInfoView.setText(UiHelper.buildInfoLine(video, showExtraInfo));
        descriptionView.setText(video.getDescription2());
        subtitleView.setText(UiHelper.buildCreditsText(getContext(), video.getMeta()));

        addToPlaylistButton.setImageResource(video.isAddedToPlaylist()
                ? R.drawable.button_unlist : R.drawable.button_list);
        ViewUtils2.applyRipple(addToPlaylistButton);
        addToPlaylistButton.setOnClickListener(new PlaylistClickListener(this, video));

        favoriteCheckBox.setChecked(video.isFavorite());
        favoriteCheckBox.setOnCheckedChangeListener(new FavoriteCheckListener(this, video));
        ViewUtils2.applyRipple(favoriteCheckBox);

        actionHelper.bindDownloadButton(getContext(), video, downloadButton);

        floatingTitleView.setText(video.getName());
    }

    @Override
    public void notifyChildFragments() {
        // Once the fragment is detached its views may be gone, so nothing is touched.
        if (!isAdded()) return;

        // Info controls are only shown while maximized, the floating close button only while minimized.
        switch (playbackMode) {
            // Maximized: the info block shows only for a non-linear video, so a linear video keeps
            // the bare player.
            case 0:
                Video video = getVideo();
                setInfoVisible(video != null && !isLinearVideo(video));
                floatingCloseButton.setVisibility(View.GONE);
                break;
            case 1:
                setInfoVisible(false);
                floatingCloseButton.setVisibility(View.VISIBLE);
                break;
            // Mode 2 hides both the info block and the floating close button.
            case 2:
                setInfoVisible(false);
                floatingCloseButton.setVisibility(View.GONE);
                break;
        }
        // Runs for every mode, but updateTitleForMode itself acts only in mode 1.
        updateTitleForMode();
        super.notifyChildFragments();
    }

    /**
     * Slides the player between modes over 700 ms. The mode switches at the start, so callbacks
     * fired during the slide already see the target mode. The blur background shows only while
     * maximized and is set even when the view is already gone.
     */
    private void animateMode(final boolean toMinimized) {
        blurBackground.setVisibility(toMinimized ? View.GONE : View.VISIBLE);
        View parent = getView();
        if (parent == null) return;

        playbackMode = toMinimized ? 1 : 0;

        AdPlayer player = getPlaybackOptional().a;
        if (player != null) player.seekTo(playbackMode);

        // Every mode-specific control is hidden for the slide; notifyChildFragments restores the
        // right set when it ends.
        floatingCloseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        setInfoVisible(false);

        // Height of the minimized player: a 243-high player with a 16 margin gives 259, the same
        // value onStart puts in offsetHolder.
        int endHeight = playerSize.height + padding;

        int initialWidth = videoSize.width;

        // Control the screen offset for minimize and maximize
        float endY = SCREEN_HEIGHT / 100f;
        // The start values are in hundredths, while endX, endHeight and endScale are whole
        // numbers. Example: centerX 540 and a 600-wide video give endX 240 and startX 2.4, and a
        // 1080-wide video gives 0 for both.
        float startX = (centerX - (initialWidth / 2f)) / 100f;
        int endX = centerX - initialWidth / 2;
        float startScale = padding / 100f;
        int endScale = 20;

        // Counts from 0 to 20 over 700 ms, and each step goes to SlideAnimationListener with the
        // values above.
        ValueAnimator anim = ValueAnimator.ofInt(0, endScale);
        anim.setDuration(700);
        anim.addUpdateListener(new SlideAnimationListener(this, toMinimized, endY, endHeight, parent,
                startX, endX, startScale, endScale
        ));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Looks the view up again, because it may have been destroyed during the 700 ms
                // slide.
                int centerX = PlaybackFragment.centerX;
                View parent = getView();
                if (playbackMode != 0 || parent == null) {
                    // Do nothing here.
                } else {
                    // Back at full size, the player is re-centered horizontally and the layouts
                    // return to full screen height; a 600-wide video at centerX 540 sits at x 240.
                    playbackLayout.setX(centerX - videoSize.width / 2f);
                    playbackLayout.getLayoutParams().width = videoSize.width;
                    parent.getLayoutParams().height = SCREEN_HEIGHT;
                    playbackLayout.getLayoutParams().height = parent.getHeight();
                    playbackLayout.requestLayout();
                }

                // Runs in either mode, so the controls for the final mode appear only after the
                // slide.
                notifyChildFragments();
            }
        });

        anim.start();
    }

    /**
     * Scales the width to keep the video's aspect ratio, as width / (height / currentHeight). For
     * a 1920 by 1080 video and currentHeight 540 the divisor is 2, which gives 960. An unchanged
     * height returns early and leaves the width untouched.
     */
    public final void setVideoHeight(int currentHeight) {
        if (currentHeight == playbackContainerView.getLayoutParams().height) return;
        playbackContainerView.getLayoutParams().height = currentHeight;
        playbackContainerView.getLayoutParams().width = (int) (videoSize.width /
                ((float) videoSize.height / currentHeight));
    }

    /**
     * Toggles the maximized-mode info block together with the close button; onViewCreated must
     * already have bound every view listed.
     */
    public final void setInfoVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        titleView.setVisibility(visibility);
        videoInfoView.setVisibility(visibility);
        descriptionView.setVisibility(visibility);
        subtitleView.setVisibility(visibility);
        buttonsLayout.setVisibility(visibility);
        closeButton.setVisibility(visibility);
    }

    public final void updateButtonVisibility(boolean isUrl) {
        // Each chain runs one display-config flag through a function built with isUrl, and
        // View.GONE goes to j on every chain. For add-to-playlist, VisibilityFunction gives
        // VISIBLE only when both the flag and isUrl are true.
        int addToPlaylistVisibility = filterStream.f(AppConfig2::isPlaylistsEnabled)
                .f(new VisibilityFunction(isUrl))
                .j(View.GONE);
        addToPlaylistButton.setVisibility(addToPlaylistVisibility);

        int favVisibility = (Integer) filterStream.f(AppConfig2::isFavoritesEnabled)
                .f(new BooleanVisibilityFunction(isUrl))
                .j(View.GONE);
        favoriteCheckBox.setVisibility(favVisibility);

        int downloadVisibility = (Integer) filterStream.f(AppConfig2::isDownloadsEnabled)
                .f(new BooleanVisibilityFunctionAlt(isUrl))
                .j(View.GONE);
        downloadButton.setVisibility(downloadVisibility);

        ContentItem item = getVideo();
        // Share also needs a current item that has a video; when it lacks one, && skips the config
        // lookup.
        boolean shareEnabled = item != null && item.hasVideo() && (Boolean) filterStream.f(AppConfig2::isContentSharingEnabled)
                .f(new BooleanAndFunction(isUrl))
                .j(false);
        shareButton.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
    }

    public final void updateTitleForMode() {
        // Only the minimized player shows a floating title and play/pause, so in other modes this
        // does nothing.
        if (playbackMode == 1) {
            boolean playing = getPlaybackOptional()
                    .f(AdPlayer::isPlaying)
                    .j(false);
            updatePlayPauseButtons(playing);

            // Matches PlaybackPhase ordinals, so reordering that enum's constants changes which
            // text appears. Ordinals not listed leave the previous title in place.
            switch (currentItem.ordinal()) {
                case 7:
                    floatingTitleView.setText(R.string.up_next);
                    break;
                case 6:
                    ContentItem item = getVideo();
                    if (item != null) floatingTitleView.setText(item.getName());
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    floatingTitleView.setText(R.string.advertisement);
                    break;
            }
        }
    }

    public final void updatePlayPauseButtons(boolean isPlaying) {
        // Play and pause show only for a minimized player in the VIDEO phase, and then exactly one
        // of them: play while paused, pause while playing. In every other case both are hidden.
        boolean showPlayButton = playbackMode == 1 &&
                currentItem == PlaybackPhase.VIDEO;

        playButton.setVisibility(showPlayButton && !isPlaying ? View.VISIBLE : View.GONE);
        pauseButton.setVisibility(showPlayButton && isPlaying ? View.VISIBLE : View.GONE);
    }

    @Override
    public void perform() {
        Timber.d("Gesture Touch");
        if (playbackMode == 1) animateMode(false);
    }

    @Override
    public void setLoading(boolean isPlaying) {
        Timber.d("onUpdateVideoState %s", isPlaying);
        Timber.d("onUpdateVideoState %s", isPlaying);
        // Only refreshes the play and pause buttons; in mode 1 during the VIDEO phase, the
        // argument decides which one shows.
        updatePlayPauseButtons(isPlaying);
    }

    @Override
    public void onVideoLoaded() {
        // A non-linear video that loads while maximized is minimized at once, and a linear video
        // stays maximized.
        if (playbackMode == 0) {
            Video video = getVideo();
            if (video != null && !isLinearVideo(video)) animateMode(true);
        }
    }

    @Override
    public void handleBack() {
        // After the base back handling, a maximized non-linear video minimizes instead of closing.
        super.handleBack();
        if (playbackMode == 0) {
            Video video = getVideo();
            if (video != null && !isLinearVideo(video)) animateMode(true);
        }
    }

    @Override
    public void handleExpand() {
        super.handleExpand();
        // Only a minimized player expands; in other modes nothing changes beyond the base
        // handling.
        if (playbackMode == 1) animateMode(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach ");

        // Calculate PIP size here.
        int width = (int) (videoSize.width * .4f);
        int height = (int) (width * .5625f); // 16:9 ratio
        // The minimized player is 40% of the video width and 9/16 of that high, with fractions
        // truncated: a 1080 width gives 432 by 243.
        playerSize = new VideoSize(width, height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate ");

        // Copies theme values into fields before onViewCreated, which applies them to the views.
        textColor = settingsStream.f(ThemeStyle::resolveTextColor).j(Color.BLACK);
        padding = settingsStream.f(ThemeStyle::getEdgeMargin).j(0);
        subtitlePadding = settingsStream.f(ThemeStyle::resolveTabHeight).j(0);
        titleHeight = settingsStream.f(ThemeStyle::resolveNavBackgroundHeight).j(0);
        backgroundColor = settingsStream.f(ThemeStyle::resolveAssetsHeaderColor).j(0);
        useCustomTextColor = settingsStream.f(ThemeStyle::isAssetUseLightStyle).j(false);
        customTextColor = settingsStream.f(ThemeStyle::resolveTextColorLightStyle).j(0);
        showExtraInfo = settingsStream.f(ThemeStyle::isShowLanguage).j(false);

        // Depends on textColor being resolved above: light text gives black play and pause icons,
        // and otherwise they stay white.
        if (ViewUtils.isLightColor(textColor)) tintColor = Color.BLACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView ");
        return inflater.inflate(R.layout.fragment_playback, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        Timber.d("onViewCreated ");

        playbackLayout = parent.findViewById(R.id.playbackLayout);
        // Only a maximized player starts at full video width and full screen height.
        if (playbackMode == 0) {
            playbackLayout.getLayoutParams().width = videoSize.width;
            playbackLayout.getLayoutParams().height = SCREEN_HEIGHT;
        }

        // Update every view we can!
        closeButton = parent.findViewById(R.id.close_button);
        // Modes 3 and 4 get no close button, and below they also get no info block.
        if (playbackMode == 4 || playbackMode == 3) {
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(this);
        ViewUtils2.applyRipple(closeButton);

        blurBackground = parent.findViewById(R.id.blurBackground);

        videoInfoView = parent.findViewById(R.id.videoInfoView);
        titleView = parent.findViewById(R.id.titleView);
        descriptionView = parent.findViewById(R.id.descriptionView);
        subtitleView = parent.findViewById(R.id.subtitleView);
        buttonsLayout = parent.findViewById(R.id.buttonsLayout);
        floatingCloseButton = parent.findViewById(R.id.floatingCloseButton);

        boolean showLayout = playbackMode != 4 &&
                playbackMode != 3;
        if (showLayout) {
            floatingCloseButton.setImageResource(R.drawable.close_button);
            floatingCloseButton.setOnClickListener(this);
            ViewUtils2.applyRipple(floatingCloseButton);

            TextView textView = descriptionView;
            textView.setVisibility(View.VISIBLE);
            ViewUtils.setFont(textView, App.instance.component.getFontTheme().getPrimaryFont());
            textView.setTextColor(textColor);
            // Description margins cover both sides and the bottom, with none at the top.
            ViewUtils2.setMarginsRect(textView, padding, 0, padding, padding);

            if (useCustomTextColor) {
                textView.setTextColor(customTextColor);
            }

            textView = subtitleView;
            textView.setVisibility(View.VISIBLE);
            ViewUtils.setFont(textView, App.instance.component.getFontTheme().getSecondaryFont());
            ViewUtils2.setHorizontalMargins(textView, padding);

            textView = titleView;
            textView.setVisibility(View.VISIBLE);
            g_2.l(textView, 6, App.instance.component.getFontTheme().getTitleFont().size, 2, TypedValue.COMPLEX_UNIT_DIP);
            ViewUtils.setFontAndColor(textView, App.instance.component.getFontTheme().getTitleFont(), textColor);
            RemoteConfigManager.applyToView(textView);
            // The title bar height includes the edge margin.
            textView.getLayoutParams().height = titleHeight + padding;
            textView.setBackgroundColor(backgroundColor);

            textView = videoInfoView;
            textView.setVisibility(View.VISIBLE);
            ViewUtils.setFont(textView, App.instance.component.getFontTheme().getSecondaryFont());
            // Info line margins cover both sides and the top, with none at the bottom.
            ViewUtils2.setMarginsRect(textView, padding, padding, padding, 0);

            buttonsLayout.setVisibility(View.VISIBLE);
            ViewUtils2.setAllMargins(buttonsLayout, padding);
        } else {
            titleView.setVisibility(View.GONE);
            videoInfoView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.GONE);
            floatingCloseButton.setVisibility(View.GONE);
        }
        // These buttons are bound in every mode; showVideo and updateButtonVisibility later set
        // their listeners and visibility.
        addToPlaylistButton = parent.findViewById(R.id.addToPlayListBtn);
        favoriteCheckBox = parent.findViewById(R.id.checkFaveBtn);
        downloadButton = parent.findViewById(R.id.downloadBtn);
        ViewUtils2.applyRipple(downloadButton);

        shareButton = parent.findViewById(R.id.shareBtn);
        ViewUtils2.applyRipple(shareButton);
        shareButton.setOnClickListener(new ShareClickListener(this));

        playButton = parent.findViewById(R.id.button_play);
        playButton.setOnClickListener(this);
        // Reads tintColor once, so onCreate must already have set it.
        playButton.setColorFilter(tintColor);
        ViewUtils2.applyRipple(playButton);

        pauseButton = parent.findViewById(R.id.button_pause);
        pauseButton.setOnClickListener(this);
        pauseButton.setColorFilter(tintColor);
        ViewUtils2.applyRipple(pauseButton);

        // floatingTitleView is the last view bound. notifyChildFragments must come after it,
        // because it sets text and visibility on every view above.
        floatingTitleView = parent.findViewById(R.id.floatingTitleView);
        RemoteConfigManager.applyToView(floatingTitleView);
        ViewUtils.setFont(floatingTitleView, App.instance.component.getFontTheme().getPrimaryFont());
        floatingTitleView.setTextSize(14f);
        floatingTitleView.setTextColor(textColor);

        // Update every child view
        notifyChildFragments();

        // Use a blurred copy of the screen as the background.
        if (!UiHelper.isActiveStatus(playbackMode) && !(getParentFragment() instanceof HostFragment)) {
            // Only the maximized player shows the blur layer at once; a minimized one keeps it
            // hidden, as animateMode does.
            if (playbackMode == 0) {
                blurBackground.setVisibility(View.VISIBLE);
            }

            Activity context = getActivity();
            ImageView overlayView = blurBackground;
            if (context != null && overlayView != null) {
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                // Screen aspect ratio: 1080 by 2340 pixels gives about 0.4615.
                float ratio = (float) displayMetrics.widthPixels / displayMetrics.heightPixels;

                final int scaledWidth = 200;
                // A 200-pixel-wide thumbnail of the screen; with a ratio of 0.4615 its height is
                // 433.
                final int scaledHeight = (int) (scaledWidth / ratio);
                View view = parent.getRootView();
                if (view != null) {
                    final Rect src = new Rect();
                    src.right = view.getWidth();
                    // The source region starts at the top-left and is the root width wide and
                    // width/ratio high; a 1080-wide root gives a bottom of 2340.
                    src.bottom = (int) (src.right / ratio);
                    // Both paths read pixels already drawn for the window, so nothing happens
                    // until the view is attached.
                    if (view.isAttachedToWindow()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ImageViewBitmapConsumer consumer = new ImageViewBitmapConsumer(overlayView);
                            try {
                                Bitmap bmp = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                                PixelCopyListener listener = new PixelCopyListener(consumer, bmp);

                                // PixelCopy scales the source region into the small bitmap
                                // asynchronously, and the listener gets the result through a
                                // Handler on the calling thread's looper.
                                PixelCopy.request(context.getWindow(), src, bmp, listener, new Handler());
                            } catch (IllegalArgumentException e) {
                                // A rejected request leaves the background without an image.
                                e.printStackTrace();
                            }
                        } else {
                            Bitmap screenshot = null;
                            // Before Android O the drawing cache supplies the screen bitmap
                            // instead.
                            view.setDrawingCacheEnabled(true);
                            Bitmap orig = view.getDrawingCache();
                            if (orig != null) {
                                Matrix matrix = new Matrix();
                                int width = orig.getWidth(), height = orig.getHeight();
                                if (width > 0 && height > 0) {
                                    if (width != scaledWidth || height != scaledHeight)
                                        matrix.setScale((float) scaledWidth / width, (float) scaledHeight / height);
                                    try {
                                        screenshot = Bitmap.createBitmap(orig, src.left, src.top, src.right, src.bottom, matrix, false);
                                    } catch (IllegalArgumentException ignored) {
                                    }
                                }
                            }
                            // The cache is switched off again in every case. screenshot is still
                            // null if the cache was missing or empty or the cut failed, and that
                            // null goes to the blur helper.
                            view.setDrawingCacheEnabled(false);
                            App.instance.component.getBlurHelper().blur(screenshot, overlayView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setPhase(PlaybackPhase item) {
        super.setPhase(item);
        // A phase change can switch the floating title between the video name, up next and
        // advertisement.
        updateTitleForMode();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_pause:
                // The buttons swap at once, before the video fragment reacts.
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                videoFragment.pausePlayback();
                break;
            case R.id.button_play:
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                videoFragment.resumePlayback();
                break;
            case R.id.close_button:
            case R.id.floatingCloseButton:
                // Both close buttons end playback the same way.
                cancelPlayback();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCloseMiniPlayer(CloseMiniPlayerEvent event) {
        if (playbackMode == 1) {
            cancelPlayback();
        }
    }

    @Subscribe
    public void onConnectivityChanged(ConnectivityEvent event) {
        Timber.d("onConnectivityChanged %s", event.status);
        // Offline hides the URL-dependent buttons by passing isUrl false. Back online, the current
        // video's URL decides again, and a missing video counts as false.
        if (event.status == NetworkState.Status.OFFLINE) updateButtonVisibility(false);
        else {
            Video video = getVideo();
            updateButtonVisibility(video != null && URLUtil.isNetworkUrl(video.getPlaybackUrl()));
        }
    }

    /**
     * Height the sliding player keeps below its moving top edge (SlideAnimationListener): the
     * height of the minimized player, its video plus the edge margin, so that a minimized player
     * ends up exactly that high at the bottom of the screen.
     */
    public static class OffsetHolder {
        public int offset;
    }

    /**
     * With the 243-high player from the onAttach example and a 16 margin, onStart sets offset to
     * 259.
     */
    public final OffsetHolder offsetHolder = new OffsetHolder();

    @Override
    public void onStart() {
        super.onStart();
        // Both parts are known by now: the player size from onAttach, the edge margin from
        // onCreate.
        offsetHolder.offset = playerSize.height + padding;
    }
}
