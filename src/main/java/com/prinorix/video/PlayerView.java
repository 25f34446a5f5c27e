/*
 * Builds the player screen from the view_player_view layout and keeps its titles, cover,
 * watermark, pause overlay, loading views and a controls view in step with a bound player and
 * Video. setPlayer fills the texts and images, creates the video surface once (a sphere for
 * monoscopic 360 media), and passes playerListener and the controller's listener to the player.
 * PlayerListener reacts to playback states by showing or hiding the loading layout, the controls
 * and the pause overlay, and starts or stops a one-thread poller that checks every 10 ms and
 * reports the rounded position to the PlayerTimelineListener when it changes. Touch, trackball,
 * tap and gesture events toggle the controls, route the media in showcase mode, or go to the
 * surface. setVideoSizeFormat re-runs the layout, watermark, overlay and home button updates for
 * the new format.
 */
package com.prinorix.video;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.playback.InteractionLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.starmedia.lava.R;

import app.core2.AdConfig;
import app.analytics.FlurryTracker;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.deeplink.Router;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Video;
import app.playback.video.VideoHelper;
import app.player.ui2.PlaybackControlsView;
import app.player.ui2.SimpleControlsView;
import app.player.ui2.VideoControlsView;
import app.subscription.SubscriptionPolicy;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.video.SurfaceGestures;
import app.video.surface.VideoSurface;
import app.video.surface.VideoSurfaceSphere;
import app.video.surface.VideoSurfaceView;

import f.j.b.c.l1;
import f.j.b.c.r2.b0;
import f.j.b.c.x1;

import h.a.t;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * Helper class to setup correct ExoPlayer view with required UI components.
 */
