/*
 * Runs an on-screen video control bar: it inflates its layout, routes most buttons, the seek bar
 * and the position label to one PlayerEventHandler, and redraws itself from the bound player,
 * currentMedia, displayMode and remote theme and app config. Player callbacks, key presses, clicks
 * and connectivity events all end in the update* methods, which share player, currentMedia,
 * displayMode, resizeMode and scrubbing. show fades the bar in and arms hideAction, hideControls
 * fades it out, and hideAtUptime lets a reattached view resume a pending hide. Most updates do
 * nothing until the view is attached and VISIBLE, so bindPlayer and show re-run updateViews.
 */
package app.player.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.AutoResizeTextView;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.prinorix.video.PlayerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.starmedia.lava.R;

import e.i.n.g_2;

import app.subscription.UserSessionHolder;
import app.analytics.FlurryTracker;
import app.session.ServiceLocator;
import app.config.AppConfig2;
import app.config.VideoSettings;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.events.ConnectivityChangedEvent;
import app.gestures.SurfaceGestures;
import app.model.Media;
import app.model.Video;
import app.network.ConnectionType;
import app.network.NetworkMonitor;
import app.playback.video.LifecycleConsumer;
import app.core.playback.video.PlaybackController;
import app.playback.video.PlaybackView;
import app.playback.video.VideoHelper;
import app.playback.SimplePlaybackFragment;
import app.subscription.Channel;
import app.subscription.SubscriptionPolicy;
import app.ui.helpers.KeyedValue;
import app.ui.helpers.FavoriteHelper;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import f.j.b.c.c1;
import f.j.b.c.j0;
import f.j.b.c.k1;
import f.j.b.c.l1;
import f.j.b.c.l2.r0;
import f.j.b.c.m1;
import f.j.b.c.n1;
import f.j.b.c.r2.x;
import f.j.b.c.u0;
import f.j.b.c.z0;
import f.j.b.c.z1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public class VideoControlsView extends PlaybackControlsView {
    public static final long SEEK_STEP_MS = TimeUnit.SECONDS.toMillis(15L);

    /**
     * Null until bindPlayer supplies one. Nearly every action checks it before use, and onClick
     * ignores every button while it is null, apart from restarting the hide timer.
     */
    public u0 player;
    public VisibilityListener visibilityListener;
    public AspectListener aspectListener;
    public PlaybackControlsListener controlsListener;
    public ResetOrientationListener resetOrientationListener;
    public PlayPauseListener playPauseListener;
    /**
     * Set true when the player handler sees state 3, and false on state 4 or in bindPlayer;
     * isReady returns it unchanged.
     */
    public boolean ready;
    /**
     * Tracks window attachment. Progress, play/pause and playback-state updates all wait for it,
     * and showControls only posts hideAction while it is true.
     */
    public boolean attached;
    /**
     * True while the user drags the seek bar. updateProgress then leaves both the thumb and the
     * position label alone, so the dragged preview is not overwritten by the player's position.
     */
    public boolean scrubbing;
    /**
     * Uptime in milliseconds at which the bar should hide. hideControls2 resets it to the sentinel
     * -9223372036854775807, which onAttachedToWindow reads as no pending hide.
     */
    public long hideAtUptime;
    public Video currentMedia;
    public View exitButton;
    /**
     * One-shot flag read only by the linear branch of updateProgress, which clears it after
     * syncing seek bar and label visibility with whether a current program exists.
     */
    public boolean refreshLinearViews = false;
    /**
     * Modes used here: 1 keeps the bar hidden (show does nothing and setControlsMode hides it at
     * once), 0 shows the minimize button and the expand zoom icon, and 2, the start value, shows
     * the contract zoom icon.
     */
    public int displayMode = 2;
    public h.a.t<ThemeStyle> themeConfig = RemoteConfigManager.getTheme();
    public h.a.t<AppConfig2> appConfig = RemoteConfigManager.getConfig();
    /**
     * Kept as one Runnable instance so that removeCallbacks can cancel exactly the runnable that
     * postDelayed scheduled.
     */
    public final Runnable hideAction = this::hideControls;
    /**
     * These feature flags are final and set once in the constructor from themeConfig and
     * appConfig, so config changes after construction do not reach an existing view.
     */
    public final boolean exitButtonEnabled;
    public final boolean jumpEnabled;
    public final boolean resolutionSelectEnabled;
    public final boolean favoritesEnabled;
    public final boolean zoomEnabled;
    /**
     * Filled from ThemeStyle::isFeatureNextPreviousDisabled. When true, updateNavigationButtons
     * hides next and previous for any non-null media that lacks the episode tag.
     */
    public final boolean nextOnlyForEpisodes;
    /**
     * Step sizes in milliseconds used only by the media fast-forward and rewind keys in
     * handleKeyEvent; a value of 0 or less makes that key do nothing beyond re-showing the bar.
     */
    public int fastForwardMs;
    public int rewindMs;
    /**
     * Reused in updatePlaybackState: it is passed to the timeline's n call and then its h field is
     * read as the seekable flag, so no new object is made per refresh.
     */
    public final z1.c timelineWindow = new z1.c();
    /**
     * formatter appends into formatBuilder, which is why formatTime empties the builder before
     * each use.
     */
    public final StringBuilder formatBuilder = new StringBuilder();
    public final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    /**
     * One handler acts as the player listener returned by getListener, the seek bar listener and
     * the click listener for most buttons.
     */
    public final PlayerEventHandler eventHandler = new PlayerEventHandler();
    /**
     * Defaults to DefaultSeekDispatcher.instance; seekTo sends every seek through it.
     */
    public SeekDispatcher seekDispatcher;
    public final ImageView aspectButton;
    public final View closedCaptionsButton;
    public final RoundRectLayout resolutionContainer;
    public final AutoResizeTextView resolutionText;
    public final ImageView jumpButton;
    public final ImageView resetOrientationButton;
    public final ImageView previousButton;
    public final ImageView rewindButton;
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final ImageView forwardButton;
    public final CheckBox favoriteButton;
    public final ImageView minimizeButton;
    public final ImageView zoomButton;
    public ImageView muteButton;
    public final ImageView seekBackButton;
    public final ImageView seekForwardButton;
    public final TextView titleText;
    public final TextView durationText;
    public final TextView positionText;
    public final SeekBar progressBar;

    public VideoControlsView(Context context) {
        super(context, null, 0);
        // Every feature flag is resolved before the layout is inflated, because updateExitButton
        // further down already reads exitButtonEnabled.
        h.a.t<Boolean> exitButtonConfig = this.themeConfig.f(ThemeStyle::isVideoSmallBackButtonEnabled);
        Boolean disabled = Boolean.FALSE;
        this.exitButtonEnabled = exitButtonConfig.j(disabled);
        this.jumpEnabled = this.appConfig.f(AppConfig2::isJumpEnabled).j(disabled);
        this.resolutionSelectEnabled = this.appConfig.f(AppConfig2::isResolutionSelectEnabled).j(disabled);
        this.favoritesEnabled = this.appConfig.f(AppConfig2::isFavoritesEnabled).j(disabled);
        this.zoomEnabled = this.appConfig.f(AppConfig2::isVideoRotationEnabled).j(disabled);
        this.nextOnlyForEpisodes = this.themeConfig.f(ThemeStyle::isFeatureNextPreviousDisabled).j(disabled);
        // Both media-key steps start at 15000 ms and can be changed later through
        // setFastForwardIncrementMs and setRewindDecrementMs.
        this.fastForwardMs = 15000;
        this.rewindMs = 15000;
        this.seekDispatcher = DefaultSeekDispatcher.instance;
        // Inflates into this view itself, so every findViewById below searches the freshly
        // inflated children.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        // FOCUS_AFTER_DESCENDANTS lets the child buttons take focus first, so directional
        // navigation lands on the controls instead of this container.
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // currentMedia is still null here, so isLinearPlayback is false and only exitButtonEnabled
        // and the starting display mode decide the exit button.
        this.updateExitButton();
        this.aspectButton = this.findViewById(R.id.button_aspect_change);
        this.closedCaptionsButton = this.findViewById(R.id.button_closed_captions);
        this.resolutionContainer = this.findViewById(R.id.button_video_resolution_container);
        this.resolutionText = this.findViewById(R.id.button_video_resolution_text);
        // With the feature on, the resolution box is styled as a white outlined box with a 2:1
        // aspect and starts with the localized auto label; with it off the box is removed from
        // layout and never gets a click listener.
        if (this.resolutionSelectEnabled) {
            this.resolutionContainer.setVisibility(VISIBLE);
            this.resolutionContainer.setBackgroundColor(Color.TRANSPARENT);
            this.resolutionContainer.setBorder(Color.WHITE, 10);
            this.resolutionContainer.setAspectRatio(2.0);
            this.resolutionContainer.setCornerRadius(3f);
            this.resolutionText.setTextColor(Color.WHITE);
            this.resolutionText.setText(this.getResources().getString(R.string.video_resolution_auto));
            g_2.l(this.resolutionText, 6, App.instance.component.getAppearance().getControlsFont().textSize, 2, TypedValue.COMPLEX_UNIT_DIP);
            ViewUtils.applyFont(this.resolutionText, App.instance.component.getAppearance().getControlsFont());
            this.resolutionContainer.setOnClickListener(this.eventHandler);
            ViewUtils2.applyFocusEffect(this.resolutionContainer);
        } else {
            this.resolutionContainer.setVisibility(GONE);
        }
        this.jumpButton = this.findViewById(R.id.button_jump);
        // setupButton sets icon, click handler and focus effect in one step; eventHandler later
        // tells these buttons apart by identity in onClick.
        this.setupButton(this.jumpButton, R.drawable.jump_icon);
        this.resetOrientationButton = this.findViewById(R.id.button_reset_orientation);
        this.setupButton(this.resetOrientationButton, R.drawable.gyro);
        this.previousButton = this.findViewById(R.id.button_backward);
        this.setupButton(this.previousButton, R.drawable.previous_button);
        this.rewindButton = this.findViewById(R.id.button_rewind);
        this.setupButton(this.rewindButton, R.drawable.rewind_button);
        this.playButton = this.findViewById(R.id.button_play);
        this.setupButton(this.playButton, R.drawable.play_button);
        this.pauseButton = this.findViewById(R.id.button_pause);
        this.setupButton(this.pauseButton, R.drawable.pause_button);
        this.forwardButton = this.findViewById(R.id.button_forward);
        this.setupButton(this.forwardButton, R.drawable.next_button);

        // The favorite checkbox gets its listener later, in updateFavoriteButton, not here.
        this.favoriteButton = this.findViewById(R.id.checkFaveBtn);
        this.minimizeButton = this.findViewById(R.id.minimizeButton);
        this.setupButton(this.minimizeButton, R.drawable.video_minimize_button);
        this.zoomButton = this.findViewById(R.id.button_zoom);
        this.muteButton = this.findViewById(R.id.button_mute);
        this.zoomButton.setOnClickListener(this.eventHandler);
        this.muteButton.setOnClickListener(this.eventHandler);
        // Sets zoom visibility and icon for the starting display mode 2.
        this.updateZoomButton();

        this.seekBackButton = this.findViewById(R.id.button_seek_back_15);
        this.seekForwardButton = this.findViewById(R.id.button_seek_forward_15);
        this.seekBackButton.setImageResource(R.drawable.video_back_15);
        // The two 15-second skip buttons get their own SeekClickListener objects, one per
        // direction, instead of the shared eventHandler.
        this.seekBackButton.setOnClickListener(new SeekClickListener(this, false));
        ViewUtils2.applyFocusEffect(this.seekBackButton);
        this.seekForwardButton.setImageResource(R.drawable.video_forward_15);
        this.seekForwardButton.setOnClickListener(new SeekClickListener(this, true));
        ViewUtils2.applyFocusEffect(this.seekForwardButton);

        this.titleText = this.findViewById(R.id.view_content_title);
        ViewUtils.applyFontWithColor(this.titleText, App.instance.component.getAppearance().getControlsFont(), Color.WHITE);

        this.durationText = this.findViewById(R.id.exo_duration);
        this.positionText = this.findViewById(R.id.exo_position);
        // Taps on the position label reach onClick, which acts on them only when the current media
        // is live.
        this.positionText.setOnClickListener(this.eventHandler);

        this.progressBar = this.findViewById(R.id.exo_progress);
        this.progressBar.setOnSeekBarChangeListener(this.eventHandler);
        // The seek bar works in thousandths of the duration; positionToProgress and progressToMs
        // both convert against this max of 1000.
        this.progressBar.setMax(1000);

        this.aspectButton.setOnClickListener(this.eventHandler);
        ViewUtils2.applyFocusEffect(this.aspectButton);
        this.closedCaptionsButton.setOnClickListener(this.eventHandler);
        ViewUtils2.applyFocusEffect(this.closedCaptionsButton);
        this.resetOrientationButton.setOnClickListener(this.eventHandler);
        ViewUtils2.applyFocusEffect(this.resetOrientationButton);
        // Starts GONE; the bar first appears through show, whose fade-in ends by setting it
        // VISIBLE.
        this.setVisibility(GONE);
    }

    /**
     * Works out the resolution cap as a string such as 720p or auto. A cellular cap applies only
     * when the stored cellular flag is on and the connection is cellular, using the remote value
     * or 720p when that is null. A stored user maximum then replaces it only if lower: a 720p cap
     * with stored 480p gives 480p, while stored 1080p with a 720p cap keeps 720p. Integer.parseInt
     * throws NumberFormatException when a value is not digits once p is removed.
     */
    private String getVideoMaxResolution() {
        String resolution;
        if (FavoriteHelper.getBoolean("param_video_resolution_cellular_max_enabled", false)
                && ((NetworkMonitor) App.instance.component.connectivity).connectionType == ConnectionType.CELLULAR) {
            Object cellularMax = RemoteConfigManager.getConfig().f(AppConfig2::getCellularMaxResolution).a;
            resolution = (String) (cellularMax == null ? "720p" : cellularMax);
        } else {
            resolution = "auto";
        }

        String maxRes = FavoriteHelper.getStringOrDefault("param_video_resolution_max", "auto");
        if (!TextUtils.isEmpty(maxRes) && !maxRes.equalsIgnoreCase("auto")) {
            // An auto cap compares as 2160, so with no cellular cap any stored maximum such as
            // 1080p is lower and replaces auto.
            int limit = !resolution.equalsIgnoreCase("auto") ? Integer.parseInt(resolution.replaceAll("p", "")) : 2160;
            if (!maxRes.equalsIgnoreCase("auto") && Integer.parseInt(maxRes.replaceAll("p", "")) < limit) {
                resolution = maxRes;
            }
        }

        return resolution;
    }

    /**
     * A null media counts as not live.
     */
    public static boolean isLiveMedia(Video media) {
        boolean result;
        if (media != null && media.isLive()) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Media counts as local when URLUtil.isNetworkUrl rejects its URL, such as a file path; null
     * media counts as not local. Local media hides the favorite, navigation and jump buttons.
     */
    public static boolean isLocalMedia(Video media) {
        boolean result;
        if (media != null && !URLUtil.isNetworkUrl(media.getUrl())) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Used by the exit button and the media stop key; it does nothing unless both a player and a
     * controls listener are set.
     */
    public void goHome() {
        if (this.player != null && this.controlsListener != null) {
            Timber.d("onActionHome", new Object[0]);
            ((VideoHelper) this.controlsListener).goHome();
        }

    }

    /**
     * A null button, such as when the layout has no view with that id, is skipped.
     */
    public final void setupButton(ImageView button, int imageRes) {
        if (button != null) {
            button.setImageResource(imageRes);
            button.setOnClickListener(this.eventHandler);
            ViewUtils2.applyFocusEffect(button);
        }
    }

    /**
     * Accepts a key such as 720p or auto, or the localized auto label, and shows auto as that
     * label. It acts only when the key is in the size table and the label on screen differs, so
     * choosing the current value again does nothing. With a controller and track selector present
     * it builds an e_2 from trackSelector.e, sets its a_4 and b_3 from the table and passes it to
     * trackSelector.h.
     */
    public final void applyMaxResolution(String resolution, boolean persist) {
        if (TextUtils.isEmpty(resolution)) {
            return;
        }
        String key = "auto";
        if (resolution.equalsIgnoreCase("auto")) {
            resolution = this.getResources().getString(R.string.video_resolution_auto);
        }

        // Any string other than auto or the localized label becomes the key itself; a value
        // missing from the table, such as 2160p, fails the check below and changes nothing.
        if (!resolution.equals(this.getResources().getString(R.string.video_resolution_auto))) {
            key = resolution;
        }

        // Width and height per key; these keys are the same values the resolution dialog in
        // onClick offers.
        final HashMap<String, Pair<Integer, Integer>> sizes = new HashMap<>() {{
            put("auto", new android.util.Pair(0, 0));
            put("1080p", new android.util.Pair(1920, 1080));
            put("720p", new android.util.Pair(1280, 720));
            put("540p", new android.util.Pair(960, 540));
            put("480p", new android.util.Pair(854, 480));
            put("360p", new android.util.Pair(640, 360));
            put("240p", new android.util.Pair(427, 240));
        }};
        if (!TextUtils.isEmpty(key) && sizes.containsKey(key) && !this.resolutionText.getText().equals(resolution)) {
            if (this.controlsListener != null) {
                Pair<Integer, Integer> size = sizes.get(key);
                VideoHelper controller = (VideoHelper) this.controlsListener;
                f.j.b.c.n2.f_2 trackSelector = controller.trackSelector;
                if (trackSelector != null) {
                    f.j.b.c.n2.f_2.d_2 parameters = trackSelector.e.get();
                    f.j.b.c.n2.f_2.e_2 builder = new f.j.b.c.n2.f_2.e_2(parameters, null);
                    // a zero width means no size limit
                    if (size.first.intValue() == 0) {
                        builder.a_4 = Integer.MAX_VALUE;
                        builder.b_3 = Integer.MAX_VALUE;
                    } else {
                        // For 720p this sets 1280 and 720.
                        int width = size.first;
                        int height = size.second;
                        builder.a_4 = width;
                        builder.b_3 = height;
                    }
                    controller.trackSelector.h(builder);
                }
            }

            // Only calls with persist true write the key back, so calls from setControlsListener
            // and onConnectivityChanged never overwrite the stored maximum.
            if (persist) {
                FavoriteHelper.putString("param_video_resolution_max", key);
            }

            // The label is updated whether or not a controller or track selector was found.
            this.resolutionText.setText(resolution);
        }
    }

    /**
     * Rounds to the nearest second and drops the hours field when it is zero. For 3725400 ms:
     * (3725400 + 500) / 1000 = 3725 s, giving 1 hour, 2 minutes, 5 seconds, so 1:02:05; 65000 ms
     * gives 01:05, and the sentinel -9223372036854775807 is treated as 0, giving 00:00.
     */
    public final String formatTime(long timeMs) {
        long totalSeconds = ((timeMs == -9223372036854775807L ? 0L : timeMs) + 500L) / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;
        // The shared builder must be emptied first, because formatter appends to whatever it
        // already holds.
        this.formatBuilder.setLength(0);
        return hours > 0L ? this.formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : this.formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Full refresh run after binding, after attaching and at the end of show's fade-in. Play/pause
     * goes first, then buttons and captions through updatePlaybackState, then the seek bar, then
     * the title and skip buttons. The title shows only in active modes during linear playback,
     * when the channel's current program has a title; the 15-second skip buttons hide for linear
     * or live media.
     */
    public final void updateViews() {
        this.updatePlayPauseButton();
        this.updatePlaybackState();
        this.updateProgress();
        boolean fullControls = UiHelper.isActiveStatus(this.displayMode);
        int visibility = VISIBLE;
        Media program;
        if (fullControls && this.isLinearPlayback()
                && (program = (Media) App.instance.component.getLinearManager().getCurrentChannel().f(Channel::getCurrentProgram).j(null)) != null
                && program.getTitle() != null) {
            this.titleText.setVisibility(VISIBLE);
            this.titleText.setText(program.getTitle());
        } else {
            this.titleText.setVisibility(GONE);
        }
        if (this.isLinearPlayback() || isLiveMedia(this.currentMedia)) {
            visibility = GONE;
        }
        this.seekBackButton.setVisibility(visibility);
        this.seekForwardButton.setVisibility(visibility);
        this.updateMuteButton();
    }

    /**
     * Hidden and disabled for missing or 360-degree media and in inactive modes. Otherwise the
     * icon follows resizeMode: 2 shows the min-width image and any other value the max-width
     * image.
     */
    public void updateAspectButton() {
        Video media = this.currentMedia;
        boolean enabled = media != null && !media.is360() && UiHelper.isActiveStatus(this.displayMode);
        this.aspectButton.setVisibility(!enabled ? GONE : VISIBLE);
        this.aspectButton.setEnabled(enabled);
        if (enabled) {
            if (this.resizeMode == 2) {
                this.aspectButton.setImageResource(R.drawable.button_background_width_min);
            } else {
                this.aspectButton.setImageResource(R.drawable.button_background_width_max);
            }
        }
    }

    /**
     * Shown only when favorites are on, the user is logged in, the media is not local, the mode is
     * active, and linear playback is not restricted by the subscription policy.
     */
    public final void updateFavoriteButton() {
        if (this.favoritesEnabled && UserSessionHolder.isLoggedIn() && !isLocalMedia(this.currentMedia)
                && UiHelper.isActiveStatus(this.displayMode)
                && (!this.isLinearPlayback() || !SubscriptionPolicy.INSTANCE.isRestricted())) {
            // If the outer conditions hold but media or the favorites manager is missing, the
            // button keeps whatever visibility it already had.
            if (this.currentMedia != null) {
                ServiceLocator component = App.instance.component;
                if (component != null && component.favoritesManager != null) {
                    this.favoriteButton.setVisibility(VISIBLE);
                    this.favoriteButton.setChecked(this.currentMedia.isFavorite());
                    // setChecked runs before this line, so the first call restores the saved state
                    // with no listener attached; later calls replace the listener, and the
                    // previous one is still in place while setChecked runs.
                    this.favoriteButton.setOnCheckedChangeListener(new FavoriteCheckListener(this));
                    ViewUtils2.applyFocusEffect(this.favoriteButton);
                }
            }
        } else {
            this.favoriteButton.setVisibility(GONE);
        }
    }

    /**
     * Next and previous share one visibility. They hide when episodes-only is on and non-null
     * media lacks the episode tag, when linear playback is restricted, or for trailers, local
     * media, inactive modes or when isMediaEnabled is true; in every other case they show.
     */
    public final void updateNavigationButtons() {
        int visibility = VISIBLE;
        Video media;
        if ((!this.nextOnlyForEpisodes || (media = this.currentMedia) == null || media.hasTag("episode"))
                && (!this.isLinearPlayback() || !SubscriptionPolicy.INSTANCE.isRestricted())) {
            Media current = this.currentMedia;
            if ((current != null && current.isTrailer()) || isLocalMedia(this.currentMedia)
                    || !UiHelper.isActiveStatus(this.displayMode) || this.isMediaEnabled()) {
                visibility = GONE;
            }
        } else {
            visibility = GONE;
        }
        this.forwardButton.setVisibility(visibility);
        this.previousButton.setVisibility(visibility);
    }

    /**
     * Shown only during linear playback when the policy's mute state is not DISABLED; the icon
     * reflects SubscriptionPolicy.INSTANCE.muted either way.
     */
    public final void updateMuteButton() {
        VideoSettings.AutoPlayMode muteState = SubscriptionPolicy.INSTANCE.getMuteButtonState();
        int visibility = this.isLinearPlayback() && muteState != VideoSettings.AutoPlayMode.DISABLED ? VISIBLE : GONE;
        this.muteButton.setImageResource(SubscriptionPolicy.INSTANCE.muted ? R.drawable.volume_low
                : R.drawable.volume_high);
        this.muteButton.setVisibility(visibility);
    }

    /**
     * Refreshes seekability, the thumb, 360 orientation, aspect, captions, jump, navigation,
     * favorite and rewind controls. It does nothing unless the bar is showing, attached and has
     * media.
     */
    public final void updatePlaybackState() {
        if (this.isShowing() && this.attached && this.currentMedia != null) {
            l1 currentPlayer = this.player;
            z1 timeline;
            if (currentPlayer != null) {
                timeline = currentPlayer.I();
            } else {
                timeline = null;
            }
            boolean seekable;
            if (timeline != null && !timeline.q()) {
                timeline.n(this.player.u(), this.timelineWindow);
                seekable = this.timelineWindow.h;
            } else {
                seekable = false;
            }
            // Linear playback always disables seeking, whatever the timeline window reports.
            boolean seekEnabled = this.isLinearPlayback() ? false : seekable;
            this.progressBar.setEnabled(seekEnabled);
            if (this.progressBar.getThumb() != null) {
                if (this.isLinearPlayback()) {
                    // mutate gives this seek bar its own thumb drawable state, so the alpha change
                    // does not spread to other views sharing the same drawable.
                    this.progressBar.getThumb().mutate().setAlpha(0);
                } else {
                    this.progressBar.getThumb().mutate().setAlpha(255);
                }
            }
            this.resetOrientationButton.setVisibility(this.currentMedia.is360() ? VISIBLE : GONE);
            this.updateAspectButton();
            boolean showCaptions = this.hasNavigation() && UiHelper.isActiveStatus(this.displayMode);
            // The captions button is kept INVISIBLE with zero width instead of GONE, so it takes
            // no horizontal space but stays in the layout.
            this.closedCaptionsButton.setVisibility(showCaptions ? VISIBLE : INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.closedCaptionsButton.getLayoutParams();
            if (showCaptions) {
                layoutParams.width = ViewUtils.dpToPx(30f);
            } else {
                layoutParams.width = 0;
            }
            this.closedCaptionsButton.setLayoutParams(layoutParams);
            this.closedCaptionsButton.setEnabled(showCaptions);
            boolean showJump;
            if (this.jumpEnabled && UiHelper.isActiveStatus(this.displayMode) && !isLocalMedia(this.currentMedia) && !this.isLinearPlayback()) {
                Media media = this.currentMedia;
                showJump = !(media != null && media.isTrailer()) && !this.isMediaEnabled();
            } else {
                showJump = false;
            }
            this.jumpButton.setVisibility(showJump ? VISIBLE : GONE);
            this.updateNavigationButtons();
            this.updateFavoriteButton();
            // For live media the position label shows the live string; updateProgress skips the
            // label for live media, so that text stays.
            if (this.currentMedia != null) {
                this.rewindButton.setVisibility(this.isLinearPlayback() ? GONE : VISIBLE);
                if (this.currentMedia.isLive()) {
                    this.progressBar.setVisibility(GONE);
                    this.durationText.setVisibility(GONE);
                    this.rewindButton.setEnabled(true);
                    this.rewindButton.setAlpha(1f);
                    this.positionText.setText(R.string.live);
                } else {
                    this.rewindButton.setAlpha(1f);
                    this.rewindButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Exactly one of play and pause is visible: pause when the player's l() returns true, play
     * otherwise or when there is no player.
     */
    public final void updatePlayPauseButton() {
        if (this.isShowing() && this.attached) {
            boolean playing = this.player != null && this.player.l();
            this.playButton.setVisibility(playing ? GONE : VISIBLE);
            this.pauseButton.setVisibility(!playing ? GONE : VISIBLE);
        }
    }

    /**
     * Looks the view up again on every call. It is hidden when the theme flag is off, in inactive
     * modes, or during linear playback.
     */
    public final void updateExitButton() {
        this.exitButton = this.findViewById(R.id.button_exit_small);
        if (this.exitButtonEnabled && UiHelper.isActiveStatus(this.displayMode) && !this.isLinearPlayback()) {
            this.exitButton.setVisibility(VISIBLE);
            this.exitButton.setOnClickListener(this.eventHandler);
            ViewUtils2.applyFocusEffect(this.exitButton);
        } else {
            this.exitButton.setVisibility(GONE);
        }
    }

    /**
     * Modes 0 and 2 set their own icons; mode 1 keeps whichever icon was set before.
     */
    public final void updateZoomButton() {
        if (this.zoomEnabled) {
            View view = this.zoomButton;
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
            int mode = this.displayMode;
            if (mode == 0) {
                this.zoomButton.setImageResource(R.drawable.video_expand_button);
            } else if (mode == 2) {
                this.zoomButton.setImageResource(R.drawable.video_contract_button);
            }
            ViewUtils2.applyFocusEffect(this.zoomButton);
        } else {
            View view = this.zoomButton;
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Switches resize mode between 0 and 2 only when an aspect listener exists and the request
     * differs from the current mode. It returns true only on a change: fill true with mode 0 moves
     * to 2 and returns true, while fill true with mode 2 returns false.
     */
    @Override
    public boolean setFullscreen(boolean fill) {
        if (this.aspectListener != null) {
            if (!fill && this.resizeMode == 2) {
                this.resizeMode = 0;
                this.aspectButton.setImageResource(R.drawable.button_background_width_max);
                ((PlayerView) this.aspectListener).contentLayout.setResizeMode(this.resizeMode);
                return true;
            }
            if (fill && this.resizeMode == 0) {
                this.resizeMode = 2;
                this.aspectButton.setImageResource(R.drawable.button_background_width_min);
                ((PlayerView) this.aspectListener).contentLayout.setResizeMode(this.resizeMode);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the eight media keys only when a player is bound. Both press and release return true
     * and call show, but only ACTION_DOWN runs the action, so each press acts once.
     */
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (this.player != null && (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_MEDIA_STOP)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        Timber.v("On previous action", new Object[0]);
                        if (this.controlsListener != null) {
                            ((VideoHelper) this.controlsListener).playPrevious();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        Timber.v("On next action", new Object[0]);
                        if (this.controlsListener != null) {
                            ((VideoHelper) this.controlsListener).playNext();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                        if (this.rewindMs > 0 && this.player != null) {
                            // Rewind is clamped at 0: at 10000 ms with a 15000 ms step, max(-5000,
                            // 0) seeks to 0.
                            this.seekTo(Math.max(this.player.getCurrentPosition() - (long) this.rewindMs, 0L));
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                        if (this.fastForwardMs > 0 && this.player != null) {
                            // Fast forward is capped at getDuration: at 90000 ms of 100000 with a
                            // 15000 ms step the target is 100000.
                            this.seekTo(Math.min(this.player.getCurrentPosition() + (long) this.fastForwardMs, this.player.getDuration()));
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        this.goHome();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        // Play/pause passes the opposite of the player's l() result to x, toggling
                        // between the two states.
                        u0 currentPlayer = this.player;
                        boolean playWhenReady;
                        if (!currentPlayer.l()) {
                            playWhenReady = true;
                        } else {
                            playWhenReady = false;
                        }

                        currentPlayer.x(playWhenReady);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        this.player.x(true);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        this.player.x(false);
                }
            }

            this.show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fades to transparent over 500 ms and only then calls hideControls2; while already hidden it
     * does nothing.
     */
    @Override
    public void hideControls() {
        if (this.isShowing()) {
            this.setAlpha(1f);
            this.animate().setDuration(500L).alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    VideoControlsView.this.hideControls2();
                }
            });
        }

    }

    /**
     * Restarts the 5000 ms auto-hide. The deadline is stored even while detached, so a
     * showControls at uptime 100000 sets hideAtUptime to 105000 for onAttachedToWindow to honour.
     */
    @Override
    public void showControls() {
        this.removeCallbacks(this.hideAction);
        long delayMs = 5000L;
        this.hideAtUptime = SystemClock.uptimeMillis() + delayMs;
        if (this.attached) {
            this.postDelayed(this.hideAction, delayMs);
        }

    }

    /**
     * Media keys go to handleKeyEvent first and everything else falls through to the normal
     * dispatch; any handled key re-shows the bar and restarts the hide timer.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        if (!this.handleKeyEvent(event) && !super.dispatchKeyEvent(event)) {
            handled = false;
        } else {
            handled = true;
        }

        if (handled) {
            this.show();
        }

        return handled;
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    /**
     * Only VISIBLE counts; during show's fade-in the view is not yet VISIBLE, so this still
     * returns false.
     */
    @Override
    public boolean isShowing() {
        return this.getVisibility() == VISIBLE;
    }

    /**
     * Pauses the player, then asks PlayerView for its pause overlay, then tells the controller;
     * each step is skipped when its target is null.
     */
    @Override
    public void onPauseAction() {
        Timber.v("On Pause action", new Object[0]);
        if (this.player != null) {
            this.player.x(false);
        }
        if (this.playPauseListener != null) {
            ((PlayerView) this.playPauseListener).onPaused();
        }
        if (this.controlsListener != null) {
            ((VideoHelper) this.controlsListener).onWatchPause();
        }
    }

    @Override
    public l1.e_2 getListener() {
        return this.eventHandler;
    }

    @Override
    public PlaybackControlsListener getPlaybackControlsListener() {
        return this.controlsListener;
    }

    public u0 getPlayer() {
        return this.player;
    }

    /**
     * Mirrors onPauseAction: resumes the player, hides PlayerView's pause overlay and tells the
     * controller, skipping any null target.
     */
    @Override
    public void onPlayAction() {
        Timber.v("On Play action", new Object[0]);
        if (this.player != null) {
            this.player.x(true);
        }
        if (this.playPauseListener != null) {
            ((PlayerView) this.playPauseListener).hidePauseOverlay();
        }
        if (this.controlsListener != null) {
            ((VideoHelper) this.controlsListener).onWatchPlay();
        }
    }

    /**
     * Seeks to position 0 rather than stepping back, then resumes through onPlayAction; for live
     * media it also shows the catch-up hint.
     */
    @Override
    public void onRewindAction() {
        Timber.v("On rewind action", new Object[0]);
        this.seekTo(0L);
        this.onPlayAction();
        if (this.currentMedia != null && this.currentMedia.isLive()) {
            UiHelper.showShortToast(this.getContext(), R.string.tap_to_catch_up_live);
        }

    }

    /**
     * Always resets ready, so readiness must be reported again by the player handler. Views
     * refresh only when the player instance changes, so rebinding the same player with new media
     * waits for the next update.
     */
    @Override
    public void bindPlayer(u0 newPlayer, Video media) {
        this.currentMedia = media;
        this.ready = false;
        if (this.player != newPlayer) {
            this.player = newPlayer;
            this.updateViews();
        }

    }

    /**
     * Does nothing in mode 1. When hidden, it fades from alpha 0 to 1 over 500 ms and sets VISIBLE
     * only at the end; in every other mode the hide timer is restarted.
     */
    @Override
    public void show() {
        if (this.displayMode != 1) {
            if (!this.isShowing()) {
                this.setAlpha(0f);
                this.animate().setDuration(500L).alpha(1f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The mode is checked again because it can switch to 1 during the fade;
                        // updateViews runs here since the update methods skip work until the bar
                        // is VISIBLE.
                        if (VideoControlsView.this.displayMode != 1) {
                            VideoControlsView.this.setVisibility(VISIBLE);
                            if (VideoControlsView.this.visibilityListener != null) {
                                ((PlayerView) VideoControlsView.this.visibilityListener).onVisibilityChange(VideoControlsView.this.getVisibility());
                            }

                            VideoControlsView.this.updateViews();
                        }
                    }
                });
            }

            this.showControls();
        }
    }

    /**
     * Moves the seek bar, the secondary buffer progress and both time labels, then schedules the
     * next refresh. It does nothing unless the bar is showing and attached.
     */
    @Override
    public void updateProgress() {
        if (this.isShowing() && this.attached) {
            long position;
            long duration;
            String positionLabel;
            String durationLabel;
            // This branch checks only the linear tag, not isLinearPlayback, so it runs for linear
            // media even without a privileged subscription.
            if (this.currentMedia != null && this.currentMedia.hasTag("linear")) {
                Media program = (Media) App.instance.component.getLinearManager().getCurrentChannel().f(Channel::getCurrentProgram).j(null);

                if (this.refreshLinearViews) {
                    int currentVisibility = this.progressBar.getVisibility();
                    int visibility;
                    if (program != null) {
                        visibility = VISIBLE;
                    } else {
                        visibility = GONE;
                    }
                    if (currentVisibility != visibility) {
                        this.progressBar.setVisibility(visibility);
                        this.positionText.setVisibility(VISIBLE);
                        this.durationText.setVisibility(visibility);
                    }

                    this.refreshLinearViews = false;
                }

                TimeUnit unit = TimeUnit.SECONDS;
                // Start, end and duration come from the current program's fields as seconds and
                // are turned into milliseconds with TimeUnit.SECONDS.
                long startMs = (Long) h.a.t.h(program).f(Media::getStartTime).f(TimeStringParser.instance).f((h.a.j0.g_2<Long, Long>) unit::toMillis).j(0L);
                long endMs = (Long) h.a.t.h(program).f(Media::getEndTime).f(PositionStringParser.instance).f(seconds -> unit.toMillis((Long) seconds)).j(0L);
                duration = (Long) h.a.t.h(program).f(Media::getDuration).f(ElapsedTimeParser.instance).f(seconds -> unit.toMillis((Long) seconds)).j(0L);
                // For linear content the labels show the program's start and end as clock times
                // instead of elapsed and total time.
                positionLabel = ViewUtils.formatClockTime(startMs);
                durationLabel = ViewUtils.formatClockTime(endMs);
                float now = Calendar.getInstance().getTimeInMillis();
                float start = startMs;
                position = (long) (now - start / endMs - start);
            } else {
                // Without a player, position is 0 and duration is the sentinel, which formatTime
                // shows as 00:00 and positionToProgress maps to 0.
                position = this.player == null ? 0L : this.player.getCurrentPosition();
                duration = this.player == null ? -9223372036854775807L : this.player.getDuration();
                durationLabel = this.formatTime(duration);
                positionLabel = this.formatTime(position);
                int visibility = VISIBLE;
                if (isLiveMedia(this.currentMedia)) {
                    visibility = INVISIBLE;
                }

                this.progressBar.setVisibility(visibility);
                this.positionText.setVisibility(VISIBLE);
                this.durationText.setVisibility(visibility);
            }

            this.durationText.setText(durationLabel);
            // Live media keeps the live string from updatePlaybackState, and scrubbing keeps the
            // preview set by onProgressChanged.
            if (!this.scrubbing && !isLiveMedia(this.currentMedia)) {
                this.positionText.setText(positionLabel);
            }

            if (!this.scrubbing) {
                this.progressBar.setProgress(this.positionToProgress(position, duration));
            }

            // The buffered position from the player's B() fills the secondary progress on the same
            // 0 to 1000 scale.
            long bufferedPosition = this.player != null ? this.player.B() : 0L;
            this.progressBar.setSecondaryProgress(this.positionToProgress(bufferedPosition, duration));
            // Any queued progressUpdater is removed before scheduleUpdate, so only one refresh
            // stays pending.
            this.removeCallbacks(this.progressUpdater);
            this.scheduleUpdate(position, this.player);
        }
    }

    /**
     * Stores the mode and refreshes every mode-dependent control; the minimize button shows only
     * in mode 0 outside linear playback.
     */
    @Override
    public void setControlsMode(int mode) {
        this.displayMode = mode;
        this.updateExitButton();
        this.updateAspectButton();
        this.updateNavigationButtons();
        this.updateFavoriteButton();
        if (this.displayMode == 0 && !this.isLinearPlayback()) {
            View view = this.minimizeButton;
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        } else {
            View view = this.minimizeButton;
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
        this.updateZoomButton();
        // Mode 1 hides at once through hideControls2, skipping the fade and cancelling pending
        // progress and hide callbacks.
        if (this.displayMode == 1) {
            this.hideControls2();
        }
    }

    /**
     * Decides whether the captions button shows: true when the controller reports subtitles or
     * more than one audio track.
     */
    public boolean hasNavigation() {
        return (this.controlsListener != null && ((VideoHelper) this.controlsListener).hasSubtitles())
                || (this.controlsListener != null && ((VideoHelper) this.controlsListener).hasMultipleAudioTracks());
    }

    /**
     * Resumes the hide deadline saved by showControls: with hideAtUptime 105000 and uptime 103000
     * it posts hideAction in 2000 ms; at 106000 the time is past and it hides at once; the
     * sentinel skips both.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Registered here and unregistered in onDetachedFromWindow, so connectivity events reach
        // only attached views.
        EventBus.getDefault().register(this);
        long delayMs = this.hideAtUptime;
        if (delayMs != -9223372036854775807L) {
            delayMs -= SystemClock.uptimeMillis();
            if (delayMs <= 0L) {
                this.hideControls();
            } else {
                this.postDelayed(this.hideAction, delayMs);
            }
        }

        this.updateViews();
    }

    /**
     * A network switch can start or lift the cellular cap, so the cap is recomputed and applied
     * without persisting; favorites visibility is refreshed as well.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onConnectivityChanged(ConnectivityChangedEvent event) {
        this.updateFavoriteButton();
        String maxResolution = this.getVideoMaxResolution();
        this.applyMaxResolution(maxResolution, false);
    }

    /**
     * Clears attached and both pending callbacks but keeps hideAtUptime, so reattaching resumes or
     * fires the hide.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        this.attached = false;
        this.removeCallbacks(this.progressUpdater);
        this.removeCallbacks(this.hideAction);
    }

    /**
     * Posted to the seek bar's queue so ScaleWidthRunnable runs after the current layout pass,
     * with the new width.
     */
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.progressBar.post(new ScaleWidthRunnable(this, width));
    }

    /**
     * Immediate hide with no animation; the visibility listener learns of GONE, and both progress
     * and hide callbacks are cancelled.
     */
    public final void hideControls2() {
        this.setVisibility(GONE);
        if (this.visibilityListener != null) {
            ((PlayerView) this.visibilityListener).onVisibilityChange(this.getVisibility());
        }
        this.removeCallbacks(this.progressUpdater);
        this.removeCallbacks(this.hideAction);
        // The sentinel tells onAttachedToWindow that no hide is pending.
        this.hideAtUptime = -9223372036854775807L;
    }

    /**
     * Result of ClipFilter applied to currentMedia; when true, the navigation and jump buttons
     * hide.
     */
    public final boolean isMediaEnabled() {
        return (Boolean) h.a.t.h(this.currentMedia).f(ClipFilter.instance).j(Boolean.FALSE);
    }

    /**
     * Needs both the linear tag and a privileged subscription; mute, exit, minimize, rewind,
     * seeking, title and navigation logic all branch on it.
     */
    public final boolean isLinearPlayback() {
        return this.currentMedia != null && this.currentMedia.hasTag("linear") && SubscriptionPolicy.INSTANCE.isPrivileged();
    }

    @Override
    public void setAspectListener(AspectListener aspectListener) {
        this.aspectListener = aspectListener;
    }

    /**
     * The resolution cap needs the controller's track selector, so it is applied as soon as the
     * listener arrives, without persisting.
     */
    @Override
    public void setControlsListener(PlaybackControlsListener listener) {
        this.controlsListener = listener;
        String maxResolution = this.getVideoMaxResolution();
        this.applyMaxResolution(maxResolution, false);
    }

    /**
     * The new step takes effect on the next fast-forward key press.
     */
    public void setFastForwardIncrementMs(int fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
        this.updatePlaybackState();
    }

    @Override
    public void setPlayPauseListener(PlayPauseListener playPauseListener) {
        this.playPauseListener = playPauseListener;
    }

    @Override
    public void setResetOrientationListener(ResetOrientationListener resetOrientationListener) {
        this.resetOrientationListener = resetOrientationListener;
    }

    /**
     * The new step takes effect on the next rewind key press.
     */
    public void setRewindDecrementMs(int rewindMs) {
        this.rewindMs = rewindMs;
        this.updatePlaybackState();
    }

    /**
     * A null argument falls back to DefaultSeekDispatcher.instance.
     */
    @Override
    public void setSeekDispatcher(SeekDispatcher dispatcher) {
        this.seekDispatcher = dispatcher == null ? DefaultSeekDispatcher.instance : dispatcher;
    }

    @Override
    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Maps a 0 to 1000 seek bar value to milliseconds: progress 250 of a 120000 ms duration gives
     * 120000 * 250 / 1000 = 30000. With no player or the sentinel duration it returns 0.
     */
    public final long progressToMs(int progress) {
        long duration = this.player == null ? -9223372036854775807L : this.player.getDuration();
        if (duration == -9223372036854775807L) {
            return 0L;
        } else {
            long progressValue = (long) progress;
            return duration * progressValue / 1000L;
        }
    }

    /**
     * Inverse of progressToMs: 30000 ms of 120000 gives 1000 * 30000 / 120000 = 250. A sentinel or
     * zero duration returns 0, avoiding a division by zero.
     */
    public final int positionToProgress(long position, long duration) {
        return duration != -9223372036854775807L && duration != 0L ? (int) (1000L * position / duration) : 0;
    }

    /**
     * Seeks within the player's current window index, from u(), through the dispatcher; with no
     * player nothing happens.
     */
    public final void seekTo(long positionMs) {
        if (this.player != null) {
            int windowIndex = this.player.u();
            ((DefaultSeekDispatcher) this.seekDispatcher).seekTo(this.player, windowIndex, positionMs);
        }

    }

    /**
     * Lists one entry per distinct language from the first format of each audio group, skipping
     * groups, formats and languages that are null. Groups in en, en, es give two entries, en and
     * es; with none the dialog is not opened.
     */
    public void showAudioTrackDialog() {
        if (this.player != null) {
            PlaybackControlsListener listener = this.controlsListener;
            if (listener != null && this.currentMedia != null) {
                f.j.b.c.n2.j_2 trackSelector = ((VideoHelper) listener).trackSelector;
                if (trackSelector != null) {
                    f.j.b.c.n2.j_2.a trackInfo = trackSelector.getCurrentMappedTrackInfo();
                    if (trackInfo == null) {
                        return;
                    }
                    // renderer index 1 holds the audio tracks
                    f.j.b.c.l2.s0 audioGroups = trackInfo.c[1];
                    ArrayList<KeyedValue<String>> options = new ArrayList<>();
                    ArrayList<String> languages = new ArrayList<>();
                    for (int i = 0; i < audioGroups.a; i++) {
                        r0 group = audioGroups.b[i];
                        if (group != null) {
                            z0[] formats = group.b;
                            if (formats[0] != null) {
                                z0 format = formats[0];
                                if (!languages.contains(format.c)) {
                                    String language = format.c;
                                    if (language != null) {
                                        options.add(new KeyedValue<>(UiHelper.getLanguageName(language), format.c));
                                        languages.add(format.c);
                                    }
                                }
                            }
                        }
                    }
                    if (options.size() == 0) {
                        return;
                    }
                    UiHelper.showOptionsDialog(this.getContext(), options, new TitleSelectionCallback(this), R.string.dialog_options_title);
                }
            }
        }
    }

    /**
     * Opens the caption picker only for media with captions, linear playback or live media; other
     * media get a No Captions Available message. Each text group whose first format has a language
     * adds an entry, without removing repeats.
     */
    public void showCaptionsDialog() {
        if (this.player != null && this.controlsListener != null) {
            Video media = this.currentMedia;
            if (media != null && (media.getCaptions().size() > 0 || this.isLinearPlayback() || isLiveMedia(this.currentMedia))) {
                f.j.b.c.n2.j_2 trackSelector = ((VideoHelper) this.controlsListener).trackSelector;
                if (trackSelector != null) {
                    f.j.b.c.n2.j_2.a trackInfo = trackSelector.getCurrentMappedTrackInfo();
                    if (trackInfo == null) {
                        return;
                    }
                    // renderer index 2 holds the text tracks
                    f.j.b.c.l2.s0 textGroups = trackInfo.c[2];
                    ArrayList<KeyedValue<String>> options = new ArrayList<>();
                    // The disable entry is always first, so fewer than two options means no
                    // language was found and no dialog opens.
                    options.add(new KeyedValue<>("Disable Closed Captions", "disable"));
                    for (int i = 0; i < textGroups.a; i++) {
                        r0 group = textGroups.b[i];
                        if (group != null) {
                            z0[] formats = group.b;
                            if (formats[0] != null) {
                                z0 format = formats[0];
                                String language = format.c;
                                if (language != null) {
                                    options.add(new KeyedValue<>(UiHelper.getLanguageName(language), format.c));
                                }
                            }
                        }
                    }
                    if (options.size() < 2) {
                        return;
                    }
                    UiHelper.showOptionsDialog(this.getContext(), options, new BooleanSelectionCallback(this), R.string.dialog_options_title);
                }
            } else {
                UiHelper.showMessage(this.getContext(), "No Captions Available", 0);
            }
        }
    }

    /**
     * Chooses which picker to show: a menu of captions, audio and cancel when both captions and
     * several audio tracks exist, otherwise the captions or the audio dialog directly, or nothing
     * when neither exists.
     */
    public void showTrackOptions() {
        if (this.player != null) {
            PlaybackControlsListener listener = this.controlsListener;
            if (listener != null) {
                f.j.b.c.n2.j_2 trackSelector = ((VideoHelper) listener).trackSelector;
                if (trackSelector != null) {
                    f.j.b.c.n2.j_2.a trackInfo = trackSelector.getCurrentMappedTrackInfo();
                    if (trackInfo == null) {
                        return;
                    }
                    f.j.b.c.l2.s0 textGroups = trackInfo.c[2];
                    boolean multipleAudio = false;
                    int index = 0;
                    boolean hasCaptions;
                    // Stops at the first text group whose first format has a language; running off
                    // the end means no captions.
                    while (true) {
                        if (index >= textGroups.a) {
                            hasCaptions = false;
                            break;
                        }
                        r0 group = textGroups.b[index];
                        if (group != null) {
                            z0[] formats = group.b;
                            if (formats[0] != null && formats[0].c != null) {
                                hasCaptions = true;
                                break;
                            }
                        }
                        index++;
                    }
                    f.j.b.c.l2.s0 audioGroups = trackInfo.c[1];
                    int audioCount = 0;
                    // Counts audio groups whose first format has a language, not distinct
                    // languages, so two groups both in English count as 2.
                    for (int i = 0; i < audioGroups.a; i++) {
                        r0 group = audioGroups.b[i];
                        if (group != null) {
                            z0[] formats = group.b;
                            if (formats[0] != null && formats[0].c != null) {
                                audioCount++;
                            }
                        }
                    }
                    if (audioCount > 1) {
                        multipleAudio = true;
                    }
                    if (hasCaptions && multipleAudio) {
                        LinkedList<KeyedValue<String>> options = new LinkedList<>();
                        options.add(new KeyedValue<>(this.getContext().getString(R.string.closed_captions), "captions"));
                        options.add(new KeyedValue<>(this.getContext().getString(R.string.audio), "audio"));
                        options.add(new KeyedValue<>(this.getContext().getString(R.string.cancel), "cancel"));
                        UiHelper.showOptionsDialog(this.getContext(), options, new CaptionsAudioCallback(this), R.string.dialog_options_title);
                        return;
                    }
                    if (hasCaptions) {
                        this.showCaptionsDialog();
                        return;
                    }
                    if (multipleAudio) {
                        this.showAudioTrackDialog();
                    }
                }
            }
        }
    }

    public int getLayoutId() {
        return R.layout.view_playback_control;
    }

    /**
     * Gathers every callback this view reacts to: player events, seek bar drags and button clicks
     * all call back into the enclosing view.
     */
    public final class PlayerEventHandler implements l1.e_2, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

        private PlayerEventHandler() {
        }

        /**
         * Redraws only the play/pause pair when the play-when-ready value changes.
         */
        @Override
        public void V(boolean playWhenReady, int reason) {
            VideoControlsView.this.updatePlayPauseButton();
        }

        /**
         * A position change can alter seekability as well as the seek bar, so both are refreshed.
         */
        @Override
        public void e(l1.f_2 oldPosition, l1.f_2 newPosition, int reason) {
            VideoControlsView.this.updatePlaybackState();
            VideoControlsView.this.updateProgress();
        }

        /**
         * The error is logged with its type and passed to the controller; the bar itself does not
         * change.
         */
        @Override
        public void o(ExoPlaybackException error) {
            Timber.w("onPlayerError %s", new Object[]{error.type});
            if (VideoControlsView.this.controlsListener != null) {
                ((VideoHelper) VideoControlsView.this.controlsListener).handlePlaybackError(error);
            }

        }

        /**
         * Each branch compares the clicked view by identity, logs an analytics event for most
         * buttons and calls the matching action; showControls at the end restarts the hide timer
         * for every click.
         */
        @Override
        public void onClick(View view) {
            if (VideoControlsView.this.player != null) {
                if (view == VideoControlsView.this.aspectButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_aspect_ratio_changed);
                    Timber.v("On aspect change action", new Object[0]);
                    if (VideoControlsView.this.aspectListener != null) {
                        // Toggles between resize mode 0 and 2, swaps the icon and passes the mode
                        // to PlayerView's content layout.
                        if (VideoControlsView.this.resizeMode == 0) {
                            VideoControlsView.this.resizeMode = 2;
                            VideoControlsView.this.aspectButton.setImageResource(R.drawable.button_background_width_min);
                        } else {
                            VideoControlsView.this.resizeMode = 0;
                            VideoControlsView.this.aspectButton.setImageResource(R.drawable.button_background_width_max);
                        }
                        ((PlayerView) VideoControlsView.this.aspectListener).contentLayout.setResizeMode(VideoControlsView.this.resizeMode);
                    }
                } else if (view == VideoControlsView.this.closedCaptionsButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_closed_caption_pressed);
                    VideoControlsView.this.showTrackOptions();
                } else if (view == VideoControlsView.this.jumpButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_jump_pressed);
                    Timber.v("On jump action", new Object[0]);
                    if (VideoControlsView.this.controlsListener != null) {
                        ((VideoHelper) VideoControlsView.this.controlsListener).skipEpisode();
                    }
                    // The jump animation plays even when there is no controls listener.
                    Animation animation = AnimationUtils.loadAnimation(VideoControlsView.this.getContext(), R.anim.anim_jump);
                    VideoControlsView.this.jumpButton.startAnimation(animation);
                } else if (view == VideoControlsView.this.resetOrientationButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_reset_orientation_pressed);
                    Timber.v("On reset orientation action", new Object[0]);
                    ResetOrientationListener listener = VideoControlsView.this.resetOrientationListener;
                    if (listener != null) {
                        SurfaceGestures.Controller controller = ((PlayerView) listener).orientationController;
                        if (controller != null) {
                            controller.resetOrientation();
                        }
                    }
                } else if (view == VideoControlsView.this.previousButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_previous_pressed);
                    Timber.v("On previous action", new Object[0]);
                    if (VideoControlsView.this.controlsListener != null) {
                        ((VideoHelper) VideoControlsView.this.controlsListener).playPrevious();
                    }
                } else if (view == VideoControlsView.this.rewindButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_rewind_pressed);
                    VideoControlsView.this.onRewindAction();
                } else if (view == VideoControlsView.this.positionText) {
                    Timber.v("On Live action", new Object[0]);
                    Video media = VideoControlsView.this.currentMedia;
                    if (media != null && media.isLive()) {
                        u0 currentPlayer = VideoControlsView.this.player;
                        if (currentPlayer != null) {
                            ((j0) currentPlayer).a0();
                        }
                    }
                } else if (view == VideoControlsView.this.playButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_play_pressed);
                    VideoControlsView.this.onPlayAction();
                } else if (view == VideoControlsView.this.pauseButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_pause_pressed);
                    VideoControlsView.this.onPauseAction();
                } else if (view == VideoControlsView.this.forwardButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_forward_pressed);
                    Timber.v("On next action", new Object[0]);
                    if (VideoControlsView.this.controlsListener != null) {
                        ((VideoHelper) VideoControlsView.this.controlsListener).playNext();
                    }
                } else if (view == VideoControlsView.this.exitButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_home_pressed);
                    VideoControlsView.this.goHome();
                } else if (view == VideoControlsView.this.zoomButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_zoom_pressed);
                    // Zoom reaches the playback fragment through the controller's callback and
                    // only expands when that object is a SimplePlaybackFragment.
                    if (VideoControlsView.this.player != null && VideoControlsView.this.controlsListener != null) {
                        VideoHelper.Callback listener = ((VideoHelper) VideoControlsView.this.controlsListener).listener;
                        if (listener != null) {
                            PlaybackController helper = (PlaybackController) listener;
                            Timber.d("onZoomPressed", new Object[0]);
                            Object playbackView = helper.playbackListener.a;
                            if (playbackView instanceof SimplePlaybackFragment) {
                                ((SimplePlaybackFragment) playbackView).handleExpand();
                            }
                        }
                    }
                } else if (view == VideoControlsView.this.muteButton) {
                    // Passes the negation of the current policy mute flag to the controller, then
                    // redraws the icon from that flag.
                    if (VideoControlsView.this.player != null && VideoControlsView.this.controlsListener != null) {
                        ((VideoHelper) VideoControlsView.this.controlsListener).setMuted(!SubscriptionPolicy.INSTANCE.muted);
                        VideoControlsView.this.updateMuteButton();
                    }
                } else if (view == VideoControlsView.this.minimizeButton) {
                    ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_video_minimize_pressed);
                    if (VideoControlsView.this.player != null && VideoControlsView.this.controlsListener != null) {
                        VideoHelper.Callback listener = ((VideoHelper) VideoControlsView.this.controlsListener).listener;
                        if (listener != null) {
                            PlaybackController helper = (PlaybackController) listener;
                            Timber.d("onMinimizeButtonPressed", new Object[0]);
                            LifecycleConsumer minimizeAction = LifecycleConsumer.INSTANCE;
                            Object playbackView = helper.playbackListener.a;
                            if (playbackView != null) {
                                minimizeAction.accept((PlaybackView) playbackView);
                            }
                        }
                    }
                } else if (view == VideoControlsView.this.resolutionContainer) {
                    // The values offered are the same keys as the size table in
                    // applyMaxResolution, plus cancel.
                    LinkedList<KeyedValue<String>> options = new LinkedList<>();
                    options.add(new KeyedValue<>(VideoControlsView.this.getContext().getString(R.string.video_resolution_auto), "auto"));
                    options.add(new KeyedValue<>("1080p", "1080p"));
                    options.add(new KeyedValue<>("720p", "720p"));
                    options.add(new KeyedValue<>("540p", "540p"));
                    options.add(new KeyedValue<>("480p", "480p"));
                    options.add(new KeyedValue<>("360p", "360p"));
                    options.add(new KeyedValue<>("240p", "240p"));
                    options.add(new KeyedValue<>(VideoControlsView.this.getContext().getString(R.string.cancel), "cancel"));
                    UiHelper.showOptionsDialog(VideoControlsView.this.getContext(), options, new CancelSelectionCallback(VideoControlsView.this), R.string.video_resolution_select_max);
                }

            }

            VideoControlsView.this.showControls();
        }

        /**
         * While dragging, the label previews the time for the thumb position; live media keeps its
         * live label.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && VideoControlsView.this.positionText != null && !isLiveMedia(VideoControlsView.this.currentMedia)) {
                VideoControlsView.this.positionText.setText(VideoControlsView.this.formatTime(VideoControlsView.this.progressToMs(progress)));
            }

        }

        /**
         * Stops the auto-hide while dragging and freezes updateProgress's thumb and label updates.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            VideoControlsView.this.removeCallbacks(VideoControlsView.this.hideAction);
            VideoControlsView.this.scrubbing = true;
        }

        /**
         * Seeks to the dropped position, restarts the hide timer and resumes playback.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            VideoControlsView.this.scrubbing = false;
            if (VideoControlsView.this.player != null) {
                VideoControlsView.this.seekTo(VideoControlsView.this.progressToMs(seekBar.getProgress()));
            }

            VideoControlsView.this.showControls();
            VideoControlsView.this.onPlayAction();
        }

        /**
         * A new timeline can change seekability and duration, so both are refreshed.
         */
        @Override
        public void r(z1 timeline, int reason) {
            VideoControlsView.this.updatePlaybackState();
            VideoControlsView.this.updateProgress();
        }

        /**
         * Progress is refreshed on every state change; ready and the controller's ready and
         * complete calls follow the states noted below, and both are skipped without a controls
         * listener.
         */
        @Override
        public void u(int state) {
            VideoControlsView.this.updateProgress();
            PlaybackControlsListener listener = VideoControlsView.this.controlsListener;
            if (listener != null) {
                // 3 = ready, 4 = ended
                if (state == 3) {
                    VideoControlsView.this.ready = true;
                    ((VideoHelper) listener).onWatchVideoReady();
                }

                if (state == 4) {
                    VideoControlsView.this.ready = false;
                    ((VideoHelper) VideoControlsView.this.controlsListener).onWatchVideoComplete();
                }
            }

        }

        /**
         * The remaining callbacks pass this handler and their arguments unchanged to the static
         * methods of n1, m1 and x.
         */
        @Override
        public void A(l1 currentPlayer, l1.d_2 events) {
            n1.e(this, currentPlayer, events);
        }

        @Override
        public void C(int volume, boolean muted) {
            n1.d(this, volume, muted);
        }

        @Override
        public void D(boolean playWhenReady, int state) {
            m1.l(this, playWhenReady, state);
        }

        @Override
        public void G(int width, int height, int rotation, float pixelRatio) {
            x.a(this, width, height, rotation, pixelRatio);
        }

        @Override
        public void I(int value) {
            n1.s(this, value);
        }

        @Override
        public void J() {
            n1.r(this);
        }

        @Override
        public void K(c1 mediaItem, int reason) {
            n1.h(this, mediaItem, reason);
        }

        @Override
        public void M(List list) {
            n1.b(this, list);
        }

        /**
         * Track changes are ignored here; the track dialogs read the track selector when they
         * open.
         */
        @Override
        public void X(f.j.b.c.l2.s0 trackGroups, f.j.b.c.n2.l_2 selections) {
        }

        @Override
        public void Z(int width, int height) {
            n1.v(this, width, height);
        }

        @Override
        public void a0(k1 parameters) {
            n1.l(this, parameters);
        }

        @Override
        public void c(boolean value) {
            n1.u(this, value);
        }

        @Override
        public void d(f.j.b.c.r2.b0 videoSize) {
            n1.y(this, videoSize);
        }

        @Override
        public void e0(ExoPlaybackException error) {
            n1.p(this, error);
        }

        @Override
        public void f(int value) {
            n1.n(this, value);
        }

        @Override
        public void h(List list) {
            m1.q(this, list);
        }

        @Override
        public void h0(f.j.b.c.f2.a deviceInfo) {
            n1.c(this, deviceInfo);
        }

        @Override
        public void j0(boolean value) {
            n1.g(this, value);
        }

        @Override
        public void l(boolean value) {
            n1.f(this, value);
        }

        @Override
        public void n() {
            m1.o(this);
        }

        @Override
        public void p(l1.b commands) {
            n1.a(this, commands);
        }

        @Override
        public void s(float volume) {
            n1.z(this, volume);
        }

        @Override
        public void v(f.j.b.c.d1 mediaMetadata) {
            n1.i(this, mediaMetadata);
        }

        @Override
        public void y(boolean value) {
            n1.t(this, value);
        }

        @Override
        public void z(f.j.b.c.j2.a metadata) {
            n1.j(this, metadata);
        }

    }
}
