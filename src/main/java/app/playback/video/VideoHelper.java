/*
 * Drives one media player for video and audio items. The constructor builds the player and its
 * track selector. A Video is turned into a media source by its file type, and the player is moved
 * to a resume point or the default point. Player callbacks for state, tracks, position, seeks and
 * timeline keep buffering reports, captions and watch time up to date. Next, previous and jump
 * share the switchInProgress flag and either open a playlist item or call the content API.
 * setCurrentVideo must come before openVideo, which builds a new source only while openPending is
 * set and otherwise resumes the open item.
 */
package app.playback.video;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.starmedia.lava.R;

import app.ads.nonce.NonceAdRequester;
import app.ads.player.AdEligibility;
import app.analytics.FlurryTracker;
import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.core2.AdConfig;
import app.core2.ActivityVisibilityTracker;
import app.cast.StateCallback;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.config.VideoSettings;
import app.core.AdsManager;
import app.core.playback.video.PlaybackController;
import app.core.RemoteConfigManager;
import app.deeplink.RouteTarget;
import app.deeplink.Router;
import app.network.DeviceCapabilities;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Video;
import app.playback.session.PlaybackSessionManager;
import ads.vast.tracking.AdEventMarker;
import app.player.ui2.PlaybackControlsView;
import app.session.ServiceLocator;
import f.f.stubs.EmptyStub;
import f.f.stubs.PlaceholderStub;
import app.subscription.SessionItemsHolder;
import app.subscription.SubscriptionPolicy;
import app.subscription.UserSessionHolder;
import app.ui.helpers.FavoriteHelper;
import app.video.BitmapLoader;
import app.video.SmartWatchState;
import app.video.SurfaceGestures;
import app.core.media.WatchProgressStore;
import app.core.media.TimeTextUpdater;
import app.video.WatchTracker;
import app.video.drm.PlayerDrmSessionManager;

import f.j.b.c.l1;
import f.j.b.c.n2.d_2;
import f.j.b.c.x1;
import f.j.b.c.z1;

import h.a.k0.c2;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import timber.log.Timber;