public final class PlayerView extends FrameLayout
        implements VideoSurface.VideoSurfaceListener,
        SurfaceGestures.SurfaceGestureListener,
        PlaybackControlsView.AspectListener,
        PlaybackControlsView.ResetOrientationListener,
        OnClickListener,
        PlaybackControlsView.VisibilityListener,
        VideoSurface.VideoSurfaceTouchListener,
        PlaybackControlsView.PlayPauseListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Both config sources are fetched once per view; the final flags below are copied from them
     * once in the constructor, while updateWatermark reads settings again on every call.
     */
    public final t<ThemeStyle> settings = RemoteConfigManager.observeScreenConfig();
    public final t<AppConfig2> videoSource = RemoteConfigManager.observeDisplayConfig();
    /**
     * True while the two-second display of showPauseOverlayBriefly runs; updatePauseOverlay leaves
     * the overlay alone while it is set.
     */
    public boolean pauseOverlayTemporary;

    public HomeActionListener homeActionListener;

    public final boolean autoShowController;
    public final boolean hideHomeButton;
    public final boolean bufferingIndicatorEnabled;

    /**
     * In showcase mode the controls and pause overlay stay hidden, only the buffering indicator
     * shows loading, and a tap routes the media instead of toggling the controls.
     */
    public boolean showCaseMode;
    public final PlaybackControlsView controller;
    public final AspectRatioFrameLayout contentLayout;
    public final SubtitleView subtitleView;
    public final View loadingContainer;
    public final View loadingLayout;
    public final View dimView;
    public final ImageView homeButton;
    public final TextView showTitleView;
    public final TextView episodeTitleView;
    public final ImageView episodeCoverView;
    public final TextView parentNameView;
    public final TextView contentNameView;
    public final View pauseShadowView;
    public final View pauseOverlayView;
    public final ImageView watermarkView;
    public final ImageView bufferingView;
    public final int bufferingTint;
    public final ImageView overlayImageView;
    public final InteractionLayout interactionLayout;

    public final boolean swapTitles;
    public final boolean showPauseOverlay;
    public final boolean useBoldFont;
    public final boolean isLive;
    public final boolean useCustomTheme;

    public final PlayerListener playerListener;
    /**
     * Stays null when the theme disables the player rating, so every use checks for null.
     */
    public PlayerRatingView ratingView = null;

    public Video media;

    public PlayerTimelineListener timelineListener;

    /**
     * Starts at 2 and changes only through setVideoSizeFormat. Format 2 lets the home button show
     * for ad-config media and skips showing the controller when playback becomes ready; format 1
     * hides the parent name; format 0 shrinks the watermark to 70 percent.
     */
    public int videoSizeFormat = 2;
    /**
     * Set by ACTION_MOVE in showcase mode so the next ACTION_UP does not count as a tap; every
     * ACTION_UP clears it.
     */
    public boolean touchMoving;
    /**
     * Created by the first setPlayer call that brings a player, then kept and reused by later
     * calls whatever media they bring.
     */
    public VideoSurface surfaceView;
    public x1 player;
    /**
     * Last surface reported by onSurfaceCreated; onSurfaceDestroyed compares it with the player's
     * field w.
     */
    public Surface surface;
    /**
     * Null whenever polling is stopped; startPositionPolling always replaces it with a new
     * one-thread executor.
     */
    public ScheduledThreadPoolExecutor positionExecutor;

    /**
     * Runs on the executor thread. It holds the player and listener weakly, so it does not keep
     * them reachable, and a tick whose player is gone does nothing; the position read itself is
     * posted to the main looper's handler.
     */
    public static class PlayerPositionPoller implements Runnable {
        public final WeakReference<l1> player;
        public final WeakReference<PlayerTimelineListener> listener;
        public final Handler handler;
        /**
         * Starts at -1 so the first non-negative position is reported; later ticks report only
         * when the rounded value differs, so a paused player produces no calls.
         */
        public long lastPosition = -1;

        public PlayerPositionPoller(l1 p, PlayerTimelineListener l) {
            player = new WeakReference<>(p);
            listener = new WeakReference<>(l);
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void run() {
            l1 p = player.get();
            PlayerTimelineListener l = listener.get();
            if (p != null) {
                try {
                    final h.a.i0.a<Long> playerPositionHolder = new h.a.i0.a<>();
                    handler.post(() -> playerPositionHolder.set(p.getCurrentPosition()));
                    // position rounded to steps of 1/50 s
                    long q = (long) (Math.round(playerPositionHolder.get() / 1000f * 50f) / 50f * 1000f);
                    // Example for q: 1234 ms gives 1234 / 1000 * 50 = 61.7, rounded to 62, then 62
                    // / 50 * 1000 = 1240 ms. Negative results are dropped, and a missing listener
                    // still updates lastPosition.
                    if (q >= 0 && lastPosition != q) {
                        lastPosition = q;
                        if (l != null) l.onPositionChanged(q);
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // Catching these keeps the scheduled task alive, since scheduleAtFixedRate
                    // suppresses all later runs once a run throws; any other exception still ends
                    // the polling.
                    e.printStackTrace();
                }
            }
        }
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Each flag is read once here. autoShowController holds isPlayerHideControls, useBoldFont
        // holds isItalicContentFontsEnabled and isLive holds isVideoRotationEnabled; the code
        // below uses each field in that sense.
        autoShowController = settings.f(ThemeStyle::isPlayerHideControls).j(Boolean.FALSE);
        bufferingIndicatorEnabled = settings.f(ThemeStyle::isBufferingIndicatorEnabled).j(Boolean.FALSE);
        hideHomeButton = settings.f(ThemeStyle::isVideoSmallBackButtonEnabled).j(Boolean.FALSE);
        // Taken from getEdgeMargin and used as the buffering view's margin.
        bufferingTint = settings.f(ThemeStyle::getEdgeMargin).j(0);
        swapTitles = settings.f(ThemeStyle::isVideoDetailedPauseOverlayEnabled).j(Boolean.FALSE);
        showPauseOverlay = settings.f(ThemeStyle::isVideoShowPauseOverlayOnLoad).j(Boolean.FALSE);
        useBoldFont = settings.f(ThemeStyle::isItalicContentFontsEnabled).j(Boolean.FALSE);
        isLive = videoSource.f(AppConfig2::isVideoRotationEnabled).j(Boolean.FALSE);
        useCustomTheme = settings.f(ThemeStyle::isFeatureNextPreviousDisabled).j(Boolean.FALSE);

        LayoutInflater.from(context).inflate(R.layout.view_player_view, this);
        playerListener = new PlayerListener();

        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        contentLayout = findViewById(R.id.player_content_layout);
        // 0 is RESIZE_MODE_FIT; setPlayer later switches to FILL for monoscopic 360 media or to
        // the controller's resize mode.
        contentLayout.setResizeMode(0);
        shutterView = findViewById(R.id.exo_shutter);
        // The rating view is only looked up when the theme does not disable it.
        if (!settings.f(ThemeStyle::isPlayerRatingDisabled).j(Boolean.FALSE)) {
            ratingView = findViewById(R.id.playerRatingLayout);
        }
        bufferingView = findViewById(R.id.view_buffering_indicator);
        ViewUtils2.setMargin(bufferingView, bufferingTint);
        // A theme drawable named buffering_indicator replaces the layout's image only when one
        // exists.
        Drawable bufferingDrawable = ViewUtils.getThemeDrawable(getContext(), "buffering_indicator");
        if (bufferingDrawable != null)
            bufferingView.setImageDrawable(bufferingDrawable);
        watermarkView = findViewById(R.id.view_watermark);
        loadingLayout = findViewById(R.id.ui_loading_layout);
        loadingLayout.setVisibility(View.GONE);
        homeButton = findViewById(R.id.button_home);
        homeButton.setImageResource(R.drawable.exit_button_left);
        ViewUtils2.prepareLayoutParams(homeButton);
        // With autoShowController the home button sits below the status bar, 16 dp in from the
        // start edge, at half opacity; otherwise it uses the playback top margin at full opacity.
        if (autoShowController) {
            ViewUtils2.setTopMargin(homeButton, homeButton.getResources().getDimensionPixelSize(R.dimen.status_bar_height));
            ViewUtils2.setStartMargin(homeButton, ViewUtils.dpToPx(16f));
            homeButton.setAlpha(0.5f);
        } else {
            ViewUtils2.setTopMargin(homeButton, homeButton.getResources().getDimensionPixelSize(R.dimen.btn_playback_home_top_margin));
            homeButton.setAlpha(1.0f);
        }
        if (hideHomeButton) {
            homeButton.setImageResource(R.drawable.back);
        } else {
            homeButton.setImageResource(R.drawable.exit_button_left);
        }
        homeButton.setOnClickListener(this);

        showTitleView = findViewById(R.id.showTitle_text);
        episodeTitleView = findViewById(R.id.episodeTitle_text);
        dimView = findViewById(R.id.view_dim);

        // The loading ring starts animating at construction; nothing in this view stops it.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
        findViewById(R.id.loading_ring).startAnimation(anim);
        loadingContainer = findViewById(R.id.container_loading);

        pauseShadowView = findViewById(R.id.view_pause_shadow);
        pauseOverlayView = findViewById(R.id.layout_pause_overlay);
        // Only when swapTitles is set does the pause overlay get a background colour from the
        // theme.
        if (swapTitles) {
            pauseOverlayView.setBackgroundColor(settings.f(ThemeStyle::resolveVideoPauseOverlayBackgroundColor).j(0));
        }
        episodeCoverView = findViewById(R.id.image_episode_cover);
        parentNameView = findViewById(R.id.text_info_parent_name);
        contentNameView = findViewById(R.id.text_info_content_name);
        overlayImageView = findViewById(R.id.overlay_image);
        interactionLayout = findViewById(R.id.interactionLayout);

        subtitleView = findViewById(R.id.exo_subtitles);
        if (subtitleView != null) {
            subtitleView.setUserDefaultStyle();
            subtitleView.setUserDefaultTextSize();
        }

        final FontManager fonts = App.instance.component.getFontManager();
        // swapTitles swaps the primary and secondary styles between the parent name and the
        // content name, and useBoldFont picks the italic variant of each; with both false the
        // parent name gets the secondary style, passed with 0.5, and the content name the primary
        // style.
        final FontManager.TextStyle contentTitle = (swapTitles) ?
                (useBoldFont ? fonts.getPrimaryItalicStyle() : fonts.getPrimaryStyle()) :
                (useBoldFont ? fonts.getSecondaryItalicStyle() : fonts.getSecondaryStyle());
        final FontManager.TextStyle actionTitle = (swapTitles) ?
                (useBoldFont ? fonts.getSecondaryItalicStyle() : fonts.getSecondaryStyle()) :
                (useBoldFont ? fonts.getPrimaryItalicStyle() : fonts.getPrimaryStyle());
        final FontManager.TextStyle infoTitle = (useBoldFont ?
                fonts.getPrimaryItalicStyle() : fonts.getPrimaryStyle());
        showTitleView.setTypeface(infoTitle.typeface);
        episodeTitleView.setTypeface(infoTitle.typeface);
        ViewUtils.styleTextScaled(parentNameView, contentTitle, 0.5f);
        ViewUtils.styleText(contentNameView, actionTitle);
        // With swapTitles the content name shows a brief or description (see setPlayer), so it
        // gets four lines instead of two.
        contentNameView.setLines(swapTitles ? 4 : 2);

        ViewGroup playbackControlContainer = findViewById(R.id.playback_control_container);
        // The config is read again here: when isPlayerHideControls is set the simple controls are
        // used, else the full video controls.
        controller = RemoteConfigManager.observeScreenConfig().f(ThemeStyle::isPlayerHideControls).j(Boolean.FALSE) ?
                new SimpleControlsView(getContext()) : new VideoControlsView(getContext());
        controller.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playbackControlContainer.addView(controller);

        // The view registers itself with its own controller for aspect, orientation reset,
        // visibility and play/pause events.
        controller.setAspectListener(this);
        controller.setResetOrientationListener(this);

        controller.setVisibilityListener(this);
        controller.setPlayPauseListener(this);

        // Runs after all views are found; media is still null at this point.
        updateLayoutForMode();
    }

    /**
     * Operator precedence groups this as hideHomeButton, or ad-config media outside format 2, or
     * linear privileged playback; any of them keeps the button GONE even when visible is true.
     */
    private void setHomeButtonVisible(boolean visible) {
        boolean forceInvisible = hideHomeButton ||
                AdConfig.appliesTo(media) && videoSizeFormat != 2
                || isLinear();
        homeButton.setVisibility((visible && !forceInvisible) ? VISIBLE : GONE);
    }

    /**
     * The shadow and the overlay always change together.
     */
    private void setPauseOverlayVisibility(int visibility) {
        pauseShadowView.setVisibility(visibility);
        pauseOverlayView.setVisibility(visibility);
    }

    @Override
    public void onDrag(float dX, float dY, float plusX) {
        {
            // Gestures go to the surface when one exists; before setPlayer creates it they are
            // dropped.
            SurfaceGestures.SurfaceGestureListener listener = surfaceView;
            if (listener != null)
                listener.onDrag(dX, dY, plusX);
        }
    }

    @Override
    public void onScale(float dScaleX, float dScaleY, float scale) {
        {
            // Same forwarding as onDrag.
            SurfaceGestures.SurfaceGestureListener listener = surfaceView;
            if (listener != null)
                listener.onScale(dScaleX, dScaleY, scale);
        }
    }

    @Override
    public void onTap() {
        {
            // Same forwarding as onDrag.
            SurfaceGestures.SurfaceGestureListener listener = surfaceView;
            if (listener != null)
                listener.onTap();
        }
    }

    public void stopPositionPolling() {
        // Does nothing when no executor exists, so repeated calls are harmless.
        if (positionExecutor != null) {
            // A tick waiting for the position is interrupted too, so none reports after the player goes.
            positionExecutor.shutdownNow();
            positionExecutor = null;
        }
    }

    public void startPositionPolling() {
        // Stopping first means at most one executor polls at a time.
        stopPositionPolling();
        positionExecutor = new ScheduledThreadPoolExecutor(1);
        // The poller captures player and timelineListener now, so a later listener change needs a
        // restart, which setPlayerTimelineListener does. With initial delay 0 the first tick runs
        // at once, then every 10 ms.
        positionExecutor.scheduleAtFixedRate(new PlayerPositionPoller(player, timelineListener), 0, 10, TimeUnit.MILLISECONDS);
    }

    public final boolean isLinear() {
        // True only for media of video type linear with a privileged subscription; such playback
        // keeps the home button hidden and skips the loading layout for states other than ready
        // and ended.
        return media != null &&
                media.matchesVideoType("linear") &&
                SubscriptionPolicy.INSTANCE.isPrivileged();
    }

    public int getVideoSizeFormat() {
        return videoSizeFormat;
    }

    public final void showControllerIfNeeded() {
        if (showCaseMode) return;
        // A visible loading layout blocks the controller, so once showControls shows that layout
        // the controls stay away until the ready state hides it again.
        if (player != null && loadingLayout.getVisibility() != VISIBLE) {
            controller.show();
        }
    }

    public void onPaused() {
        // In showcase mode a pause changes nothing here.
        if (!showCaseMode) {
            setPauseOverlayVisibility(VISIBLE);
            if (ratingView != null) ratingView.setActive(Boolean.FALSE);
        }
    }

    public void hidePauseOverlay() {
        setPauseOverlayVisibility(GONE);
    }

    @Override
    public void onSurfaceChanged(int width, int height, boolean isSurfaceView) {
        Timber.d("onSurfaceChanged %dx%d aspect: %b", width, height, isSurfaceView);
    }

    @Override
    public void onSurfaceCreated(final Surface newSurface, boolean isSurfaceView) {
        Timber.d("onSurfaceCreated aspect: %b %s", isSurfaceView, newSurface);
        // The surface is stored even with no player, so onSurfaceDestroyed can compare it later.
        surface = newSurface;
        if (player != null) {
            // The posted task reads the player field when it runs, so if the player was replaced
            // or cleared meanwhile it acts on the current one or does nothing.
            new Handler(Looper.getMainLooper()).post(() -> {
                x1 current = player;
                if (current != null) {
                    current.n0(newSurface);
                }
            });
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        Timber.d("onSurfaceDestroyed %s player %s", surface, player);
        // Polling stops first so no tick reads the position while the player is handled below.
        stopPositionPolling();
        x1 current = player;
        if (current != null) {
            Surface detached = surface;
            current.q0();
            // e0 runs only when the surface this view stored is the very object in the player's
            // field w, compared by identity.
            if (detached != null && detached == current.w) {
                current.e0();
            }
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // While the loading layout is shown, controller visibility changes leave the home button
        // as it is.
        if (loadingLayout.getVisibility() == View.GONE)
            setHomeButtonVisible(visibility == View.VISIBLE);
    }

    /**
     * Binds the player and the video to this view.
     */
    public void setPlayer(final x1 player, final Video media) {

        Timber.d("setPlayer %s, video %s", player, media);

        // media is stored before any null check, so detach clears it too; isLinear and
        // updateWatermark then see no media.
        this.media = media;
        Timber.d("initEpisodeData %s", media);

        if (this.media != null) {
            // When the format is not active the titles are hidden and the loading container
            // shrinks to half size; otherwise both titles and both info texts are filled, each
            // made INVISIBLE when its text is empty.
            if (!UiHelper.isActiveStatus(videoSizeFormat)) {
                showTitleView.setVisibility(GONE);
                episodeTitleView.setVisibility(GONE);
                ViewUtils2.setScale(loadingContainer, 0.5F);
            } else {
                ViewUtils2.setScale(loadingContainer, 1.0f);
                setTextOrHide(showTitleView, this.media.getParentName());
                setTextOrHide(episodeTitleView, this.media.getName());
                // With swapTitles the info texts show the name and the brief or description
                // instead of the parent name and the name.
                setTextOrHide(this.parentNameView, swapTitles ? this.media.getName() : this.media.getParentName());
                setTextOrHide(contentNameView, swapTitles ? this.media.getBriefOrDescription() : this.media.getName());
            }

            if (this.media.isMonoscopic360()) {
                contentLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            } else {
                contentLayout.setResizeMode(controller.getResizeMode());
            }

            // load Cover image
            if (!UiHelper.isBlank(this.media.getThumbnailUrl()))
                App.instance.component.getImageLoader().load(this.media.getThumbnailUrl(), episodeCoverView);
            // The overlay image appears only for media whose format is audio and that has an
            // overlay URL; every other case hides it.
            if ("audio".equalsIgnoreCase(this.media.getFormat())) {
                // load Overlay image
                ContentItem item = this.media;
                if (item != null && this.overlayImageView != null
                        && !UiHelper.isBlank(item.getOverlayUrl())) {
                    String overlayUrl = this.media.getOverlayUrl();
                    App.instance.component.getImageLoader().load(overlayUrl, overlayImageView);
                    overlayImageView.setVisibility(VISIBLE);
                } else {
                    if (overlayImageView != null) overlayImageView.setVisibility(GONE);
                }
            } else {
                if (overlayImageView != null) overlayImageView.setVisibility(GONE);
            }
        }

        // Before the field is replaced the previous player is handed both listeners through r and
        // null through n0; the new player gets the same two listeners through A below.
        if (this.player != null) {
            this.player.r(playerListener);
            this.player.r(controller.getListener());
            this.player.n0(null);
        }
        this.player = player;

        // null signals to detach the view and hide in from UI
        if (media == null) return;

        // From here on media is non-null; player may still be null, in which case the controls are
        // hidden below.
        this.controller.bindPlayer(player, media);

        // The shutter is made visible whether or not an image URL comes out; a null URL only skips
        // the image load.
        if (shutterView != null) {
            final String shutterImageUrl = t.h(media)
                    .a(it -> ContentType.AUDIO.matches(it))
                    .f(ContentItem::getOverlayUrl)
                    .a;
            if (shutterImageUrl != null) App.instance.component.getImageLoader().load(shutterImageUrl, shutterView);
            shutterView.setVisibility(VISIBLE);
        }

        if (player != null) {
            Timber.d("attachSurfaceView");
            if (surfaceView == null) {
                Timber.i("Surface isn't exists; creating new one");
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                // The surface type is chosen only here, when none exists yet: a sphere for
                // monoscopic 360 media, else a plain surface view; orientationController is set
                // only when the surface is a SurfaceGestures.Controller.
                surfaceView = this.media.isMonoscopic360() ?
                        new VideoSurfaceSphere(getContext()) : new VideoSurfaceView(getContext());
                orientationController = surfaceView instanceof app.gestures.SurfaceGestures.Controller ? (app.gestures.SurfaceGestures.Controller) surfaceView : null;
                surfaceView.getView().setLayoutParams(layoutParams);
                surfaceView.setSurfaceListener(this);
                surfaceView.setSingleTouchListener(this);
                // Index 0 puts the surface beneath the other children of the content layout.
                contentLayout.addView(surfaceView.getView(), 0);

            } else if (this.player != null && surfaceView.getSurface() != null
                    && surfaceView.getSurface().isValid()) {
                // this.player already equals player here, so a still valid surface is handed to
                // the new player through n0.
                Timber.i("Surface is already exists; attaching previous one");
                this.player.n0(surfaceView.getSurface());
            }

            player.A(playerListener);
            player.A(controller.getListener());
            // this.player is non-null in this branch, so the shutter is shown again after the
            // listeners are added.
            if (this.player != null && shutterView != null) shutterView.setVisibility(VISIBLE);
        } else {
            Timber.d("hideController");
            controller.hideControls();
        }

        // Runs for every non-null media, with or without a player.
        updateWatermark();

    }

    @Override
    public void onClick(View view) {
        if (view == this.homeButton) {
            // The tracker and the home listener are cast to FlurryTracker and VideoHelper, so any
            // other implementation makes the click throw ClassCastException.
            final FlurryTracker fa = (FlurryTracker) App.instance.component.getTracker();
            fa.logEvent(R.string.event_video_home_pressed);
            if (this.homeActionListener != null) {
                VideoHelper screen = (VideoHelper) this.homeActionListener;
                Timber.d("onActionHome");
                screen.goHome();
            }
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        Timber.d("Events: %s", event.getActionMasked());
        // With a player, ACTION_DOWN toggles the controls; returning showCaseMode means the rest
        // of the gesture only reaches this view in showcase mode, where the following MOVE and UP
        // are handled below.
        if (player != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) controller.hideControls();
            else if (!showCaseMode) showControllerIfNeeded();
            return showCaseMode;
        } else if (showCaseMode) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    // An UP counts as a tap only when no MOVE came since the last UP; then the
                    // media is routed.
                    if (!touchMoving) Router.routeObject(media);
                    touchMoving = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    touchMoving = true;
                    return true;
            }
        }
        return false;
    }

    @Override public boolean onTrackballEvent(MotionEvent event) {
        // Without a player the trackball event is left unhandled.
        if (player == null) {
            return false;
        }
        showControllerIfNeeded();
        return true;
    }

    /**
     * Assigned in the constructor from exo_shutter; setPlayer and X show it, and J makes it
     * INVISIBLE.
     */
    public final ImageView shutterView;

    public final void setTextOrHide(TextView textView, String string) {
        // INVISIBLE keeps the view's space in the layout, so empty or null text does not shift its
        // neighbours.
        textView.setVisibility(TextUtils.isEmpty(string) ? INVISIBLE : VISIBLE);
        textView.setText(string);
    }

    public final void showLoading(boolean show) {
        if (show) {
            bufferingView.setVisibility(VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
            // Each animation cycle lasts half a second (500 ms).
            anim.setDuration(DateUtils.SECOND_IN_MILLIS / 2);
            bufferingView.startAnimation(anim);
        } else {
            bufferingView.clearAnimation();
            bufferingView.setVisibility(GONE);
        }
    }

    /**
     * Callbacks act on the enclosing view's fields; the states checked are 2 buffering, 3 ready
     * and 4 ended, the values of ExoPlayer's Player state constants.
     */
    public final class PlayerListener implements l1.e_2 {

        @Override
        public void D(boolean playWhenReady, int playbackState) {
            Timber.d("On player state changed %d", playbackState);
            // Polling restarts on every ready state, since startPositionPolling stops any running
            // executor first.
            if (playbackState == 3) { // ready
                startPositionPolling();
                if (showCaseMode) {
                    showLoading(false);
                } else {
                    loadingLayout.setVisibility(GONE);
                    dimView.setVisibility(GONE);
                    // Format 2 leaves the controls hidden when playback becomes ready.
                    if (videoSizeFormat != 2)
                        showControllerIfNeeded();
                }
                // When playWhenReady is set the overlay is recomputed; otherwise only the rating
                // view is turned off.
                if (playWhenReady) {
                    updatePauseOverlay();
                } else {
                    if (ratingView != null) ratingView.setActive(Boolean.FALSE);
                }
            } else if (playbackState == 4) { // ended
                showControllerIfNeeded();
                stopPositionPolling();
            } else if (!autoShowController && !isLinear()) {
                showControls();
            }
            // Runs after the branches above, so with the indicator enabled it shows for state 2
            // and hides for every other state, overriding the showLoading(true) that showControls
            // makes in showcase mode.
            if (bufferingIndicatorEnabled) showLoading(playbackState == 2); // buffering
        }

        @Override
        public void l(boolean b) {
            Timber.d("OnLoading changed %b", b);
        }

        @Override
        public void J() {
            if (ratingView != null) {
                // The rating view gets the current media and format before it is turned on; the
                // shutter is hidden but keeps its space.
                ratingView.media = media;
                ratingView.videoSizeFormat = videoSizeFormat;
                ratingView.setActive(Boolean.TRUE);
            }
            if (shutterView != null) shutterView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void o(ExoPlaybackException error) {
            Timber.e(error, "onPlayerError");
        }

        @Override public void d(b0 videoSize) {
            // When field b is zero the ratio falls back to 1.0 instead of dividing by zero;
            // otherwise it is a * d / b.
            float videoAspectRatio = (videoSize.b == 0 ? 1.0f : videoSize.a * videoSize.d / videoSize.b);
            contentLayout.setAspectRatio(videoAspectRatio);
        }

        @Override public void X(f.j.b.c.l2.s0 trackGroups, f.j.b.c.n2.l_2 trackSelections) {
            // The shutter comes back only while a player is bound.
            if (player != null && shutterView != null) shutterView.setVisibility(View.VISIBLE);
        }

        @Override
        public void M(List<com.google.android.exoplayer2.text.Cue> cues) {
            // Cues are dropped when the layout has no subtitle view.
            if (subtitleView != null) subtitleView.setCues(cues);
        }
    }

    public void showControls() {
        // In showcase mode only the buffering indicator shows; otherwise the loading layout and
        // dim cover the video and the controls are hidden, and showControllerIfNeeded stays
        // blocked until the layout is gone again.
        if (showCaseMode) {
            showLoading(true);
        } else {
            loadingLayout.setVisibility(VISIBLE);
            dimView.setVisibility(VISIBLE);
            if (controller.isShowing()) controller.hideControls();
        }
    }

    public void showPauseOverlayBriefly() {
        // Shown only when the theme asks for it and the media is not ad-config or the format is
        // active. Example: a call at time 0 shows the overlay and the posted task hides it at 2000
        // ms; a second call in between posts another hide, and whichever runs first hides it and
        // clears the flag.
        if (showPauseOverlay && (!AdConfig.appliesTo(media) || UiHelper.isActiveStatus(videoSizeFormat))) {
            pauseOverlayTemporary = true;
            setPauseOverlayVisibility(VISIBLE);
            postDelayed(() -> {
                setPauseOverlayVisibility(GONE);
                pauseOverlayTemporary = false;
            }, TimeUnit.SECONDS.toMillis(2));
        }
    }

    public void setControllerVisibilityListener(PlaybackControlsView.VisibilityListener visibilityListener) {
        controller.setVisibilityListener(visibilityListener);
    }

    public void setControlsListener(PlaybackControlsView.PlaybackControlsListener listener) {
        controller.setControlsListener(listener);
    }

    public void setHomeActionListener(HomeActionListener listener) {
        this.homeActionListener = listener;
    }

    public void setPlayerTimelineListener(PlayerTimelineListener listener) {
        // The running poller holds the old listener, so polling is restarted, but only when the
        // controller reports it is ready.
        this.timelineListener = listener;
        stopPositionPolling();
        if (controller.isReady())
            startPositionPolling();
    }

    public void setSeekDispatcher(PlaybackControlsView.SeekDispatcher seekDispatcher) {
        controller.setSeekDispatcher(seekDispatcher);
    }

    public void setShowCaseMode(boolean showCase) {
        this.showCaseMode = showCase;
        // Only turning showcase on changes the buffering view's gravity; turning it off leaves it
        // centred.
        if (showCase) {
            ((FrameLayout.LayoutParams) bufferingView.getLayoutParams()).gravity = Gravity.CENTER;
        }
    }

    public interface PlayerTimelineListener {

        void onPositionChanged(long playbackPosition);

    }

    public interface HomeActionListener {}

    public final void updateLayoutForMode() {
        // Format 1 hides the parent name but keeps its space.
        final int infoVisibility = (videoSizeFormat == 1) ? INVISIBLE : VISIBLE;
        if (parentNameView != null) {
            parentNameView.setVisibility(infoVisibility);
        }

        if (contentNameView != null) {
            // The content name is hidden only with swapTitles, ad-config media, a non-tablet
            // device and a format that is not active.
            contentNameView.setVisibility(swapTitles && AdConfig.appliesTo(media)
                    && !App.instance.component.getDeviceInfo().isTablet()
                    && !UiHelper.isActiveStatus(videoSizeFormat)
                    ? INVISIBLE : VISIBLE);
        }

        // Phones use 200 dp and tablets 320 dp; if 200 dp gives 200 px, the height is 200 / (16 /
        // 9) = 112.5, truncated to 112.
        final int cover = ViewUtils.dpToPx(App.instance.component.getDeviceInfo().isTablet() ? 320.0F : 200.0F);
        episodeCoverView.getLayoutParams().width = cover;
        episodeCoverView.getLayoutParams().height = (int) (cover / (16.0f / 9.0f));

        final int padding = ViewUtils.dpToPx(10.0f);
        // The cover gets twice the 10 dp padding on two sides and the padding itself on the other
        // two; both name views get the 10 dp padding.
        ViewUtils2.setMargins(episodeCoverView, padding * 2, padding, padding * 2, padding);
        ViewUtils2.setMargin(parentNameView, padding);
        ViewUtils2.setMargin(contentNameView, padding);
    }

    public final void updatePauseOverlay() {
        // Skipped during the brief overlay, without a player, in showcase mode, or when f() is not
        // 3, the value D treats as ready; otherwise l() true hides the overlay and false shows it.
        if (!pauseOverlayTemporary && player != null && player.f() == 3 && !showCaseMode) {
            setPauseOverlayVisibility(player.l() ? GONE : VISIBLE);
        }
    }

    public void setVideoSizeFormat(int videoSizeFormat) {
        // Each dependent part is recomputed in turn; the home button check passes its current
        // visibility, so a hidden button stays hidden and a shown one may be forced GONE.
        this.videoSizeFormat = videoSizeFormat;

        if (this.controller != null) {
            controller.setControlsMode(videoSizeFormat);
        }
        updateWatermark();
        if (ratingView != null) ratingView.setVideoSizeFormat(this.videoSizeFormat);

        updateLayoutForMode();
        updatePauseOverlay();
        setHomeButtonVisible(homeButton.getVisibility() == VISIBLE);
    }

    public final void updateWatermark() {
        final int visibility = settings.f(ThemeStyle::isWatermarkDisabled)
                // also hide watermark on background video
                .f(disabled -> disabled || AdConfig.appliesTo(media) && UiHelper.isBackgroundStatus(videoSizeFormat))
                .f(disabled -> (disabled ? GONE : VISIBLE))
                .j(VISIBLE);
        // Opacity defaults to 0.25 and drops to 0 when the media disables its watermark, so the
        // view can be VISIBLE yet fully transparent.
        final float opacity = settings.f(ThemeStyle::getWatermarkOpacity).j(0.25f)
                * ((media != null && media.isWatermarkDisabled()) ? 0.0f : 1.0f);
        watermarkView.setVisibility(visibility);
        if (visibility == VISIBLE && media != null) {
            final BitmapDrawable bitmap = ((BitmapDrawable) getResources()
                    .getDrawable(R.drawable.logo));
            // The bundled logo's bitmap is used only for its pixel size, which bounds a remote
            // watermark image.
            final int watermarkHeight = bitmap.getBitmap().getHeight();
            final int watermarkWidth = bitmap.getBitmap().getWidth();
            watermarkView.setAlpha(opacity);
            // Only video items with a watermark URL load a remote image; all others get the
            // bundled logo, the 360 one for monoscopic 360 media.
            if (ContentType.VIDEO.matches(media) && !TextUtils.isEmpty(media.getWatermarkUrl())) {
                App.instance.component.getImageLoader().loadSized(
                        media.getWatermarkUrl(), watermarkView, watermarkWidth, watermarkHeight);
            } else {
                watermarkView.setImageResource(media.isMonoscopic360() ? R.drawable.logo360 : R.drawable.logo);
            }
        }
        // Format 0 scales the watermark to 70 percent and every other format restores full size,
        // even when the view is GONE.
        if (videoSizeFormat == 0) {
            ViewUtils2.setScale(watermarkView, 0.70f);
        } else {
            ViewUtils2.setScale(watermarkView, 1.0f);
        }
    }

    // ---- Under the names the playback controller, the controls and the video fragment call ----

    /**
     * Turns a 360 video's picture back to the start (the sphere surface); null for flat video.
     */
    public app.gestures.SurfaceGestures.Controller orientationController;

    /**
     * Same as setVideoSizeFormat.
     */
    public void setSizeFormat(int sizeFormat) {
        setVideoSizeFormat(sizeFormat);
    }

    /**
     * Lets go of the player: the view shows no video and polls no position any more.
     */
    public void detach() {
        // setPlayer does not stop polling, so it is stopped here; setPlayer(null, null) then
        // clears media and the player field and returns early, leaving the titles, surface and
        // controller binding as they were.
        stopPositionPolling();
        setPlayer(null, null);
    }

    /**
     * Turns a 360 video's picture by degrees round the vertical axis, the viewing axis and the
     * horizontal axis (the TV remote's arrow keys).
     */
    public void rotateBy(float yaw, float roll, float pitch) {
        VideoSurface surface = surfaceView;
        if (surface != null) {
            // pitch goes in as the second argument and roll as the third, matching onDrag's dY and
            // plusX.
            surface.onDrag(yaw, pitch, roll);
        }
    }

    /**
     * Same as showControllerIfNeeded.
     */
    public void showController() {
        showControllerIfNeeded();
    }

    /**
     * A tap on a surface that handles its own touches (the 360 sphere) does what a touch on this
     * view does: it shows or hides the controls, or in showcase mode opens the video.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Unlike onTouchEvent, showcase routing here needs no player and no check for movement.
        if (showCaseMode) {
            Router.routeObject(media);
            return true;
        }
        if (player == null) {
            return false;
        }
        if (controller.isShowing()) controller.hideControls();
        else showControllerIfNeeded();
        return true;
    }
}