public class VideoHelper extends ShowcaseAwareBase
        implements l1.e_2, PlayerView.PlayerTimelineListener, PlaybackControlsView.PlaybackControlsListener,
        PlayerView.HomeActionListener, BitmapLoader.Listener, RouteTarget, SharedPreferences.OnSharedPreferenceChangeListener, PlaybackListener {
    /**
     * Shared by every helper. The constructor installs it as the process-wide default
     * CookieHandler. ACCEPT_ORIGINAL_SERVER makes it keep only cookies whose domain matches the
     * host that set them.
     */
    public static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Written only by D from the playback state and playWhenReady; isPlaying returns it instead of
     * asking the player.
     */
    public boolean isPlayingFlag = false;

    /**
     * Once true, saveStates passes false to updateGlobalEpisodeViews and the server view report is
     * skipped. The switch methods set it, and so does a view report that was sent.
     */
    public Boolean seekedByUser = false;

    public Context context;

    public x1 player;

    public f.j.b.c.n2.f_2 trackSelector;

    public f.j.b.c.g2.t drmSessionManager;

    /**
     * Set by onWatchPause and cleared by onWatchPlay. openVideo reads it to choose between
     * resuming an open item and preparing it again.
     */
    public boolean paused = false;

    /**
     * Gates onWatchPause so the data source hears one pause; onWatchPlay sets it again only when
     * the helper already sees itself playing.
     */
    public boolean resumeOnPlay = true;

    public Video currentVideo;

    /**
     * Wall-clock start of the current playing stretch in milliseconds; 0 means no stretch is
     * running. accumulateWatchTime adds the stretch to watchedSeconds and zeroes this value.
     */
    public long playStartTime;

    public PlayerView playerView;

    /**
     * Set on the first state-2 callback so that the start and end of a stall are each reported
     * once.
     */
    public boolean buffering = false;

    /**
     * Set by e on a seek while playing, for non-linear items only, so the next ready-and-playing
     * callback reports the seek position.
     */
    public boolean resumeAfterSeek = false;

    public SmartWatchState smartWatchState;

    public final WatchTracker watchTracker;

    /**
     * openVideo resets it to true. X clears it only after subtitle tracks have been seen, so the
     * caption choice is tried again on each track change until text tracks appear.
     */
    public boolean captionCheckPending = true;

    /**
     * captionsOn follows enableCaptions, and prepareMediaSource turns text off for a new source
     * while it is false. closedCaptionEnabled is the saved preference, read once in the
     * constructor.
     */
    public boolean captionsOn = false, closedCaptionEnabled = false;

    /**
     * Filled by onWatchVideoComplete in whole seconds, with a 30 second duration at 0 when there
     * is no player.
     */
    public int currentSeconds;

    public int durationSeconds;

    /**
     * Remote display config; the constructor reads isVizbeeIdSet from it, with false as the
     * fallback.
     */
    public h.a.t<AppConfig2> settingsObservable = RemoteConfigManager.observeDisplayConfig();

    public Callback listener;

    public boolean forcedCaption = false;

    public boolean subscriptionActive = false;

    /**
     * Sent with switch requests and view reports. prepareMediaSource changes it to "h265" for UHD
     * items, and no method of this class sets it back to "h264".
     */
    public String videoCodec = "h264";

    public Activity activity = null;

    public final SurfaceGestures orientationSensor = new SurfaceGestures();

    public final PlaceholderStub downloadManager;

    public final EmptyStub analytics;

    /**
     * Stops onVideoComplete from notifying the controller twice for one item; openVideo and
     * setVideoCompleted reset it.
     */
    public boolean videoEnded = false;

    /**
     * Whole seconds watched. accumulateWatchTime adds stretches rounded to half seconds, and
     * updateGlobalEpisodeViews sends the total with the view report.
     */
    public int watchedSeconds = 0;

    public final SessionItemsHolder playlist;

    /**
     * Read only when there is no player or when seekToDefault is set. The value
     * -9223372036854775807 means no known position: getPlaybackPosition turns it into 0, and
     * prepareMediaSource logs a seek to the default position for it.
     */
    public long lastPosition;

    /**
     * Window index passed with every seek in prepareMediaSource.
     */
    public int seekWindow;

    /**
     * True after setCurrentVideo or a playback error that completes the item, so the next
     * openVideo builds a new media source instead of resuming.
     */
    public boolean openPending = true;

    public Bitmap miniCover;

    /**
     * Computed by r from the timeline. When true, prepareMediaSource keeps the position it has and
     * seeks to lastPosition instead of the item's resume point.
     */
    public boolean seekToDefault;

    /**
     * Built without a looper argument, so it posts to the looper of the thread that creates the
     * helper. onPositionChanged relies on it to read player state and to pause on that thread.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Reused scratch object that r fills when it reads the last timeline window.
     */
    public final z1.c timelineWindow = new z1.c();

    /**
     * Holds the data source factory and DRM manager that prepareMediaSource uses, and the protocol
     * string it sets and the API requests send.
     */
    public final DrmMediaSourceFactory mediaSettings;

    /**
     * Starts as !embedded. openVideo recomputes it on every new open before passing it to
     * player.x.
     */
    public boolean audioOnly;

    public final boolean embedded;

    /**
     * Blocks overlapping next, previous and jump calls. onNextContentLoaded clears it, and so do
     * the early exits when a linear channel is restricted or the content API is not ready.
     */
    public boolean switchInProgress;

    public final AdsManager adManager;

    /**
     * Makes the automatic audio language choice in X run once per helper, on the first track
     * change that has mapped track info.
     */
    public boolean trackSelectionDone = false;

    /**
     * The callback must be a PlaybackController at runtime, because every use casts it to one. A
     * missing session store is created and put back into the service locator so later helpers
     * share it. The helper registers itself with shared preferences, with the router (only when
     * not embedded) and with the foreground tracker.
     */
    public VideoHelper(Context context, boolean embedded, Callback cb, AdsManager adManager) {
        Timber.d(" VideoHelper");
        this.context = context;
        this.listener = cb;
        this.embedded = embedded;
        this.adManager = adManager;
        ServiceLocator serviceLocator = App.instance.serviceLocator;
        if (serviceLocator.sessionStore == null) {
            serviceLocator.sessionStore = new PlaceholderStub();
        }
        downloadManager = serviceLocator.sessionStore;
        analytics = App.instance.serviceLocator.getCacheIndex();
        watchedSeconds = 0;
        videoEnded = false;
        this.audioOnly = !embedded;
        this.mediaSettings = new DrmMediaSourceFactory();
        playlist = new SessionItemsHolder();
        closedCaptionEnabled = FavoriteHelper.getBoolean("param_closed_caption_enabled", false);
        subscriptionActive = settingsObservable.f(AppConfig2::isVizbeeIdSet).j(false);

        // Compared by identity so that a second helper does not set the default handler again; all
        // helpers share the one static manager.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        watchTracker = new WatchTracker();
        // Lets onSharedPreferenceChanged follow the soundEnabled key while the helper is alive.
        FavoriteHelper.getPreferences().registerOnSharedPreferenceChangeListener(this);
        Timber.d("onUIStart");
        ((FlurryTracker) App.instance.serviceLocator.getFlurryTracker()).trackUiStart();
        Timber.d("initialize player %b", player == null);
        if (!embedded) {
            Router.setRouteTarget(this);
        }
        // Always true here, since the field has no initializer. The track selection flag is reset
        // so that the first track change can pick an audio language.
        if (player == null) {
            trackSelectionDone = false;
            trackSelector = new f.j.b.c.n2.f_2(this.context, new d_2.b());
            x1.b builder = new x1.b(this.context);
            f.j.b.c.p2.n_2 bandwidthMeter = DrmMediaSourceFactory.bandwidthMeter;
            f.j.b.c.o2.o_2.g(!builder.s);
            builder.g = bandwidthMeter;
            builder.b(trackSelector);
            (player = builder.a()).A(this);
            drmSessionManager = new PlayerDrmSessionManager();
        }
        App.instance.foregroundTracker.addListener(this);
    }

    /**
     * Channel is a linear channel
     * It should have type = linear
     * And visitor should be privileged
     */
    public static boolean isLinearChannel(Video video) {
        // A null video is never linear, so callers can pass currentVideo directly.
        return (video != null && video.isOfType("linear") && SubscriptionPolicy.INSTANCE.isPrivileged());
    }

    /**
     * Looks at mapped group 2, the index enableCaptions also uses for text. A group counts only
     * when its first entry has a non-empty c value, which is the value caption languages are
     * matched against.
     */
    public boolean hasSubtitles() {
        if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
            f.j.b.c.l2.s0 textTracks = trackSelector.getCurrentMappedTrackInfo().c[2];
            for (int i = 0; i < textTracks.a; ++i) {
                if (textTracks.b[i] != null && textTracks.b[i].b[0] != null && !TextUtils.isEmpty(textTracks.b[i].b[0].c)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * On the first state-2 callback it reports the start of buffering. On state 3 with
     * playWhenReady it reports the end of buffering, then a pending seek's position, then playback
     * start, and clears both flags. Any other combination stops the watch clock. The controller
     * gets the new playing state after every callback. Example: (true, 2) followed by (true, 3)
     * gives onBufferingStarted, onBufferingEnded, onPlaybackStarted.
     */
    @Override
    public void D(boolean playWhenReady, int playbackState) {
        Timber.d("onPlayerStateChanged %s, %s", playWhenReady, playbackState);
        // 2: buffering
        if (playbackState == 2 && !buffering) {
            buffering = true;
            getDataSource().onBufferingStarted();
        }
        // 3: ready
        boolean isPlaying = playbackState == 3 && playWhenReady;
        this.isPlayingFlag = isPlaying;
        if (isPlaying) {
            // Each playing callback restarts the clock, so accumulateWatchTime measures from the
            // latest one.
            playStartTime = System.currentTimeMillis();
            if (buffering) {
                getDataSource().onBufferingEnded();
            }
            if (resumeAfterSeek && player != null) {
                getDataSource().onSeekCompleted(player.getCurrentPosition());
            }
            getDataSource().onPlaybackStarted();
            buffering = false;
            resumeAfterSeek = false;
        } else {
            accumulateWatchTime();
        }
        if (listener != null) {
            ((PlaybackController) listener).notifyVideoStateChanged(isPlaying());
        }
    }

    /**
     * Counts groups whose first entry has a non-null c value, without removing duplicates. Two
     * groups that both hold "en" return true; a single group returns false.
     */
    public boolean hasMultipleAudioTracks() {
        final List<String> audioCodecs = new ArrayList<>();
        if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
            f.j.b.c.l2.s0 audioTracks = trackSelector.getCurrentMappedTrackInfo().c[1];
            for (int i = 0; i < audioTracks.a; ++i) {
                if (audioTracks.b[i] != null && audioTracks.b[i].b[0] != null && audioTracks.b[i].b[0].c != null) {
                    audioCodecs.add(audioTracks.b[i].b[0].c);
                }
            }
        }
        return audioCodecs.size() > 1;
    }

    /**
     * With a player, the result is its position, except -1 inside the last second. Duration 60000
     * with position 59200 gives -1, and position 58000 gives 58000. Without a player, the stored
     * position is used, with the no-position value mapped to 0.
     */
    public long getPlaybackPosition() {
        if (player != null) {
            long position = player.getCurrentPosition();
            // -1 within the last second of the timeline
            return (position >= player.getDuration() - 1000) ? -1 : position;
        }
        Timber.d("playerPosition: %d", lastPosition);
        return lastPosition == -9223372036854775807L ? 0L : lastPosition;
    }

    /**
     * States are saved before closing so that the progress and the view report use the player's
     * current position.
     */
    public final void goHome() {
        Timber.d("home");
        saveStates();
        closeVideo(false);
        if (listener != null) {
            ((PlaybackController) listener).notifyHomePressed();
        }
    }

    /**
     * Rounds the stretch to the nearest half second. 2740 ms gives 27 tenths, 2.7 s, 5.4 halves,
     * rounded to 5, so 2.5 s. Because watchedSeconds is an int, the compound assignment narrows
     * the sum, so 10 + 2.5 is stored as 12.
     */
    public final void accumulateWatchTime() {
        // round the play time to half a second
        if (playStartTime != 0) {
            long timeSpent = System.currentTimeMillis() - playStartTime;
            watchedSeconds += (Math.round((int) (timeSpent / 100) / 10.0F * 2)) / 2.0;
            playStartTime = 0;
        }
    }

    /**
     * Unlike playNext, it does not check the linear restriction and does not use the playlist; it
     * goes to the content API. The position is sent in whole seconds when a player exists,
     * otherwise the item's duration is sent. For example, 95400 ms sends "95".
     */
    public final void skipEpisode() {
        Timber.d("jump");
        if (switchInProgress) {
            return;
        }
        switchInProgress = true;
        // The timeline listener is dropped first so the player view stops reporting during the
        // switch.
        setPlayerTimelineListener(null);
        SubscriptionPolicy.INSTANCE.resetCounters();
        // Progress of the current item is stored before the switch request goes out.
        updateGlobalEpisodeState();
        // Set before the switch so that later saves of this item skip the server view report.
        seekedByUser = true;
        if (context != null) {
            UiHelper.showShortToast(context, R.string.toast_jump_episode);
        }
        if (currentVideo != null) {
            final Video video = currentVideo;
            String duration = String.valueOf(video.getDuration());
            if (player != null) {
                duration = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition()));
            }
            ServiceLocator serviceLocator = App.instance.serviceLocator;
            if (serviceLocator != null && serviceLocator.discoveryApi != null && ((ContentApi) serviceLocator.discoveryApi).isReady()) {
                ((ContentApi) App.instance.serviceLocator.discoveryApi)
                        .videoJump(video, duration, this.mediaSettings.protocol, videoCodec,
                                new NextEpisodeLoader(this));
            } else {
                // No request was made, so the flag is cleared here to let later switches through.
                switchInProgress = false;
            }
        }
    }

    /**
     * The policy's muted flag is written even when the volume does not change. The volume is 0 or
     * 1, clamped to [0, 1], and pushed to the player and to each listener in player.i only when it
     * differs from player.J, so repeating a call sends nothing.
     */
    public final void setMuted(boolean muted) {
        if (player != null) {
            SubscriptionPolicy.INSTANCE.muted = muted;
            float volume = muted ? 0.0f : 1.0f;
            player.q0();
            volume = f.j.b.c.q2.h0.h(volume, 0.0F, 1.0F);
            if (player.J != volume) {
                player.J = volume;
                player.k0(1, 2, volume * player.o.g);
                player.m.s(volume);
                for (f.j.b.c.d2.q audioListener : player.i) {
                    audioListener.s(volume);
                }
            }
        }
    }

    /**
     * For a linear channel with a non-null playlist candidate, the switch happens locally through
     * onNextContentLoaded. Otherwise the content API is asked, with the position in whole seconds;
     * for example, 125900 ms sends "125".
     */
    public final void playNext() {
        Timber.d("next");
        if (switchInProgress) {
            return;
        }
        switchInProgress = true;
        // Returning here clears switchInProgress, so further next and previous calls still run.
        if (isLinearChannel(currentVideo)) {
            if (SubscriptionPolicy.INSTANCE.isRestricted()) {
                switchInProgress = false;
                return;
            }
        }
        setPlayerTimelineListener(null);
        SubscriptionPolicy.INSTANCE.resetCounters();
        updateGlobalEpisodeState();
        seekedByUser = true;
        final Video video = currentVideo;
        if (playerView != null) {
            // The toast is shown only when UiHelper counts the player view's size format as
            // active.
            if (UiHelper.isActiveStatus(playerView.getVideoSizeFormat())) {
                UiHelper.showShortToast(context, isLinearChannel(video)
                        ? R.string.toast_next_channel
                        : R.string.toast_next_episode);
            }
        }
        SessionItemsHolder.ItemsPair pair = (SessionItemsHolder.ItemsPair) playlist.getItemsPair();
        Video next = (Video) h.a.t.h(pair).f(ItemGetter.NEXT).j(null);
        if (isLinearChannel(video) && next != null) {
            onNextContentLoaded(next);
        } else if (video != null) {
            String duration = String.valueOf(video.getDuration());
            if (player != null) {
                duration = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition()));
            }
            ServiceLocator serviceLocator = App.instance.serviceLocator;
            if (serviceLocator != null && serviceLocator.discoveryApi != null && ((ContentApi) serviceLocator.discoveryApi).isReady()) {
                ((ContentApi) App.instance.serviceLocator.discoveryApi)
                        .playNext(video, duration, this.mediaSettings.protocol, videoCodec,
                                new NextEpisodeLoader(this));
            } else {
                switchInProgress = false;
            }
        }
    }

    /**
     * Logs the error by type and then takes one of three paths. Offline, it routes to "offline"
     * and shows a toast. Types 1 and 2 only pause. Any other type (0, 3 or unknown) logs an
     * analytics event with the URL, completes the video and sets openPending, so the next
     * openVideo builds a new source. Example: a type 0 error while online shows the open-error
     * toast and calls onVideoComplete.
     */
    public void handlePlaybackError(ExoPlaybackException error) {
        int type;
        if (error instanceof ExoPlaybackException) {
            ExoPlaybackException exoError = (ExoPlaybackException) error;
            int errorType = exoError.type;
            switch (errorType) {
                case 0: {
                    // source error
                    f.j.b.c.o2.o_2.g(errorType == 0);
                    // Each typed case expects a non-null cause of the matching class;
                    // requireNonNull throws before the log when there is none.
                    Throwable cause = exoError.getCause();
                    Objects.requireNonNull(cause);
                    Timber.e("Exoplayer source error %s", ((IOException) cause).getMessage());
                    break;
                }
                case 1: {
                    // renderer error
                    f.j.b.c.o2.o_2.g(errorType == 1);
                    Throwable cause = exoError.getCause();
                    Objects.requireNonNull(cause);
                    Timber.e("Exoplayer renderer error %s", ((Exception) cause).getMessage());
                    break;
                }
                case 2: {
                    // unexpected error
                    f.j.b.c.o2.o_2.g(errorType == 2);
                    Throwable cause = exoError.getCause();
                    Objects.requireNonNull(cause);
                    Timber.e("Exoplayer unexpected error %s", ((RuntimeException) cause).getMessage());
                    break;
                }
                case 3:
                    Timber.e("Exoplayer renderer error %s", exoError.getMessage());
                    break;
                default:
                    Timber.e("Exoplayer unknown error");
                    exoError.printStackTrace();
                    break;
            }
            type = exoError.type;
        } else {
            type = 2;
        }
        Timber.e("onActionError: %s", error.type);
        // The player must be non-null here, since its state is logged without a check.
        Timber.d("PlaybackState: %s, playWhenReady %s", player.f(), player.l());
        if (!DeviceCapabilities.isOnline()) {
            Router.routeNav("offline");
            UiHelper.showToast(context, context.getString(R.string.whoops_offline)
                    + context.getString(R.string.check_connection), Toast.LENGTH_LONG);
        } else if (type == 1 || type == 2) {
            pausePlayback();
        } else {
            // An empty URL is logged and reported when no video is set.
            String path = currentVideo != null ? currentVideo.getVideoUrl() : "";
            ((FlurryTracker) App.instance.serviceLocator.getFlurryTracker()).logEventWithParam(R.string.event_player_error_on_video, "url", path);
            Timber.e("Player error on file: %s, %s", error.getMessage(), path);
            UiHelper.showShortToast(context, R.string.error_opening_video);
            onVideoComplete();
            openPending = true;
            // The loading and dim layers are hidden directly so the view does not stay in its
            // loading look after the failure.
            if (playerView != null) {
                playerView.showLoading(false);
                playerView.loadingLayout.setVisibility(View.GONE);
                playerView.dimView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The pause reaches the data source only while resumeOnPlay is set, so repeated pauses are
     * reported once.
     */
    public void onWatchPause() {
        paused = true;
        if (player != null && resumeOnPlay) {
            getDataSource().onPaused();
            resumeOnPlay = false;
        }
        Timber.i("SMART_WATCH: onActionPause");
        updateSmartWatchState();
    }

    /**
     * resumeOnPlay is set again only when the helper already sees itself playing; audio focus is
     * requested through the controller on every call.
     */
    public void onWatchPlay() {
        paused = false;
        if (isPlaying()) {
            resumeOnPlay = true;
        }
        Timber.i("SMART_WATCH: onActionPlay");
        updateSmartWatchState();
        if (listener != null) {
            ((PlaybackController) listener).requestAudioFocus2();
        }
    }

    public void onWatchVideoComplete() {
        Timber.d("onActionVideoComplete");
        Timber.i("SMART_WATCH: onActionVideoComplete");
        updateSmartWatchState();
        if (player != null) {
            // toSeconds truncates, so a duration of 61999 ms becomes 61.
            durationSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(player.getDuration());
            currentSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition());
        } else {
            this.durationSeconds = 30;
            this.currentSeconds = 0;
        }
        onVideoComplete();
    }

    public void onWatchVideoReady() {
        Timber.i("SMART_WATCH: onActionVideoReady");
        updateSmartWatchState();
    }

    /**
     * Runs on each track change. The first time mapped info exists and there are several audio
     * groups, it prefers the system language and then "en". System "de" with groups "fr" and
     * "en-US" gives "en"; groups "de-AT" and "en" give "de". Only the language string goes to the
     * selector. It then warns when group 2 or group 1 reports 1, and picks captions once subtitle
     * tracks exist.
     */
    @Override
    public void X(f.j.b.c.l2.s0 trackGroups, f.j.b.c.n2.l_2 trackSelections) {
        f.j.b.c.n2.j_2.a mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            if (!trackSelectionDone) {
                trackSelectionDone = true;
                int language_rank = -1, english_rank = -1;
                final f.j.b.c.l2.s0 audio_list = mappedTrackInfo.c[1];
                final String system_language = Locale.getDefault().getLanguage();
                if (audio_list != null && audio_list.a > 1) {
                    for (int i = 0; i < audio_list.a; i++) {
                        if (audio_list.b[i] != null && audio_list.b[i].b[0] != null) {
                            if (audio_list.b[i].b[0].c != null) {
                                // Matches by containment, not equality, so "en" also matches
                                // "en-GB". Only whether any rank was found matters later, not
                                // which index holds it.
                                if (!system_language.isEmpty() && audio_list.b[i].b[0].c.contains(system_language)) {
                                    language_rank = i;
                                } else if (audio_list.b[i].b[0].c.contains("en")) {
                                    english_rank = i;
                                }
                            }
                        }
                    }
                    if (language_rank > -1) {
                        if (trackSelector != null) {
                            f.j.b.c.n2.f_2.e_2 parametersBuilder = new f.j.b.c.n2.f_2.e_2(trackSelector.e.get(), null);
                            if (system_language == null) {
                                parametersBuilder.a(new String[0]);
                            } else {
                                parametersBuilder.a(new String[]{system_language});
                            }
                            trackSelector.h(parametersBuilder);
                        }
                    } else if (english_rank > -1) {
                        if (trackSelector != null) {
                            f.j.b.c.n2.f_2.e_2 parametersBuilder = new f.j.b.c.n2.f_2.e_2(trackSelector.e.get(), null);
                            parametersBuilder.a(new String[]{"en"});
                            trackSelector.h(parametersBuilder);
                        }
                    }
                }
            }
            // 1: tracks present but unsupported
            if (mappedTrackInfo.a(2) == 1) {
                UiHelper.showLongToast(context, R.string.unsupported_video);
            }
            if (mappedTrackInfo.a(1) == 1) {
                UiHelper.showLongToast(context, R.string.unsupported_audio);
            }
        }
        // The last used caption language wins when the saved preference is on, the item's first
        // caption has a language, and a text track equals that language ignoring case; otherwise
        // the first caption's language is used. An entry whose force_enabled is true, 1, t or y
        // (any case) overrides both. Example: saved "fr" with no such track, first caption "es"
        // and no forced entry gives "es".
        if (captionCheckPending && hasSubtitles()) {
            final Video video = currentVideo;
            String preferredCaption = null;
            if (video != null && video.getClosedCaptions() != null && video.getClosedCaptions().size() > 0) {
                String lastCaptionUsed = FavoriteHelper.readString("param_closed_caption_last_language", "");
                if (closedCaptionEnabled && video.getClosedCaptions().get(0) != null && video.getClosedCaptions().get(0).containsKey("language")) {
                    if (!TextUtils.isEmpty(lastCaptionUsed)) {
                        boolean langExists = false;
                        if (trackSelector != null && trackSelector.getCurrentMappedTrackInfo() != null) {
                            f.j.b.c.l2.s0 textTracks = trackSelector.getCurrentMappedTrackInfo().c[2];
                            for (int i = 0; i < textTracks.a; i++) {
                                if (textTracks.b[i] != null && textTracks.b[i].b[0] != null && textTracks.b[i].b[0].c != null &&
                                        textTracks.b[i].b[0].c.equalsIgnoreCase(lastCaptionUsed)) {
                                    langExists = true;
                                    break;
                                }
                            }
                        }
                        if (langExists) {
                            preferredCaption = lastCaptionUsed;
                        } else {
                            preferredCaption = video.getClosedCaptions().get(0).get("language").toString();
                        }
                    } else {
                        preferredCaption = video.getClosedCaptions().get(0).get("language").toString();
                    }
                }
                for (int s = 0; s < video.getClosedCaptions().size(); s++) {
                    if (video.getClosedCaptions().get(s).containsKey("force_enabled")) {
                        final String forceValue = video.getClosedCaptions().get(s).get("force_enabled").toString();
                        if (!TextUtils.isEmpty(forceValue) && (forceValue.equalsIgnoreCase("true") || forceValue.equalsIgnoreCase("1") || forceValue.equalsIgnoreCase("t") || forceValue.equalsIgnoreCase("y"))) {
                            forcedCaption = true;
                            preferredCaption = video.getClosedCaptions().get(s).get("language").toString();
                            break;
                        }
                    }
                }
            }
            // A forced caption is passed as fromCue true, so it does not overwrite the saved
            // caption preferences.
            if (!TextUtils.isEmpty(preferredCaption)) {
                enableCaptions(preferredCaption, forcedCaption);
            }
            // Cleared once subtitle tracks have been seen, even when no caption was chosen.
            captionCheckPending = false;
        }
    }

    /**
     * Matches the language to an audio group's c value, ignoring case. A null language, missing
     * mapped info or no match returns with no change and no toast. On a match, the selector gets
     * an override for that group, a toast names the language, and player.Z gets the current
     * position plus 1000 ms.
     */
    public void selectAudioTrack(String language) {
        if (language == null) {
            return;
        }
        f.j.b.c.n2.j_2.a mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }
        f.j.b.c.l2.s0 audioTracks = mappedTrackInfo.c[1];
        int position = -1;
        for (int i = 0; i < audioTracks.a; i++) {
            if (audioTracks.b[i] != null && audioTracks.b[i].b[0] != null) {
                if (audioTracks.b[i].b[0].c != null) {
                    if (language.equalsIgnoreCase(audioTracks.b[i].b[0].c)) {
                        position = i;
                        break;
                    }
                }
            }
        }
        if (position > -1) {
            f.j.b.c.n2.f_2.f_3 selectionOverride = new f.j.b.c.n2.f_2.f_3(position, 0);
            if (trackSelector != null) {
                f.j.b.c.n2.f_2.e_2 parametersBuilder = new f.j.b.c.n2.f_2.e_2(trackSelector.e.get(), null);
                parametersBuilder.h(1, false);
                parametersBuilder.i(1, audioTracks, selectionOverride);
                trackSelector.h(parametersBuilder);
            }
            String localizedLanguage = UiHelper.languageName(language);
            UiHelper.showToast(context, localizedLanguage + " "
                    + context.getString(R.string.audio_track_enabled), Toast.LENGTH_LONG);
            player.Z(player.getCurrentPosition() + 1000);
        }
    }

    /**
     * Returns only the flag that D sets, and logs it on every call.
     */
    public boolean isPlaying() {
        Timber.d("isPlaying %s", isPlayingFlag);
        return isPlayingFlag;
    }

    /**
     * Matches the language to a text group ignoring case, so "ES" matches "es". On a match it
     * overrides group 2, shows a toast, sets captionsOn and, unless fromCue, saves the enabled
     * flag and the language. A null language or no match turns captions off instead, and saves
     * false and an empty language unless fromCue.
     */
    public void enableCaptions(String language, Boolean fromCue) {
        if (language != null) {
            f.j.b.c.n2.j_2.a mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo == null) {
                return;
            }
            f.j.b.c.l2.s0 textTracks = mappedTrackInfo.c[2];
            int position = -1;
            for (int i = 0; i < textTracks.a; i++) {
                if (textTracks.b[i] != null && textTracks.b[i].b[0] != null) {
                    if (textTracks.b[i].b[0].c != null) {
                        if (language.equalsIgnoreCase(textTracks.b[i].b[0].c)) {
                            position = i;
                            break;
                        }
                    }
                }
            }
            if (position > -1) {
                f.j.b.c.n2.f_2.f_3 textOverride = new f.j.b.c.n2.f_2.f_3(position, 0);
                if (trackSelector != null) {
                    f.j.b.c.n2.f_2.e_2 parametersBuilder = new f.j.b.c.n2.f_2.e_2(trackSelector.e.get(), null);
                    parametersBuilder.h(2, false);
                    parametersBuilder.i(2, textTracks, textOverride);
                    trackSelector.h(parametersBuilder);
                }
                String localizedLanguage = UiHelper.languageName(language);
                UiHelper.showToast(context, localizedLanguage + " "
                        + context.getString(R.string.closed_captions_enabled), Toast.LENGTH_LONG);
                captionsOn = true;
                player.Z(player.getCurrentPosition());
                if (!fromCue) {
                    FavoriteHelper.writeBoolean("param_closed_caption_enabled", captionsOn);
                    FavoriteHelper.writeString("param_closed_caption_last_language", language);
                }
                return;
            }
        }
        // Reached for a null language or for a language with no matching text track.
        captionsOn = false;
        if (trackSelector != null) {
            f.j.b.c.n2.f_2.e_2 parametersBuilder = new f.j.b.c.n2.f_2.e_2(trackSelector.e.get(), null);
            parametersBuilder.h(2, true);
            parametersBuilder.f(2);
            trackSelector.h(parametersBuilder);
        }
        UiHelper.showLongToast(context, R.string.closed_captions_disabled);
        player.Z(player.getCurrentPosition());
        if (!fromCue) {
            FavoriteHelper.writeBoolean("param_closed_caption_enabled", captionsOn);
            FavoriteHelper.writeString("param_closed_caption_last_language", "");
        }
    }

    /**
     * Pauses and closes the current item before the controller opens the new one, then lets later
     * switches through.
     */
    public final void onNextContentLoaded(Video video) {
        Timber.d("onNextContentPreLoaded");
        pausePlayback();
        closeVideo(false);
        if (listener != null) {
            ((PlaybackController) listener).openByJump(video);
        }
        switchInProgress = false;
    }

    /**
     * Notifies the ad manager, and applies a pending free-to-play reset with the helper's context.
     */
    public final void closeVideo(boolean completed) {
        Timber.d(" onVideoClosed");
        adManager.onVideoClosed();
        Timber.d("tryResetFreeToPlay");
        SubscriptionPolicy policy = SubscriptionPolicy.INSTANCE;
        if (policy.pending) {
            policy.applyFreeToPlay(context);
        }
    }

    /**
     * Reason 1 is the only case handled. The seek start is reported only when player.l() is true.
     * Linear channels never set resumeAfterSeek, so D reports no seek completion for them.
     */
    @Override
    public void e(l1.f_2 oldPosition, l1.f_2 newPosition, int reason) {
        switch (reason) {
            // seek
            case 1:
                if (player.l()) {
                    getDataSource().onSeekStarted();
                    if (!isLinearChannel(currentVideo)) {
                        resumeAfterSeek = true;
                    }
                }
                break;
        }
    }

    /**
     * Without openPending, no source is built: the item resumes when it is not paused and
     * isFreeContent holds, or player.e() is called when it is paused, free and player.f() returns
     * 1. With openPending, a player view is required. That path resets caption and end state,
     * attaches the view, works out audioOnly and mute, then requests an ad for a linear channel or
     * prepares the source directly.
     */
    public void openVideo() {
        final Video video = currentVideo;
        Timber.d("openVideo %s", video);
        if (video == null) {
            return;
        }
        // Runs on every call, so a resume also re-enables the video renderer and reports the open
        // again.
        enableVideoRenderer(true);
        getDataSource().onVideoOpened(video);
        if (!openPending) {
            if (!paused && isFreeContent()) {
                resumePlayback();
            } else if (paused && isFreeContent() && player.f() == 1) {
                // idle: prepare again
                player.e();
            }
            return;
        } else if (playerView == null) {
            Timber.w("Can't start video - playerView is null");
            return;
        }
        // Cleared before the rest of the setup, so a second openVideo call resumes instead of
        // building another source.
        openPending = false;
        Timber.d(" startVideo");
        captionCheckPending = true;
        forcedCaption = false;
        videoEnded = false;
        downloadManager.getDownloadIntent(context, video);
        orientationSensor.monoscopic = video.isMonoscopic360();
        orientationSensor.attach(playerView.getContext(), playerView);
        WatchProgressStore.startTracking(video);
        App.instance.serviceLocator.getSearchIndex().recordVideo(video);
        playerView.setPlayer(player, video);
        playerView.showPauseOverlayBriefly();
        playerView.showControls();
        long cuesCounterViewed = FavoriteHelper.readLong("cuesHelpOverlayCountViewed", 0);
        int showCuesOverlayTimes = RemoteConfigManager.observeScreenConfig()
            .f(ThemeStyle::getCuesHelpOverlayShowCount)
            .j(0);
        // True when ((c2) getAdsCounter()).A() is above 0 and the cues help overlay has been seen
        // fewer times than the remote count. Seen 1, count 3 and A() 2 give true, which forces
        // audioOnly to false. A remote count of 0 makes it false.
        boolean adsPending = ((c2) adManager.getAdsCounter()).A() > 0 && cuesCounterViewed < showCuesOverlayTimes;
        String contentId = this.contentId;
        // True in SINGLE playback mode, or when this helper's contentId equals the active session
        // id.
        audioOnly = App.instance.serviceLocator.getPaymentHelper().getPlaybackMode() == PlaybackSessionManager.PlaybackMode.SINGLE || (contentId != null && contentId.equals(App.instance.serviceLocator.getPaymentHelper().getActiveSessionId()));
        audioOnly = audioOnly && !adsPending;
        player.x(audioOnly);
        // Muted auto-play happens once: the policy flag is cleared after the first muted open.
        // Later opens follow the "soundEnabled" preference, where the default true means unmuted.
        if (isLinearChannel(video) && SubscriptionPolicy.INSTANCE.getAutoPlayMode() == VideoSettings.AutoPlayMode.MUTED && SubscriptionPolicy.INSTANCE.autoPlayMuted) {
            setMuted(true);
            SubscriptionPolicy.INSTANCE.autoPlayMuted = false;
        } else {
            setMuted(!(FavoriteHelper.readBoolean("soundEnabled", true)));
        }
        final Uri parsed = Uri.parse(video.getVideoUrl());
        // For linear channels with ads allowed, the nonce is cleared and an ad request carries the
        // stream URL with a UriResultCallback for this video; prepareMediaSource is not called
        // here in that case.
        if (isLinearChannel(video) && AdConfig.isAdsAllowed()) {
            ((NonceAdRequester) App.instance.serviceLocator.getPlayerFactory()).nonce = null;
            final AdEventMarker adsAdapter = App.instance.serviceLocator.getPlayerFactory();
            ((NonceAdRequester) adsAdapter).requestAd(null, parsed.toString(), null, 0, null,
                    new UriResultCallback(this, video));
        } else {
            prepareMediaSource(parsed, video);
        }
    }

    /**
     * Stores the bitmap from the BitmapLoader that prepareMediaSource starts with this helper as
     * listener.
     */
    @Override
    public void onEpisodeMiniCoverLoaded(Bitmap bitmap) {
        miniCover = bitmap;
        Timber.i("SMART_WATCH: onEpisodeMiniCoverLoaded");
        updateSmartWatchState();
    }

    /**
     * The data source hears a pause only when the helper sees itself playing. The resume position
     * is stored and passed to downloadManager only in that case, so pausing an item that is
     * already paused keeps the earlier position. The orientation sensor is detached only for
     * monoscopic 360 items.
     */
    public void pausePlayback() {
        Timber.d("pause");
        if (player != null) {
            if (isPlaying()) {
                getDataSource().onPaused();
            }
            player.x(false);
            SurfaceGestures orientationSensor = this.orientationSensor;
            if (orientationSensor.monoscopic) {
                orientationSensor.detach();
            }
            ContentItem item = currentVideo;
            if (item != null && isPlaying()) {
                item.setResumePosition(player.getCurrentPosition());
                downloadManager.setIntent(item);
            }
        }
    }

    /**
     * Same flow as playNext, but the playlist candidate comes from ResultValueExtractor and the
     * API call is playPrevious; the local variable named next holds that candidate.
     */
    public final void playPrevious() {
        Timber.d("previous");
        if (switchInProgress) {
            return;
        }
        switchInProgress = true;
        if (isLinearChannel(currentVideo)) {
            if (SubscriptionPolicy.INSTANCE.isRestricted()) {
                switchInProgress = false;
                return;
            }
        }
        setPlayerTimelineListener(null);
        SubscriptionPolicy.INSTANCE.resetCounters();
        updateGlobalEpisodeState();
        seekedByUser = true;
        final Video video = currentVideo;
        if (playerView != null) {
            if (UiHelper.isActiveStatus(playerView.getVideoSizeFormat())) {
                UiHelper.showShortToast(context, isLinearChannel(video) ? R.string.toast_previous_channel : R.string.toast_previous_episode);
            }
        }
        SessionItemsHolder.ItemsPair pair = (SessionItemsHolder.ItemsPair) playlist.getItemsPair();
        Video next = (Video) h.a.t.h(pair).f(ResultValueExtractor.INSTANCE).j(null);
        if (isLinearChannel(video) && next != null) {
            onNextContentLoaded(next);
        } else if (video != null) {
            String duration = String.valueOf(video.getDuration());
            if (player != null) {
                duration = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition()));
            }
            ServiceLocator serviceLocator = App.instance.serviceLocator;
            if (serviceLocator != null && serviceLocator.discoveryApi != null && ((ContentApi) serviceLocator.discoveryApi).isReady()) {
                ((ContentApi) App.instance.serviceLocator.discoveryApi)
                        .playPrevious(video, duration, this.mediaSettings.protocol, videoCodec,
                                new NextEpisodeLoader(this));
            } else {
                switchInProgress = false;
            }
        }
    }

    /**
     * At an ad-break position, the player state is read through a future handed to
     * PlaybackStateRunnable on the main handler. The pause is posted only when that result is
     * true, and audio items keep playing for premium users. An interrupt or execution failure
     * counts as not playing.
     */
    @Override
    public void onPositionChanged(long position) {
        if (this.adManager.isAdBreak(position)) {
            final x1 playerInstance = player;
            h.a.i0.a future = new h.a.i0.a();
            boolean isStillPlaying;
            try {
                // the player state is read on the main thread
                mainHandler.post(new PlaybackStateRunnable(future, playerInstance));
                isStillPlaying = (Boolean) future.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
                isStillPlaying = false;
            }
            if (isStillPlaying) {
                if (ContentType.AUDIO.matches(currentVideo)) {
                    if (!UserSessionHolder.isPremium()) {
                        mainHandler.post(this::pausePlayback);
                    }
                } else {
                    mainHandler.post(this::pausePlayback);
                }
            }
        }
        if (listener != null) {
            PlaybackController controller = (PlaybackController) listener;
            if (controller.isPlayable) {
                // The controller's cue store follows the position only while the controller marks
                // the item as playable.
                controller.adsCueStore.updatePosition(position);
            }
        }
        Video current = currentVideo;
        if (playerView != null && current != null && current.isLive()) {
            // Live times are compared in epoch seconds. An item with end 1000 completes at now
            // 1001, and an end below 0 never completes the item here.
            int now = (int) (System.currentTimeMillis() / 1000);
            if (now < current.getLiveStartTime() ||
                    now > current.getLiveEndTime() && current.getLiveEndTime() >= 0) {
                if (now > current.getLiveEndTime() && current.getLiveEndTime() >= 0) {
                    onVideoComplete();
                }
            }
        }
    }

    /**
     * player.o0(false) runs unless the current item is ad-playable according to AdEligibility; it
     * also runs when there is no current video.
     */
    @Override
    public void onPlaybackStop() {
        Video video = currentVideo;
        boolean adPlayable = video != null && AdEligibility.isAdPlayable(video);
        if (this.player != null && !adPlayable) {
            this.player.o0(false);
        }
    }

    /**
     * For audio items with audio ads and a non-premium user, the listener must be non-null.
     * BackgroundAudioErrorRunnable is posted once per foreground-tracker pause flag, and the flag
     * is cleared here. With an activity set, the session progress gets the player position.
     * playerView must be non-null whenever a player exists.
     */
    public void resumePlayback() {
        Timber.d("resume");
        ContentItem media = currentVideo;
        if (ContentType.AUDIO.matches(media) && media != null && media.hasAudioAds() && !UserSessionHolder.isPremium()) {
            PlaybackController.ServiceListener2 service = (PlaybackController.ServiceListener2) ((PlaybackController) listener).serviceListenerHolder.value;
            if (service != null) {
                PlaybackServiceImpl playbackService = (PlaybackServiceImpl) service;
                Timber.d("showAudioAdsBackgroundToast");
                ActivityVisibilityTracker foregroundTracker = App.instance.foregroundTracker;
                if (foregroundTracker.pausedForPlayback) {
                    Timber.d("reset");
                    foregroundTracker.pausedForPlayback = false;
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(BackgroundAudioErrorRunnable.INSTANCE);
                }
            }
        }
        if (activity != null) {
            StateCallback callback = App.instance.serviceLocator.getPrefs();
            callback.updateSessionProgress(player.getCurrentPosition());
        }
        if (player != null) {
            player.x(true);
            if (player.f() == 1) {
                // idle: prepare again
                player.e();
            }
            orientationSensor.attach(playerView.getContext(), playerView);
        }
    }

    /**
     * Runs only with a player. Order: watch state, then stored progress, then the view report,
     * which goes to the server only while seekedByUser is false.
     */
    public void saveStates() {
        if (player != null) {
            Timber.i("saveStates");
            updateSmartWatchState();
            updateGlobalEpisodeState();
            updateGlobalEpisodeViews(!seekedByUser);
        }
    }

    /**
     * Positive or negative offsets are applied only when the target lies strictly between 0 and
     * the duration, with no clamping. Position 5000 with -10000 gives -5000 and is ignored, and
     * exactly 0 is refused too.
     */
    public void seekForward(long time) {
        Timber.d("seekForward %s", time);
        if (player != null) {
            long position = player.getCurrentPosition() + time;
            if (position > 0 && position < player.getDuration()) {
                player.Z(position);
            }
        }
    }

    /**
     * Only marks the next openVideo as a new open; the player is not touched until then.
     */
    public void setCurrentVideo(Video video) {
        Timber.d("setCurrentVideo %s", video);
        currentVideo = video;
        openPending = true;
    }

    /**
     * Builds and installs a media source for the item and positions the player. With an activity
     * set, session progress is sent first: the resume position for on-demand items unless
     * seekToDefault is set, else 0. The type comes from the item's file extension, or from the
     * URI's last path segment when there is none. It also sets the protocol string; for example,
     * "index.m3u8" gives type 2 and "hls".
     */
    public final void prepareMediaSource(Uri uri, Video media) {
        if (this.player == null) {
            return;
        }

        boolean isLiveVideo = media.isLive() || isLinearChannel(media);
        if (activity != null) {
            final StateCallback callback = App.instance.serviceLocator.getPrefs();
            long progress = 0;
            if (!seekToDefault) {
                if (!isLiveVideo) {
                    progress = media.getResumePosition();
                } else {
                    Timber.d("Seek player to default position");
                }
            }
            callback.updateSessionProgress(progress);
        }

        final DrmMediaSourceFactory settings = this.mediaSettings;
        String extension = media.getFileExtension();
        String path = !TextUtils.isEmpty(extension) ? "." + extension : uri.getLastPathSegment();
        String lowerCasePath = f.j.b.f.a.m1(path);
        // 0: dash, 1: smooth streaming, 2: hls, 4: other
        int contentType;
        if (lowerCasePath.endsWith(".mpd")) {
            contentType = 0;
        } else if (lowerCasePath.endsWith(".m3u8")) {
            contentType = 2;
        } else {
            // Explicit extensions win. Other paths are tried against the pattern f.j.b.c.q2.h0.i:
            // a group 2 holding format=mpd-time-csf gives 0, format=m3u8-aapl gives 2, and any
            // other group, or none, gives 1. A path the pattern does not match gives 4.
            Matcher matcher = f.j.b.c.q2.h0.i.matcher(lowerCasePath);
            if (matcher.matches()) {
                String extensionGroup = matcher.group(2);
                if (extensionGroup != null) {
                    if (extensionGroup.contains("format=mpd-time-csf")) {
                        contentType = 0;
                    } else if (extensionGroup.contains("format=m3u8-aapl")) {
                        contentType = 2;
                    } else {
                        contentType = 1;
                    }
                } else {
                    contentType = 1;
                }
            } else {
                contentType = 4;
            }
        }
        f.j.b.c.c1.c itemBuilder = new f.j.b.c.c1.c();
        itemBuilder.b = uri;
        f.j.b.c.c1 mediaItem = itemBuilder.a();
        com.google.android.exoplayer2.source.MediaSource mediaSource;
        // Each branch wraps the shared data source factory, uses the settings' DRM manager when
        // present or a default provider otherwise, and uses a load-error policy built with 5. The
        // classification never produces 3, so only an unknown value reaches the throw.
        switch (contentType) {
            case 0: {
                settings.protocol = "mpd";
                f.j.b.c.p2.j_2.a dataSourceFactory = settings.dataSourceFactory;
                f.j.b.c.l2.v0.j_2.a chunkSourceFactory = new f.j.b.c.l2.v0.j_2.a(dataSourceFactory);
                DashMediaSource.Factory factory = new DashMediaSource.Factory(chunkSourceFactory, settings.dataSourceFactory);
                f.j.b.c.g2.v drm = settings.drmSessionManager;
                if (drm == null) {
                    factory.setDrmSessionManagerProvider(new f.j.b.c.g2.r());
                } else {
                    factory.setDrmSessionManagerProvider(new f.j.b.c.l2.v0.c(drm));
                }
                factory.setLoadErrorHandlingPolicy(new f.j.b.c.p2.r(5));
                Objects.requireNonNull(mediaItem.b);
                f.j.b.c.l2.v0.m.d_2 dashParser = new f.j.b.c.l2.v0.m.d_2();
                List streamKeys;
                // Stream keys come only from the media item, so with none the plain parser is used
                // and the item is not rebuilt.
                if (mediaItem.b.e.isEmpty()) {
                    streamKeys = Collections.emptyList(); // the factory holds no stream keys of its own
                } else {
                    streamKeys = mediaItem.b.e;
                }
                f.j.b.c.p2.x.a manifestParser = !streamKeys.isEmpty() ? new f.j.b.c.k2.b<>(dashParser, streamKeys) : dashParser;
                f.j.b.c.c1.g_2 properties = mediaItem.b;
                boolean needsStreamKeys = properties.e.isEmpty() && !streamKeys.isEmpty();
                boolean needsLiveTargetOffset = mediaItem.c.a == -9223372036854775807L && -9223372036854775807L != -9223372036854775807L; // the factory has no live offset override
                if (needsStreamKeys || needsLiveTargetOffset) {
                    f.j.b.c.c1.c rebuilder = mediaItem.a();
                    if (needsStreamKeys) {
                        rebuilder.b(streamKeys);
                    }
                    if (needsLiveTargetOffset) {
                        rebuilder.w = -9223372036854775807L;
                    }
                    mediaItem = rebuilder.a();
                }
                mediaSource = factory.createMediaSource(
                        mediaItem.real);
                break;
            }
            case 1: {
                settings.protocol = "sl";
                f.j.b.c.p2.j_2.a dataSourceFactory = settings.dataSourceFactory;
                f.j.b.c.l2.x0.c.a chunkSourceFactory = new f.j.b.c.l2.x0.c.a(dataSourceFactory);
                SsMediaSource.Factory factory = new SsMediaSource.Factory(chunkSourceFactory, dataSourceFactory);
                f.j.b.c.g2.v drm = settings.drmSessionManager;
                if (drm == null) {
                    factory.setDrmSessionManagerProvider(new f.j.b.c.g2.r());
                } else {
                    factory.setDrmSessionManagerProvider(new f.j.b.c.l2.x0.a(drm));
                }
                factory.setLoadErrorHandlingPolicy(new f.j.b.c.p2.r(5));
                Objects.requireNonNull(mediaItem.b);
                SsManifestParser parser = new SsManifestParser();
                List streamKeys;
                if (!mediaItem.b.e.isEmpty()) {
                    streamKeys = mediaItem.b.e;
                } else {
                    streamKeys = Collections.emptyList(); // the factory holds no stream keys of its own
                }
                com.google.android.exoplayer2.upstream.ParsingLoadable.Parser manifestParser = !streamKeys.isEmpty() ? new f.j.b.c.k2.b<>(parser, streamKeys) : parser;
                f.j.b.c.c1.g_2 properties = mediaItem.b;
                if (properties.e.isEmpty() && !streamKeys.isEmpty()) {
                    f.j.b.c.c1.c rebuilder = mediaItem.a();
                    rebuilder.b(streamKeys);
                    mediaItem = rebuilder.a();
                }
                mediaSource = factory.createMediaSource(
                        mediaItem.real);
                break;
            }
            case 2: {
                settings.protocol = "hls";
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(settings.dataSourceFactory);
                factory.setExtractorFactory(new f.j.b.c.l2.w0.h_2(1, true));
                f.j.b.c.g2.v drm = settings.drmSessionManager;
                if (drm == null) {
                    factory.setDrmSessionManagerProvider(new f.j.b.c.g2.r());
                } else {
                    factory.setDrmSessionManagerProvider(new f.j.b.c.l2.w0.a(drm));
                }
                factory.setLoadErrorHandlingPolicy(new f.j.b.c.p2.r(5));
                Objects.requireNonNull(mediaItem.b);
                com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory playlistParserFactory = new com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory(); // the factory's default
                List<f.j.b.c.k2.c> streamKeys;
                if (mediaItem.b.e.isEmpty()) {
                    streamKeys = Collections.emptyList(); // the factory holds no stream keys of its own
                } else {
                    streamKeys = mediaItem.b.e;
                }
                if (!streamKeys.isEmpty()) {
                    playlistParserFactory = new f.j.b.c.l2.w0.v.e_2(playlistParserFactory, streamKeys);
                }
                f.j.b.c.c1.g_2 properties = mediaItem.b;
                if (properties.e.isEmpty() && !streamKeys.isEmpty()) {
                    f.j.b.c.c1.c rebuilder = mediaItem.a();
                    rebuilder.b(streamKeys);
                    mediaItem = rebuilder.a();
                }
                com.google.android.exoplayer2.source.hls.HlsDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory(settings.dataSourceFactory);
                f.j.b.c.l2.w0.l_2 extractorFactory = new f.j.b.c.l2.w0.h_2(1, true);
                com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory compositeFactory = new com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory(); // the factory's default
                f.j.b.c.g2.v drmManager = (drm == null ? new f.j.b.c.g2.r() : new f.j.b.c.l2.w0.a(drm)).a(mediaItem);
                f.j.b.c.p2.v loadErrorPolicy = new f.j.b.c.p2.r(5);
                HlsPlaylistTracker.Factory trackerFactory = com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker.FACTORY; // the factory's default
                com.google.android.exoplayer2.source.hls.HlsDataSourceFactory trackerDataSourceFactory = dataSourceFactory;
                Objects.requireNonNull(trackerFactory);
                f.j.b.c.l2.w0.v.d_2 playlistTracker = new f.j.b.c.l2.w0.v.d_2(trackerDataSourceFactory, loadErrorPolicy, playlistParserFactory);
                long elapsedRealTimeOffset = -9223372036854775807L; // the factory's default
                int metadataType = HlsMediaSource.METADATA_TYPE_ID3; // the factory's default
                mediaSource = factory.setAllowChunklessPreparation(false).setMetadataType(metadataType).setUseSessionKeys(false)
                        .createMediaSource(mediaItem.real);
                break;
            }
            case 4: {
                settings.protocol = "mp4";
                f.j.b.c.p2.j_2.a dataSourceFactory = settings.dataSourceFactory;
                f.j.b.c.h2.f_2 extractorsFactory = new f.j.b.c.h2.f_2();
                f.j.b.c.l2.k_2 extractorFactory = new f.j.b.c.l2.k_2(extractorsFactory);
                f.j.b.c.g2.v drm = settings.drmSessionManager;
                f.j.b.c.g2.w drmProvider = drm == null ? new f.j.b.c.g2.r() : new f.j.b.c.l2.l_2(drm);
                f.j.b.c.p2.r loadErrorPolicy = new f.j.b.c.p2.r(5);
                Objects.requireNonNull(mediaItem.b);
                f.j.b.c.g2.v drmManager = drmProvider.a(mediaItem);
                // The progressive source is built directly from the media item, extractor factory,
                // DRM manager and error policy, without a factory.
                mediaSource = new f.j.b.c.l2.j0(mediaItem, dataSourceFactory, extractorFactory, drmManager, loadErrorPolicy, 1048576, null);
                break;
            }
            default:
                throw new IllegalStateException("Unsupported type: " + contentType);
        }

        // Cleared so the next state-2 callback reports a new stall.
        buffering = false;
        x1 player = this.player;
        // The source is set with resetPosition equal to !seekToDefault before player.e(); the seek
        // below then decides the start point.
        boolean resetPosition = !seekToDefault;
        player.q0();
        player.e.n0(Collections.singletonList(mediaSource), resetPosition);
        this.player.e();

        // With seekToDefault, it seeks to lastPosition, or to the default position when
        // lastPosition holds the no-position value. Otherwise on-demand items start at their
        // resume position and log a resumed event, and live or linear items start at the default
        // position.
        if (seekToDefault) {
            if (lastPosition == -9223372036854775807L) {
                Timber.d("Seek player to default position");
                this.player.i(seekWindow, -9223372036854775807L);
            } else {
                Timber.d("Seek player to last position");
                this.player.i(seekWindow, lastPosition);
            }
        }
        else {
            if (!isLiveVideo) {
                this.player.i(seekWindow, media.getResumePosition());
                ((FlurryTracker) App.instance.serviceLocator.getFlurryTracker()).logEvent(R.string.event_resumed_video);
            } else {
                Timber.d("Seek player to default position");
                this.player.i(seekWindow, -9223372036854775807L);
            }
        }
        // Text stays off for the new source unless enableCaptions has set captionsOn.
        if (!captionsOn) {
            if (trackSelector != null) {
                f.j.b.c.n2.f_2.e_2 parametersBuilder = new f.j.b.c.n2.f_2.e_2(trackSelector.e.get(), null);
                parametersBuilder.h(2, true);
                parametersBuilder.f(2);
                trackSelector.h(parametersBuilder);
            }
        }

        if (listener != null) {
            ((PlaybackController) listener).notifyVideoStateChanged(isPlaying());
        }
        // Only a UHD item changes the codec, so an earlier "h265" stays for later items.
        if (media.supportsUhd()) {
            videoCodec = "h265";
        }
        String thumbnail = media.getThumbnailUrl();
        if (thumbnail != null) {
            final BitmapLoader loader = new BitmapLoader(thumbnail, this);
            loader.execute();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        if ("soundEnabled".equals(s)) {
            boolean mute = !sharedPreferences.getBoolean(s, true);
            setMuted(mute);
        }
    }

    /**
     * Does nothing when no player view is attached.
     */
    public final void setPlayerTimelineListener(PlayerView.PlayerTimelineListener timelineListener) {
        if (playerView != null) {
            playerView.setPlayerTimelineListener(null);
        }
    }

    /**
     * Lets callers allow or suppress the single completion notice in onVideoComplete.
     */
    public void setVideoCompleted(boolean completed) {
        Timber.d(" setVideoCompleted %s", completed);
        videoEnded = completed;
    }

    /**
     * seekToDefault becomes true only when timeline.q() is false and the last window, read into
     * timelineWindow, has a false i flag. prepareMediaSource reads it on the next prepare; reason
     * is not used.
     */
    @Override
    public void r(z1 timeline, int reason) {
        seekToDefault = !timeline.q() && !timeline.n(timeline.p() - 1, timelineWindow).i;
    }

    /**
     * Stores the player position for the current item in WatchProgressStore and in the search
     * index; does nothing without a player or an item.
     */
    public final void updateGlobalEpisodeState() {
        Timber.d("updateGlobalEpisodeState");
        Video currentMedia = currentVideo;
        if (player != null && currentMedia != null) {
            long currentPosition = player.getCurrentPosition();
            WatchProgressStore.updateProgress(currentMedia, currentPosition);
            App.instance.serviceLocator.getSearchIndex().updatePosition(currentPosition);
        }
    }

    /**
     * Converts to whole seconds and adds the open watch stretch first. The report runs only when
     * more than one second remains: duration 600 with position 599 skips it, while 598 sends it.
     * Live items use 0 of 120, so they always report. The server count is sent only with
     * notifyRemoteService, an API and an item, and a sent count sets seekedByUser.
     */
    public final void updateGlobalEpisodeViews(Boolean notifyRemoteService) {
        Timber.d("updateGlobalEpisodeViews");
        if (player != null) {
            Video currentMedia = currentVideo;
            int currentSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition());
            int durationSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(player.getDuration());
            if (currentMedia != null && currentMedia.isLive()) {
                currentSeconds = 0;
                durationSeconds = 120;
            }
            accumulateWatchTime();
            if(durationSeconds-currentSeconds >1 ) {
                if (notifyRemoteService) {
                    ContentApi discoveryApi = App.instance.serviceLocator.discoveryApi;
                    if (discoveryApi != null && currentMedia != null) {
                        ((ContentApi) discoveryApi).incrementViews(currentMedia, currentSeconds, this.watchedSeconds, this.mediaSettings.protocol, videoCodec);
                        seekedByUser = true;
                    }
                }
                ((FlurryTracker) App.instance.serviceLocator.getFlurryTracker()).logPlaybackProgress(currentSeconds, durationSeconds);
                getDataSource().onVideoStopped();
            }
        }
    }

    /**
     * Reads player and view state only when the player, item, view and tracker all exist.
     */
    public final void updateSmartWatchState() {
        Timber.d("updateSmartWatchState");
        Video currentMedia = currentVideo;
        if (player != null && currentMedia != null && playerView != null && watchTracker != null) {
            boolean playbackControls = playerView.controller.isReady();
            boolean playing = player.l();
            long duration = player.getDuration();
            long position = player.getCurrentPosition();
        }
    }

    /**
     * Closes the item and stops the data source on every call, but notifies the controller only
     * once until videoEnded is reset. The local asset store gets the current item; the asset index
     * is written only for non-linear items with an asset id.
     */
    public final void onVideoComplete() {
        Timber.d("videoComplete");
        closeVideo(true);
        getDataSource().onVideoStopped();
        if (this.listener != null && !videoEnded) {
            videoEnded = true;
            ((PlaybackController) listener).onVideoComplete();
        }
        Video video = currentVideo;
        downloadManager.storeLocalAsset(video);
        if (video != null && video.getAssetId() != null && !isLinearChannel(video)) {
            analytics.storeLocalAssetIndex(video.getAssetId(), null);
        }
    }

    /**
     * Looks for a renderer index with TrackTypeFilter over 0 up to the player's renderer count,
     * and with no player starts from h.a.u.c. When videoRenderer.a is false nothing changes. A
     * parameter update is built only when the selector's U entry at that index equals enable, and
     * it carries !enable for that index.
     */
    public final void enableVideoRenderer(boolean enable) {
        Timber.d("Enable video renderer %s", enable);
        x1 player = this.player;
        h.a.u videoRenderer;
        if (player == null) {
            videoRenderer = h.a.u.c;
        } else {
            player.q0();
            h.a.k0.q0 rendererIndices = f.s.a.a.i_2.a0(0, player.e.d.length);
            videoRenderer = (h.a.u) ((h.a.k0.p0) ((h.a.k0.p0) rendererIndices).A(new TrackTypeFilter(this))).p(h.a.k0.i0.c);
        }
        if (videoRenderer.a) {
            int _index = videoRenderer.b;
            if (trackSelector != null && (trackSelector.e.get().U.get(_index) == enable)) {
                if (trackSelector != null) {
                    f.j.b.c.n2.f_2.e_2 parametersBuilder = new f.j.b.c.n2.f_2.e_2(trackSelector.e.get(), null);
                    parametersBuilder.h(_index, !enable);
                    trackSelector.h(parametersBuilder);
                }
            }
        }
    }

    /**
     * V and onPlaybackStart have empty bodies, so those events have no effect here.
     */
    @Override
    public void V(boolean playWhenReady, int reason) {}

    @Override
    public void onPlaybackStart() {}

    /**
     * Empty type; every use casts the listener to PlaybackController, so another implementation
     * fails at the first cast.
     */
    public interface Callback {}

    // ---- The player under the names the playback controller, the route handlers and the
    // controls call ----

    /**
     * Shows the played time of the video in a text view (PlaybackController.attachText); null
     * when no text view is attached.
     */
    public TimeTextUpdater timeTextUpdater;

    /**
     * Whether playback goes on by itself when the player is set up again; kept when the player is
     * released.
     */
    public boolean startAutoPlay = true;

    /**
     * The media source of the open video; dropped when the player is released.
     */
    public com.google.android.exoplayer2.source.MediaSource mediaSource;

    /**
     * The controls listener the player view reports to; dropped when the player is released.
     */
    public PlaybackControlsView.PlaybackControlsListener controlsListener;

    /**
     * Only stores the flag; nothing else happens on this call.
     */
    public void setAutoPlay(boolean autoPlay) {
        startAutoPlay = autoPlay;
    }

    /**
     * The item to play: the next play opens it from the start (same as setCurrentVideo).
     */
    public void setVideo(Video video) {
        setCurrentVideo(video);
    }

    /**
     * Stores the watch progress and reports the views (same as saveStates).
     */
    public void saveState() {
        saveStates();
    }

    /**
     * Alias of pausePlayback with no extra steps.
     */
    public void pause() {
        pausePlayback();
    }

    /**
     * Opens the current video, or resumes it when it is open already (same as openVideo).
     */
    public void play() {
        openVideo();
    }

    /**
     * The viewer paused (notification, headset, lost audio focus): the pause is kept until the
     * viewer resumes (same as onWatchPause).
     */
    public void onUserPause() {
        onWatchPause();
    }

    /**
     * The viewer resumed (same as onWatchPlay).
     */
    public void onUserResume() {
        onWatchPlay();
    }

    /**
     * Moves the position by the given milliseconds, back when negative (same as seekForward).
     */
    public void seekBy(long time) {
        seekForward(time);
    }

    /**
     * Returns the tracker created in the constructor; the field is final, so it is always the same
     * object.
     */
    public WatchTracker getTracker() {
        return watchTracker;
    }

    /**
     * The position in the video in milliseconds (same as getPlaybackPosition).
     */
    public long getPlayerPosition() {
        return getPlaybackPosition();
    }

    /**
     * "local://next": the next episode or channel (same as playNext).
     */
    public void refresh() {
        playNext();
    }

    /**
     * "local://previous": the previous episode or channel (same as playPrevious).
     */
    public void destroy() {
        playPrevious();
    }
}
