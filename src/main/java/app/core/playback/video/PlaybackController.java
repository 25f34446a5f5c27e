/*
 * Runs one playback session: it takes a video, requests its ad cues, steps through phases such as
 * ad loading, the ad types, content video and suggestions, and tells the bound view, the
 * background service and the ad UI about each step. It owns a VideoHelper for content, a
 * CueManager for ads and an UpNextTimer for suggestions, and the first two share the one
 * AdsManager made in the constructor. The current phase is kept in playbackItem, and it decides
 * what pausing, size changes and audio focus loss act on. A usual path is setAdDescriptor and then
 * play: the first play requests cues and shows ADS_LOADING, and a later play either shows the
 * current cue's phase or posts VideoModeRunnable to open content. destroy releases players, timers
 * and listeners and nulls the handler, so after it postAdsStart posts nothing.
 */
package app.core.playback.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.prinorix.playback.helpers.PlaybackServiceImpl;
import com.prinorix.video.PlayerView;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.starmedia.lava.R;

import app.core.analytics.AdsAnalytics;
import app.core.analytics.Analytics;
import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.ModelCallback;
import app.core.companion.CompanionRenderer;
import app.core.AdsManager;
import app.core.RemoteConfigManager;
import app.core.config.PlaybackState;
import app.config.AppConfig2;
import app.config.RequestParams;
import app.config.ThemeStyle;
import app.playback.session.PlaybackSessionManager;
import app.deeplink.Router;
import app.session.ServiceLocator;
import app.core.media.TimeTextUpdater;
import app.core.media.WatchProgressStore;
import app.core.model.CompanionAd;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Video;
import video.cue.Cue;
import video.cue.ads.ParsedAd;
import video.cue.ads.VideoAd;
import app.playback.PlaybackUpdateType;
import app.playback.SimplePlaybackFragment;
import app.ads.player.AdViewer;
import app.core.playback.contract.BackgroundPlayback;
import app.ads.player.PausableAdPlayer;
import app.ads.player.TextAdPlayer;
import app.core.playback.controls.PlayerControls;
import app.playback.video.DelayedSetupTask;
import app.playback.video.LinearFilterFunction;
import app.playback.video.LoadingDispatcher;
import app.playback.video.PhaseDispatcher;
import app.playback.video.PlaybackPhase;
import app.playback.video.PlaybackView;
import app.playback.video.ReleaseConsumer;
import app.playback.video.StartRunnable;
import app.playback.video.StateDispatcher;
import app.playback.video.UpNextTimer;
import app.playback.video.VideoHelper;
import app.playback.video.VideoModeRunnable;
import app.playback.video.CueCaster;
import app.playback.video.CueLogConsumer;
import com.prinorix.playback.InteractionLayout;
import video.cue.CueInteraction;
import video.cue.OffsetCue;
import app.ads.overlay.EpisodeDetailFragment;
import app.ads.overlay.FullScreenAdsFragment;
import app.core.playback.video.ads.CompanionAdFilter;
import ads.vast.tracking.CountdownTimer;
import ads.vast.tracking.CueManager;
import ads.vast.tracking.ExoVastPlayer;
import ads.vast.tracking.AdPlaybackCountdown;
import ads.vast.tracking.ContentCountdown;
import ads.vast.tracking.VastPlayerBase;
import app.subscription.ItemListExtractor;
import app.subscription.NonZeroLongFilter;
import app.subscription.RemainingTimeMapper;
import app.subscription.SessionItemsHolder;
import app.subscription.SubscriptionPolicy;
import app.subscription.UserSizeMapper;
import app.ui.helpers.FavoriteHelper;
import app.ui.helpers.ViewUtils;
import f.j.b.c.x1;
import f.j.b.c.z1;

import h.a.k0.c2;
import h.a.k0.o2;
import h.a.t;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class PlaybackController implements AdViewer, TextAdPlayer, PausableAdPlayer, VideoHelper.Callback,
                                            CueManager.Host,
                                            UpNextTimer.Listener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Size format last asked for through seekTo. It is kept even outside the content phase, so
     * attachPlayer can apply it to the next player view.
     */
    public int videoSizeFormat = 2;
    /**
     * Read once in the constructor from the display config. It is false when the config or its
     * flag is absent.
     */
    public boolean isBackgroundPlayback = false;
    public AdViewer.Listener adsUiListener;
    /**
     * The single AdsManager handed to both videoController and adsController in the constructor,
     * so content position tracking and cue requests use the same store. getSession returns it.
     */
    public final AdsManager adsCueStore;
    /**
     * setListener, playNextVideo and notifyCompleted cast this to
     * EpisodeDetailFragment.SuggestionListener, so any listener set here must be of that type.
     */
    public PausableAdPlayer.Listener suggestionListener;
    /**
     * Filled lazily by getAudioManager, so read it through that method.
     */
    public AudioManager audioManager;
    /**
     * Only its request properties are read, by setAdDescriptor, which builds a fresh DrmConfig for
     * each video and carries these properties over.
     */
    public DrmConfig drmInfo;
    public final VideoHelper videoController;
    /**
     * Main-looper handler used by postAdsStart. destroy clears its queue and sets it to null, and
     * after that postAdsStart posts nothing.
     */
    public Handler handler;
    public final CueManager adsController;
    public final UpNextTimer suggestionController;
    /**
     * The bound playback view. Each dispatch skips it while unset, and destroy restores the empty
     * value so nothing reaches a view after release.
     */
    public t<PlaybackView> playbackListener = (t<PlaybackView>) t.b;
    public t<ServiceListener2> serviceListenerHolder = (t<ServiceListener2>) t.b;
    public t<AppConfig2> dataSource = RemoteConfigManager.getDisplayConfig();
    /**
     * Current phase. seekTo, pauseForState and onAdEnd switch on its ordinal, so reordering
     * PlaybackPhase changes what those methods do.
     */
    public PlaybackPhase playbackItem = PlaybackPhase.INIT;
    /**
     * onResume calls minus onPause calls. Playback is paused only when this falls to zero or
     * below.
     */
    public int bindCount = 0;
    /**
     * Set by play to whether the current video has cue points. It decides whether play requests
     * cues, whether openVideo reports the content position and whether onVideoComplete waits for
     * post-rolls.
     */
    public boolean isPlayable = false;
    /**
     * True once play has requested cues for the current video. Each entry point that loads a new
     * video clears it, so play asks for cues again.
     */
    public boolean adsStarted = false;
    /**
     * Single-thread executor for the next linear segment. scheduleSegmentsTimer replaces it and
     * destroySegmentsTimer shuts it down.
     */
    public ScheduledThreadPoolExecutor segmentsExecutor;

    /**
     * audioOnly goes only to VideoHelper. The global playback state is refreshed, and when its
     * content type is VIDEO its item is set on the helper, so a controller made during a running
     * video session starts with that video.
     */
    public PlaybackController(boolean audioOnly) {
        adsCueStore = new AdsManager();
        videoController = new VideoHelper(App.instance.component.context, audioOnly, this, adsCueStore);
        adsController = new CueManager(App.instance.component.context, this, adsCueStore);
        suggestionController = new UpNextTimer(this);
        // Bound to the main looper, so the runnable that postAdsStart posts runs on the UI thread
        // whichever thread calls it.
        handler = new Handler(Looper.getMainLooper());
        isBackgroundPlayback = (Boolean) dataSource
            .f(AppConfig2::isBackgroundPlaybackEnabled)
            .j(Boolean.FALSE);

        PlaybackState state = App.instance.component.getPlaybackState();
        state.refresh();
        if (ContentType.VIDEO == state.contentType) {
            // getValue is cast to Video without a check. The VIDEO content type tested above is
            // what this cast relies on.
            Video video = (Video) state.getPlaybackItem().getValue();
            videoController.setVideo(video);
        }
    }

    public interface ServiceListener2 {

    }

    /**
     * Stores sizeFormat always, but applies it to the player view at once only in the content
     * phase (ordinal 6). In other phases, or with no player view, the stored value is applied
     * later, when attachPlayer sets up a newly attached view.
     */
    @Override
    public void seekTo(int sizeFormat) {
        Timber.d("updateVideoSizeFormat %s", sizeFormat);
        this.videoSizeFormat = sizeFormat;
        // ordinal 6 is the content video phase
        if (playbackItem.ordinal() == 6) {
            Timber.d("updateVideoSizeFormat %s", sizeFormat);
            PlayerView playerView = videoController.playerView;
            if (playerView != null) {
                playerView.setSizeFormat(sizeFormat);
            }
        }
    }

    /**
     * Makes nextContent the current video through setAdDescriptor and then plays it from a clean
     * state. With auto true, as pause() passes, the subscription counters are reset and access is
     * not checked. With auto false the access checker is asked; when it refuses, the hosting
     * playback fragment is finished if a suggestion listener is bound, and the method returns
     * without playing.
     */
    public void playNextVideo(Video nextContent, boolean auto) {
        Timber.d("playNextVideo %s %s", nextContent, auto);
        setAdDescriptor(nextContent);
        if (auto) {
            SubscriptionPolicy.INSTANCE.resetCounters();
        } else if (!App.instance.component.getAccessChecker().isAllowed(nextContent)) {
            if (suggestionListener != null) {
                Object fragment = ((EpisodeDetailFragment.SuggestionListener) suggestionListener).owner.parentFragment.a;
                if (fragment != null) {
                    ((SimplePlaybackFragment) fragment).finishPlayback();
                }
            }
            return;
        }
        // Marks the video as played next before play runs.
        nextContent.setNextPlay(Boolean.TRUE);
        clearSuggestion();
        // Cleared so that play requests this video's cues instead of going on from the previous
        // video's ad state; setVideoCompleted(false) likewise drops the ended flag.
        adsStarted = false;
        videoController.setVideoCompleted(false);
        play();
    }

    /**
     * Shuts the executor down and drops the reference, so scheduleSegmentsTimer can make a fresh
     * one. It does nothing when no executor exists.
     */
    public void destroySegmentsTimer() {
        Timber.d("destroySegmentsTimer");
        if (segmentsExecutor != null) {
            Timber.d("SegmentsTimer stopped ");
            segmentsExecutor.shutdown();
            segmentsExecutor = null;
        }
    }

    /**
     * Access is checked before anything changes, so a refused video leaves the current one
     * untouched. Otherwise the running cue's ad timers are released before the switch, and
     * playback restarts as in playVideo.
     */
    public void openByJump(Video model) {
        Timber.d("openByJump %s", model);
        if (!App.instance.component.getAccessChecker().isAllowed(model)) {
            return;
        }
        adsController.releaseTimers();
        setAdDescriptor(model);
        clearSuggestion();
        adsStarted = false;
        videoController.setVideoCompleted(false);
        play();
    }

    /**
     * The background service listener is told through ServiceListenerCaller and the bound view
     * through LoadingDispatcher(posting). Either one is skipped when it is not bound.
     */
    public void notifyVideoStateChanged(boolean posting) {
        Timber.d("onUpdatedVideoState %s", posting);
        Object service = serviceListenerHolder.a;
        if (service != null) {
            ServiceListenerCaller.INSTANCE.accept((ServiceListener2) service);
        }
        LoadingDispatcher dispatcher = new LoadingDispatcher(posting);
        Object view = playbackListener.a;
        if (view != null) {
            dispatcher.accept((PlaybackView) view);
        }
    }

    /**
     * We are releasing all resources here
     */
    @Override
    public void destroy() {
        // Before release, the current item's type name and key are stored in FavoriteHelper.
        // Preview videos are left out, and an item that is not a Video is always stored.
        Object current = App.instance.component.getPlaybackState().getCurrentItem().a;
        if (current != null) {
            ContentItem contentItem = (ContentItem) current;
            if (!(contentItem instanceof Video) || !((Video) contentItem).isPreview()) {
                FavoriteHelper.setTypeName(contentItem.getTypeName());
                FavoriteHelper.setKey(e.e0.a.x(contentItem));
            }
        }

        // The segment executor is stopped before the player goes, so a pending segment task is no
        // longer kept by this controller.
        destroySegmentsTimer();

        VideoHelper helper = videoController;
        Timber.d(" destroy");
        // Only a player that is not embedded clears the router's active player.
        if (!helper.embedded) {
            Router.setActivePlayer(null);
        }
        App.instance.observers.unregister(helper);
        Timber.d("onUIStop");
        ((Analytics) App.instance.component.getAnalytics()).onPlayerStop();
        FavoriteHelper.getPreferences().unregisterOnSharedPreferenceChangeListener(helper);
        Timber.d("releasePlayer");
        // Progress and the resume fields are read from the live player here, because once
        // helper.player is nulled below they can no longer be read.
        x1 player = helper.player;
        if (player != null) {
            WatchProgressStore.saveProgress(helper.currentVideo, player.z());
            // Autoplay on the next open follows whether the user had paused.
            helper.setAutoPlay(!helper.paused);
            if (helper.timeTextUpdater != null) {
                helper.timeTextUpdater = null;
            }
            helper.startAutoPlay = helper.player.l();
            helper.seekWindow = helper.player.u();
            // This sentinel stays unless the timeline check below finds the saved window and
            // replaces it with the current position.
            helper.lastPosition = -9223372036854775807L;
            z1 timeline = helper.player.I();
            if (!timeline.q() && timeline.n(helper.seekWindow, helper.timelineWindow).h) {
                helper.lastPosition = helper.player.getCurrentPosition();
            }
            // After the release the player, track selector and media source are dropped, so
            // attachText and onStartLoop, which check for a player, do nothing from then on.
            helper.player.i0();
            helper.player = null;
            helper.trackSelector = null;
            helper.mediaSource = null;
        }
        // The 360 view stops following the device with its player, also after background play.
        helper.orientationSensor.detach();
        PlayerView playerView = helper.playerView;
        if (playerView != null) {
            playerView.detach();
        }
        helper.listener = null;
        helper.controlsListener = null;
        helper.activity = null;
        // The global playback item is cleared, so the playback state no longer points at this
        // session's video.
        App.instance.component.getPlaybackState().setPlaybackItem(null);

        clearSuggestion();

        // The ad's timers stop with the player they read.
        adsController.releaseTimers();
        // The ad player is cast to ExoVastPlayer, so destroy relies on CueManager holding that
        // type.
        ExoVastPlayer vastPlayer = (ExoVastPlayer) adsController.player;
        vastPlayer.releasePlayer();
        vastPlayer.prepared = false;
        vastPlayer.exoPlayer = null;
        if (vastPlayer.adDisplayContainer != null) {
            vastPlayer.adDisplayContainer = null;
        }
        vastPlayer.prepared = false;

        // The listeners are dropped, so later callbacks find no suggestion UI and no view.
        suggestionListener = null;
        playbackListener = (t<PlaybackView>) t.b;
        // Focus is given back with the same listener that requestAudioFocus2 registered, which
        // ends calls to onAudioFocusChange.
        getAudioManager().abandonAudioFocus(this);
        if (handler != null) {
            // Pending VideoModeRunnable posts are dropped, so no phase change runs after release.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        serviceListenerHolder = (t<ServiceListener2>) t.b;
    }

    /**
     * The count kept by CueManager. getDuration returns the same value.
     */
    public int getAdsCount() {
        Timber.d("getAdsCount");
        return adsController.adsCount;
    }

    /**
     * Selects entry pos in the current cue. With a view bound and a known cue type, the stored
     * phase becomes ADS_VIDEO while the view is sent the cue manager's current type. With no
     * current cue nothing changes.
     */
    @Override
    public void setCueIndex(int pos) {
        Timber.d("onOpenChoiceAd");
        Cue cue = adsController.getCurrentCue();
        if (cue != null) {
            cue.setIndex(pos);
            if (playbackListener.e() && adsController.getCurrentType() != null) {
                playbackItem = PlaybackPhase.ADS_VIDEO;
                playbackListener.c().setPhase(adsController.getCurrentType());
            }
        }
    }

    /**
     * Moves the content player onto playerView. The old view is detached, and the new one gets the
     * player, the current video, the listeners, focus and videoSizeFormat; helper.activity is set
     * to the first Activity found in its context chain, or to null. Passing the view already set
     * skips all of this. Passing null detaches the old view but leaves helper.playerView as it
     * was.
     */
    @Override
    public void attachPlayer(PlayerView playerView) {
        Timber.d("setUpPlayerView");
        VideoHelper helper = videoController;
        int sizeFormat = videoSizeFormat;
        Timber.d("setUpPlayerView");
        PlayerView currentView = helper.playerView;
        if (playerView != currentView) {
            x1 player = helper.player;
            Activity activity = null;
            if (currentView != playerView) {
                if (currentView != null) {
                    currentView.setPlayer(null, null);
                }
                if (playerView != null) {
                    playerView.setPlayer(player, helper.currentVideo);
                }
            }
            Timber.d("initPlayerView");
            if (playerView != null) {
                helper.playerView = playerView;
                // walk up the context wrappers to find the hosting activity
                for (Context context = playerView.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context)
                        .getBaseContext()) {
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                }
                helper.activity = activity;
                helper.playerView.requestFocus();
                helper.playerView.setControlsListener(helper);
                helper.playerView.setHomeActionListener(helper);
                PlayerView view = helper.playerView;
                if (view != null) {
                    view.setPlayerTimelineListener(helper);
                }
                helper.playerView.setSizeFormat(sizeFormat);
            }
        }
        // The content phase came before its view: the video opens once the view is there.
        if (playerView != null && playbackItem == PlaybackPhase.VIDEO && helper.openPending) {
            openVideo();
        }
    }

    /**
     * Returns adsCount minus lastIndex, the index of the last cue, which is one lower when a
     * post-roll is present. Example: 5 cues with a post-roll give lastIndex 3, so adsCount 4
     * returns 1; without a post-roll lastIndex is 4 and the result is 0. An empty cue list or an
     * adsCount of 0 returns 0.
     */
    @Override
    public int getPosition() {
        Timber.d("getAdsIndex");
        int index = 0;
        CueManager manager = adsController;
        int lastIndex = manager.hasPostRoll(manager.cues) ? manager.cues.size() - 2 : manager.cues.size() - 1;
        if (!manager.cues.isEmpty()) {
            int count = manager.adsCount;
            if (count != 0) {
                index = count - lastIndex;
            }
        }
        return index;
    }

    @Override
    public void onResume() {
        // Each bind is counted here, and onPause undoes one count.
        Timber.d("bind %s", ++bindCount);
    }

    /**
     * Creates a TimeTextUpdater from the live player, the view and the playback URL. It needs both
     * a current video and a player; otherwise the view is left as it is. A later call replaces the
     * updater, and hideText and destroy drop it.
     */
    @Override
    public void attachText(TextView view) {
        VideoHelper helper = videoController;
        Video video = helper.currentVideo;
        if (video != null) {
            String url = video.getPlaybackUrl();
            x1 player = helper.player;
            if (player != null) {
                helper.timeTextUpdater = new TimeTextUpdater(player, view, url);
            }
        }
    }

    @Override
    public Cue getCue() {
        Timber.d("getCurrentSyncCue");
        return adsController.getCurrentCue();
    }

    @Override
    public void onReady() {
        Timber.d("saveStates");
        videoController.saveState();
    }

    /**
     * Example: two bound views give a count of 2. The first onPause leaves 1 and nothing pauses;
     * the second reaches 0 and pauseForState runs. A surplus onPause takes the count below zero
     * and still pauses.
     */
    @Override
    public void onPause() {
        Timber.d("unbind %s", --bindCount);
        Timber.d("checkBounds: %s", bindCount);
        boolean stillUsed = bindCount > 0;
        if (!stillUsed) {
            pauseForState();
        }
    }

    /**
     * Pauses whatever the current phase plays. Ordinals 2 to 5 pause the ad player. Ordinal 6
     * pauses the content video unless BackgroundPlayback allows it for that video. Ordinal 7
     * cancels the suggestion countdown. Any other phase does nothing. onAdEnd uses the same switch
     * but pauses content without the background check.
     */
    public void pauseForState() {
        switch (playbackItem.ordinal()) {
            // ad phases
            case 2: case 3: case 4: case 5:
                adsController.pausePlayer();
                break;
            case 6: {
                Video video = videoController.currentVideo;
                if (video != null && !BackgroundPlayback.isAllowed(video)) {
                    videoController.pause();
                }
                break;
            }
            case 7:
                suggestionController.cancelTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Stop actions from handleIntentAction end here too, and the bound view is released through
     * ReleaseConsumer. With no view bound nothing happens.
     */
    public void notifyHomePressed() {
        Timber.d("onHomePressed");
        Object view = playbackListener.a;
        if (view != null) {
            ReleaseConsumer.INSTANCE.accept((PlaybackView) view);
        }
    }

    /**
     * Dropping the updater ends the played-time updates that attachText started.
     */
    @Override
    public void hideText() {
        VideoHelper helper = videoController;
        if (helper.timeTextUpdater != null) {
            helper.timeTextUpdater = null;
        }
    }

    /**
     * Binding a listener loads the current video's picture into the blurred background and shows
     * the timer's next content and suggestions. A running countdown is then restarted, and binding
     * null cancels it.
     */
    @Override
    public void setListener(PausableAdPlayer.Listener owner) {
        Timber.d("setSuggestionListener %s", owner);
        suggestionListener = owner;
        if (suggestionListener != null) {
            ContentItem video = videoController.currentVideo;
            View view = ((EpisodeDetailFragment.SuggestionListener) owner).owner.getView();

            if (video != null && view != null) {
                String picUrl = video.getThumbnailUrl();
                // The widescreen thumbnail is used when it is not empty; otherwise the plain
                // thumbnail is loaded.
                if (!TextUtils.isEmpty(video.getWidescreenThumbnailUrl())) {
                    picUrl = video.getWidescreenThumbnailUrl();
                }
                App.instance.component.getImageLoader().load(picUrl, (ImageView) view.findViewById(R.id.blurBackground), R.drawable.placeholder);
            }
            ((EpisodeDetailFragment.SuggestionListener) suggestionListener).showSuggestions(suggestionController.nextContent,
                    suggestionController.suggestions);
        }
        // A running countdown is replaced by a new Ticker started from remainingMillis with 1000
        // ms ticks, so the time left carries over. Example: 7400 ms left gives a new 7400 ms
        // countdown.
        if (suggestionListener != null && suggestionController.countDownTimer != null) {
            suggestionController.countDownTimer.cancel();
            (suggestionController.countDownTimer = suggestionController.new Ticker(suggestionController.remainingMillis, 1000L)).start();
            return;
        }
        // Unbinding cancels the countdown. Binding while no countdown exists leaves the timers as
        // they are.
        if (suggestionListener == null) {
            suggestionController.cancelTimer();
        }
    }

    @Override
    public void clear() {
        Timber.d("clear");
        clearSuggestion();
    }

    /**
     * setAdDescriptor uses this to pause the running video before it swaps videos.
     */
    @Override
    public boolean isPlaying() {
        Timber.d("isVideoPlaying %s", videoController.isPlaying());
        return videoController.isPlaying();
    }

    /**
     * Pauses what the current phase plays, with the same ordinals as pauseForState. Here content
     * at ordinal 6 is always paused, whatever its background setting.
     */
    @Override
    public void onAdEnd() {
        Timber.d("Pause Current Playback");
        switch (playbackItem.ordinal()) {
            // ad phases
            case 2:
            case 3:
            case 4:
            case 5:
                adsController.pausePlayer();
                break;
            case 6:
                videoController.pause();
                break;
            case 7:
                suggestionController.cancelTimer();
                break;
            default:
                break;
        }
    }

    /**
     * CueCompletedAction gets this controller and the bound view. It is reached from attachView
     * when a VAST cue has no usable ad and from onAdCountdownFinished, and nothing happens while
     * no view is bound.
     */
    @Override
    public void onAdFinished() {
        Timber.d("onCompleteCue");
        CueCompletedAction action = new CueCompletedAction(this);
        Object view = playbackListener.a;
        if (view != null) {
            action.accept((PlaybackView) view);
        }
    }

    /**
     * The URI is only handed to the Router; no player state changes here.
     */
    @Override
    public void loadVideo(Uri uri) {
        Timber.d("runLocalCue");
        Router.routeUri(uri);
    }

    /**
     * The view goes straight to the ad player, with no phase change.
     */
    @Override
    public void detachView(View view) {
        Timber.d("setAdsPlayerView");
        adsController.player.setPlayerView(view);
    }

    /**
     * Starts the current ad cue. The content tracker is told ads opened, the ad player's listener
     * is set to CueManager's callback, and an ExoPlayer PlayerView is attached. A VAST cue is
     * tracked and then shown as an interactive ad, shown as a companion, or played from its media
     * URL; any other cue plays the media URL of its first package. With no current cue only the
     * tracker call happens.
     */
    @Override
    public void attachView(View view) {
        Timber.d("openAdsVideo");

        VideoHelper helper = videoController;
        Video video = helper.currentVideo;
        if (video != null) {
            helper.getTracker().onAdsOpened(video);
        }

        CueManager manager = adsController;
        manager.getCurrentCue();
        if (manager.getCurrentCue() != null) {
            // Set before any URL plays. The VAST branches below read it back to reach this
            // controller as host.
            manager.player.listener = t.h(manager.playerCallback);
            if (view instanceof com.google.android.exoplayer2.ui.PlayerView) {
                manager.player.setPlayerView(view);
            }
            AdsManager session = manager.session;
            CompanionAd companion = null;
            // The store's active cue is cleared before the new ad starts.
            session.setActiveCue(null);
            if (manager.getCurrentCue().isVast()) {
                Cue cue = manager.getCurrentCue();
                ExoVastPlayer vastPlayer = (ExoVastPlayer) manager.player;
                vastPlayer.interactiveAd = false;
                // Needs a first VAST entry that has a parsed ad. If any link is missing, the cue
                // goes straight to onAdFinished in the else branch.
                if (cue != null && cue.getVastList() != null && cue.getVastList().size() > 0 && cue.getVastList().get(0) != null
                        && ((VAST) cue.getVastList().get(0)).mParsedAd != null) {
                    vastPlayer.vastTracker.setVast((VAST) cue.getVastList().get(0));
                    VAST vast = vastPlayer.vastTracker.getVast();
                    if (vast != null) {
                        ArrayList<String> impressionUrls = vast.mImpressionURLs;
                        // Each tracking list fires only when it is non-empty, in the order
                        // Impression, Start, Creative View.
                        if (impressionUrls != null && impressionUrls.size() > 0) {
                            vastPlayer.vastTracker.fireUrls(vast.mImpressionURLs, "Impression");
                        }
                        ArrayList<String> startUrls = vast.mStartURLs;
                        if (startUrls != null && startUrls.size() > 0) {
                            vastPlayer.vastTracker.fireUrls(vast.mStartURLs, "Start");
                        }
                        ArrayList<String> creativeViewUrls = vast.mCreativeViewURLs;
                        if (creativeViewUrls != null && creativeViewUrls.size() > 0) {
                            vastPlayer.vastTracker.fireUrls(vast.mCreativeViewURLs, "Creative View");
                        }
                        ParsedAd parsedAd = vast.mParsedAd;
                        if (parsedAd != null) {
                            // The duration string in seconds becomes milliseconds: "15" gives
                            // 15000, and "-5" gives -5000, which is clamped to 0. A string that is
                            // not a number makes parseLong throw NumberFormatException.
                            long durationMs = Long.parseLong(parsedAd.getDuration()) * 1000L;
                            long safeDurationMs = durationMs < 0L ? 0L : durationMs;
                            vastPlayer.getTracker().setAdvertisement(vast.mPosition, safeDurationMs);
                        }
                    }
                    // An interactive VAST takes over the screen: the full-screen ad fragment's
                    // controls are disabled and hidden.
                    if (vastPlayer.isInteractive((VAST) cue.getVastList().get(0))) {
                        vastPlayer.interactiveAd = true;
                        Object callback = vastPlayer.listener.a;
                        if (callback != null) {
                            // The host reached through the callback is cast to PlaybackController,
                            // so this path requires CueManager's host to be this controller.
                            AdViewer.Listener adsListener = ((PlaybackController) ((CueManager.PlayerCallback) callback).owner.host).adsUiListener;
                            if (adsListener != null) {
                                FullScreenAdsFragment fragment = ((FullScreenAdsFragment.AdsListener) adsListener).owner;
                                fragment.controlsEnabled = false;
                                fragment.showControls(false);
                            }
                        }
                        if (vastPlayer.adDisplayContainer != null) {
                            vastPlayer.playerView.getOverlayFrameLayout();
                        }
                    } else {
                        VAST firstVast = (VAST) cue.getVastList().get(0);
                        // A companion is looked for only when companions are enabled, and it is
                        // the first entry that CompanionAdFilter lets through, or null.
                        if (vastPlayer.companionsEnabled) {
                            o2 companions = f.s.a.a.i_2.k0(firstVast.companionAds);
                            companion = (CompanionAd) ((c2) ((c2) companions).b(CompanionAdFilter.INSTANCE)).B().j(null);
                        }
                        // When a companion exists, the media URL is not played here. A shown
                        // companion is tracked only when a renderer and a ViewGroup parent exist.
                        if (companion != null) {
                            if (vastPlayer.companionRenderer != null && vastPlayer.playerView.getParent() != null
                                    && vastPlayer.playerView.getParent() instanceof ViewGroup) {
                                CompanionRenderer renderer = vastPlayer.companionRenderer;
                                ViewGroup parent = (ViewGroup) vastPlayer.playerView.getParent();
                                ((AdsAnalytics) App.instance.component.getAds()).trackCompanionShown();
                            }
                        } else {
                            // With no companion, the VAST media URL plays in the ad player.
                            vastPlayer.playUrl(((VAST) cue.getVastList().get(0)).mParsedAd.getMediaUrl());
                        }
                    }
                } else {
                    // With no usable VAST, the cue finishes at once through the callback's host.
                    Object callback = vastPlayer.listener.a;
                    if (callback != null) {
                        ((PlaybackController) ((CueManager.PlayerCallback) callback).owner.host).onAdFinished();
                    }
                }
            } else {
                // A cue that is not VAST must have a ParsedAd first package whose media is a
                // VideoAd; its URL goes to the ad player.
                VideoAd videoAd = (VideoAd) ((ParsedAd) manager.getCurrentCue().getPackages().get(0)).getMedia();
                manager.player.playUrl(videoAd.getUrl());
            }
        }
    }

    /**
     * Only the ad player is paused; content and phase stay as they are.
     */
    @Override
    public void skip() {
        Timber.d("pauseAds");
        adsController.pausePlayer();
    }

    /**
     * Plays the timer's next content with auto true, so counters are reset and access is not
     * checked. With no next content nothing happens.
     */
    @Override
    public void pause() {
        Timber.d("playNextVideoByClick");
        Video nextContent = suggestionController.nextContent;
        if (nextContent != null) {
            playNextVideo(nextContent, true);
        }
    }

    /**
     * The content helper and the ad player are given the same content id.
     */
    @Override
    public void setStatus(String contentId) {
        videoController.contentId = contentId;
        adsController.player.contentId = contentId;
    }

    @Override
    public Video getAdDescriptor() {
        return videoController.currentVideo;
    }

    /**
     * Returns the click URL of the current cue's first package, which must be a ParsedAd. It
     * returns null when there is no cue or the cue has no packages.
     */
    @Override
    public String getTitle() {
        Timber.d("getAdsClickUrl");
        if (adsController.getCurrentCue() != null && !adsController.getCurrentCue().getPackages().isEmpty()) {
            return ((ParsedAd) adsController.getCurrentCue().getPackages().get(0)).getClickUrl();
        }
        return null;
    }

    @Override
    public PlaybackPhase getCueType() {
        Timber.d("getCurrentPlaybackItem %s", playbackItem);
        return playbackItem;
    }

    /**
     * selectPlayer may return null, and then nothing resumes.
     */
    @Override
    public void resume() {
        Timber.d("resumeAds");
        CountdownTimer player = adsController.selectPlayer();
        if (player != null) {
            player.resume();
        }
    }

    /**
     * adsUiListener must be a FullScreenAdsFragment.AdsListener. The seconds are shown as a plain
     * number, so 5 shows "5", and nothing happens while no listener or text view exists.
     */
    public void setAdsCountText(int countSeconds) {
        if (adsUiListener != null) {
            TextView countText = ((FullScreenAdsFragment.AdsListener) adsUiListener).owner.timeText;
            if (countText != null) {
                countText.setText(String.valueOf(countSeconds));
            }
        }
    }

    /**
     * Uses the same cast as setAdsCountText. GONE rather than INVISIBLE also frees the ring's
     * layout space, and startTimer hides it each time a countdown starts.
     */
    public void setLoadingVisible(boolean show) {
        Timber.d("onUpdateLoadingScreen");
        if (adsUiListener != null) {
            View loadingRing = ((FullScreenAdsFragment.AdsListener) adsUiListener).owner.loadingRing;
            loadingRing.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The status text is forwarded to CueManager.reportAdShown.
     */
    @Override
    public void setStatus2(String status) {
        Timber.d("sendEvent %s", status);
        adsController.reportAdShown(status);
    }

    @Override
    public void setListener2(AdViewer.Listener adsListener) {
        Timber.d("setOnAdsUiListener %s", adsListener);
        adsUiListener = adsListener;
    }

    /**
     * Passing null leaves no view bound, so each later dispatch skips the view.
     */
    @Override
    public void setCueListener(PlaybackView listener) {
        Timber.d("setPlaybackListener %s", listener);
        playbackListener = t.h(listener);
    }

    /**
     * Stores newItem whenever it differs, but returns true only when a view is bound to receive
     * it. Example: going from VIDEO to SUGGESTIONS with no view stores SUGGESTIONS and returns
     * false, and the same call repeated returns false as nothing changed.
     */
    public final boolean tryUpdatePlaybackItem(PlaybackPhase newItem) {
        Timber.d("tryUpdatePlaybackItem currentItem %s new item %s", playbackItem, newItem);
        if (this.playbackItem != newItem) {
            playbackItem = newItem;
            if (playbackListener.e()) {
                playbackListener.c().setPhase(playbackItem);
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike tryUpdatePlaybackItem, this stores and dispatches through StateDispatcher even when
     * the phase is unchanged, so sending the same phase again notifies the view again.
     */
    public final void updatePlaybackItem(PlaybackPhase newItem) {
        Timber.d("updatePlaybackItem currentItem %s new item %s", playbackItem, newItem);
        playbackItem = newItem;
        StateDispatcher dispatcher = new StateDispatcher(this);
        Object view = playbackListener.a;
        if (view != null) {
            dispatcher.accept((PlaybackView) view);
        }
    }

    /**
     * VideoModeRunnable runs later on the main looper, not inside this call. After destroy the
     * handler is null and nothing is posted.
     */
    public final void postAdsStart() {
        if (handler != null) {
            handler.post(new VideoModeRunnable(this));
        }
    }

    @Override
    public SessionItemsHolder getParsedAds() {
        return videoController.playlist;
    }

    /**
     * The system service is looked up once from the application context and then reused.
     */
    public final AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) App.instance.component.context.
                getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * Only one path runs: with a suggestion listener bound, the hosting playback fragment is
     * finished; otherwise the bound view hears onVideoEnded.
     */
    public void notifyCompleted() {
        Timber.d("onCompleted");
        if (suggestionListener != null) {
            Object fragment = ((EpisodeDetailFragment.SuggestionListener) suggestionListener).owner.parentFragment.a;
            if (fragment != null) {
                ((SimplePlaybackFragment) fragment).finishPlayback();
            }
        } else {
            Object view = playbackListener.a;
            if (view != null) {
                ((PlaybackView) view).onVideoEnded();
            }
        }
    }

    @Override
    public AdsManager getSession() {
        return adsCueStore;
    }

    /**
     * Requests audio focus, publishes the video as the global playback item and sets isPlayable
     * from its cue points. A video with cue points goes through the cue flow below; one without
     * them opens content through postAdsStart. With no current video, isPlayable is false and
     * content is posted too.
     */
    @Override
    public void play() {
        requestAudioFocus2();
        Video videoDescriptor = videoController.currentVideo;
        Timber.d("startPlayback %s", videoDescriptor);
        if (videoDescriptor != null) {
            App.instance.component.getPlaybackState().setPlaybackItem(videoDescriptor);
            isPlayable = videoDescriptor.hasCuePoints();
            Object view = playbackListener.a;
            if (view != null) {
                ((PlaybackView) view).onPlaybackStarted(videoDescriptor);
            }
        } else {
            isPlayable = false;
        }
        // The tracker reset is skipped only for VIDEO_SIZE_FORMAT_UPDATE. setAdDescriptor sets
        // CONTENT_UPDATE, so a newly loaded video always gets a reset tracker.
        if (SubscriptionPolicy.INSTANCE.updateType != PlaybackUpdateType.VIDEO_SIZE_FORMAT_UPDATE) {
            videoController.getTracker().reset();
        }

        // Example: the first play for a video with cue points sets up the manager, requests cues,
        // shows ADS_LOADING and returns. A later play shows the current cue's phase, or posts
        // content when no cue is current.
        if (isPlayable) {
            if (!adsStarted) {
                CueManager manager = adsController;
                manager.video = videoDescriptor;
                // The manager gets this video and has cuesReady cleared before the request, so the
                // request runs for this video.
                manager.cuesReady = false;
                manager.session.requestCues(manager, true);
                updatePlaybackItem(PlaybackPhase.ADS_LOADING);
                adsStarted = true;
                return;
            }
            if (adsController.getCurrentCue() == null) {
                postAdsStart();
            } else if (adsController.getCurrentType() != null) {
                updatePlaybackItem(adsController.getCurrentType());
            }
        } else {
            postAdsStart();
        }
    }

    /**
     * Reloads the current video through setVideo with a fresh tracker and moves to VIDEO. With no
     * current video nothing changes.
     */
    public void onCueDone() {
        Timber.d("rewindCurrentVideo");
        if (videoController.currentVideo != null) {
            clearSuggestion();
            videoController.getTracker().reset();
            videoController.setVideo(videoController.currentVideo);
            updatePlaybackItem(PlaybackPhase.VIDEO);
        }
    }

    @Override
    public Cue currentCue() {
        Timber.d("getOptCue");
        return adsController.getCurrentCue();
    }

    /**
     * True only while the ad player chosen by selectPlayer is running, and false when there is
     * none.
     */
    @Override
    public boolean isVideoReady() {
        CountdownTimer player = adsController.selectPlayer();
        Timber.d("onUpdatedVideoState %s", player != null ? player.isRunning() : false);
        CountdownTimer currentPlayer = adsController.selectPlayer();
        return currentPlayer != null ? currentPlayer.isRunning() : false;
    }

    /**
     * Values of zero or below are focus losses in AudioManager; gains are ignored, so playback
     * does not resume by itself when focus comes back. A lost video is paused, and one that
     * LinearFilterFunction does not pick is also marked as paused by the user.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        Timber.d("onAudioFocusChange %s", focusChange);
        if (focusChange <= 0) {
            //focus loss
            boolean video = (Boolean) t.h(videoController.currentVideo).f(PlayableMapper.INSTANCE).j(Boolean.FALSE);
            if (video) {
                boolean isLinear = (Boolean) t.h(videoController.currentVideo).f(LinearFilterFunction.INSTANCE).j(Boolean.FALSE);
                if (!isLinear) {
                    videoController.onUserPause();
                }
                videoController.pause();
            }
        }

    }

    /**
     * Handles the media notification actions. Play and pause set the user flag, act on the player
     * and notify the service; play also asks for audio focus. Stop goes through notifyHomePressed.
     * The seek actions move by PlayerControls.SEEK_STEP forward or back and notify the service.
     * Other actions are ignored, and a null action throws.
     */
    public void handleIntentAction(String action) {
        Timber.d("handleIntentAction %s", action);
        switch (action) {
            case "com.prinorix.playback.play": {
                videoController.onUserResume();
                videoController.play();
                requestAudioFocus2();
                Object service = serviceListenerHolder.a;
                if (service != null) {
                    ((PlaybackServiceImpl) service).notifyListeners();
                }
                break;
            }
            case "com.prinorix.playback.pause": {
                videoController.onUserPause();
                videoController.pause();
                Object service = serviceListenerHolder.a;
                if (service != null) {
                    ((PlaybackServiceImpl) service).notifyListeners();
                }
                break;
            }
            case "com.prinorix.playback.stop":
                notifyHomePressed();
                break;
            case "com.prinorix.playback.fast_forward": {
                videoController.seekBy(PlayerControls.SEEK_STEP);
                Object service = serviceListenerHolder.a;
                if (service != null) {
                    ((PlaybackServiceImpl) service).notifyListeners();
                }
                break;
            }
            case "com.prinorix.playback.fast_backward": {
                videoController.seekBy(-PlayerControls.SEEK_STEP);
                Object service = serviceListenerHolder.a;
                if (service != null) {
                    ((PlaybackServiceImpl) service).notifyListeners();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The request result is only logged, so playback goes on whether focus is granted or not. This
     * controller is the focus listener that destroy later abandons.
     */
    public void requestAudioFocus2() {
        int focusResult =
            getAudioManager().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        Timber.d("requestAudioFocus %s", focusResult);
    }

    /**
     * Replaces any running segment timer and finds the first playlist item that starts after now.
     * Example: with now 1000 and starts 500, 1500 and 2000, the item starting at 1500 is picked.
     * The delay comes from that item through the three mappers; if there is one, DelayedSetupTask
     * is scheduled, and if not, StartRunnable runs at once.
     */
    public void scheduleSegmentsTimer() {
        destroySegmentsTimer();
        LiveData playlist = videoController.playlist;
        long now = ViewUtils.getCurrentTime();
        List segments = (List) t.h((SessionItemsHolder.ItemsPair) playlist.getValue())
            .f(ItemListExtractor.INSTANCE)
            .j(null);

        // first segment that starts after the current time
        ContentItem segment = null;
        if (segments != null && !segments.isEmpty()) {
            for (Object entry : segments) {
                ContentItem item = (ContentItem) entry;
                // A missing start time counts as 0, so such an item is picked only when now is
                // below 0.
                long startTime = ViewUtils.orDefault(item.getSegmentStartTime(), 0L);
                if (now < startTime) {
                    segment = item;
                    break;
                }
            }
        }

        t delay = t.h(segment)
            .f(UserSizeMapper.INSTANCE)
            .a(NonZeroLongFilter.INSTANCE)
            .f(RemainingTimeMapper.INSTANCE);
        Runnable scheduleAnotherSegmentDelay = new StartRunnable(this);
        Object delayMs = delay.a;
        if (delayMs != null) {
            // The scheduled task runs on the executor's own worker thread, not on the main thread.
            segmentsExecutor = new ScheduledThreadPoolExecutor(1);
            segmentsExecutor.schedule(
                new DelayedSetupTask(this), (Long) delayMs, TimeUnit.MILLISECONDS);
        } else {
            // With no item, or no delay left after the filters, StartRunnable runs right away on
            // the calling thread.
            scheduleAnotherSegmentDelay.run();
        }
    }

    /**
     * Asks the content API for the current video's segments, with parent and linear channel ids
     * added only when present. The reply goes to ResponseHandler, and nothing is sent when the
     * component or the API is missing.
     */
    public final void fetchVideoSegments() {
        Timber.d("loadVideoSegments");
        ServiceLocator component = App.instance.component;
        if (component != null) {
            ContentApi api = component.api;
            if (api != null) {
                Video next = videoController.currentVideo;
                ResponseHandler segmentsHandler = new ResponseHandler(this);
                ContentApi apiImpl = (ContentApi) api;
                RequestParams endpoint = apiImpl.endpoints.getEndpoint("get_video_segments");
                RequestBuilder request = apiImpl.requestFactory.create(endpoint);
                // The id is read from the current video without a null check, so a current video
                // must be set before this runs.
                String id = next.getId();
                request.params.put("id", String.valueOf(id));
                String parentId = next.getParentId();
                if (parentId != null) {
                    request.addParam("parent_id", parentId);
                }
                String channelId = next.getLinearChannelId();
                if (channelId != null) {
                    request.addParam("linear_channel_id", channelId);
                }
                ModelCallback callback = new ModelCallback<>(segmentsHandler);
                apiImpl.prepareRequest("get_video_segments", request);
                apiImpl.requestFactory.execute(request, callback);
            }
        }
    }

    /**
     * Runs when content ends. Network videos without an association, outside global TV search and
     * outside SHOWCASES mode, and also a null video, go to the suggestion flow; any other video
     * ends at once through onVideoEnded. In the flow, a theme flag may end the video instead;
     * otherwise suggestions are fetched once, or shown when they are already fetched or on screen.
     */
    public final void tryOpenSuggestions() {
        Timber.d("tryOpenSuggestions");
        Video videoDescriptor = videoController.currentVideo;
        if (videoDescriptor == null || (URLUtil.isNetworkUrl(videoDescriptor.getPlaybackUrl()) && ! videoDescriptor.hasAssociation() && !videoDescriptor.isGlobalTVSearch()
        && App.instance.component.getPaymentHelper().getMode() != PlaybackSessionManager.PlaybackMode.SHOWCASES)) {
            videoController.saveState();
            if ((Boolean) RemoteConfigManager.getThemeConfig()
                    .f(ThemeStyle::isFinishViewSuggestionsDisabled)
                    .j(Boolean.FALSE)) {
                Object view = playbackListener.a;
                if (view != null) {
                    ((PlaybackView) view).onVideoEnded();
                }
            } else {
                // Suggestions are requested only while none are held and the phase is not already
                // SUGGESTIONS. Otherwise the SUGGESTIONS phase is set and sent to the view.
                if (playbackItem != PlaybackPhase.SUGGESTIONS && suggestionController.suggestions == null) {
                    Video nextContent = videoController.currentVideo;
                    String oid = videoController.mediaSettings.protocol;
                    String contentId = videoController.videoCodec;
                    Timber.d("getLastAccessedSec %s", videoController.currentSeconds);
                    int lastVideoTimePositionSec = videoController.currentSeconds;
                    // Must run before watchedSeconds is read, which is then sent with the request.
                    videoController.accumulateWatchTime();
                    int accumulatedTime = videoController.watchedSeconds;
                    Timber.d("getLastDurationSec %s", videoController.durationSeconds);
                    int lastDuration = videoController.durationSeconds;
                    UpNextTimer timer = suggestionController;
                    if (nextContent != null) {
                        timer.currentContent = nextContent;
                        SubscriptionPolicy policy = SubscriptionPolicy.INSTANCE;
                        // The timer's remaining plays are overwritten only when the policy reports
                        // more than zero; otherwise the old value stays.
                        if (policy != null && policy.getRemainingPlays(nextContent) > 0) {
                            timer.remainingPlays = SubscriptionPolicy.INSTANCE.getRemainingPlays(timer.currentContent);
                        }
                        SubscriptionPolicy.INSTANCE.setContentDuration((int) nextContent.getDuration());
                        ServiceLocator component = App.instance.component;
                        if (component != null) {
                            ContentApi api = component.api;
                            // The request goes out only when the API reports it is available, but
                            // the watch analytics below are sent either way.
                            if (api != null && ((ContentApi) api).isAvailable()) {
                                ((ContentApi) App.instance.component.api).getSuggestions(nextContent, oid,
                                        contentId, lastVideoTimePositionSec, accumulatedTime, new SuggestionsCallback(timer));
                            }
                        }
                    }
                    ((Analytics) App.instance.component.getAnalytics()).trackWatched(lastVideoTimePositionSec, lastDuration);
                } else {
                    playbackItem = PlaybackPhase.SUGGESTIONS;
                    Object view = playbackListener.a;
                    if (view != null) {
                        ((PlaybackView) view).setPhase(PlaybackPhase.SUGGESTIONS);
                    }
                }
            }
        } else {
            Object view = playbackListener.a;
            if (view != null) {
                ((PlaybackView) view).onVideoEnded();
            }
        }
    }

    /**
     * Makes video current. It pauses a playing video, clears adsStarted, marks the update as a
     * content update, notifies the service and prepares DRM. A linear video also starts a segments
     * fetch.
     */
    @Override
    public void setAdDescriptor(Video video) {
        Timber.d("setCurrentVideo %s", video);

        adsStarted = false;
        if (isPlaying()) {
            videoController.pause();
        }
        videoController.setVideo(video);
        SubscriptionPolicy.INSTANCE.updateType = PlaybackUpdateType.CONTENT_UPDATE;
        SubscriptionPolicy.INSTANCE.allowed = true;
        Object service = serviceListenerHolder.a;
        if (service != null) {
            ((PlaybackServiceImpl) service).notifyListeners();
        }

        // Open DRM session if the video has DRM
        if (video != null) {
            DrmConfig transformed = drmInfo;
            String[] keySetId = null;
            if (transformed != null) {
                keySetId = transformed.requestProperties;
            }
            // A fresh config is built for each video from its license URL, carrying over the
            // request properties of drmInfo when one is set.
            DrmConfig drmConfig = new DrmConfig(f.j.b.c.m0.d, video.getLicenseUrl(), keySetId);
            String videoUrl = video.getPlaybackUrl();
            MediaSettings settings = videoController.mediaSettings;
            // A config with no uuid skips DRM setup entirely.
            if (drmConfig.uuid != null) {
                Timber.d("DRM: video url: %s", videoUrl);
                Timber.d("DRM: licence uuid: %s", drmConfig.uuid.toString());
                Timber.d("DRM: licence url: %s", drmConfig.licenseUrl);
                Timber.d("DRM: licence request properties is null: %b", drmConfig.requestProperties == null);
                try {
                    settings.drmSessionManager = settings.createDrmSessionManager(drmConfig);
                } catch (UnsupportedDrmException ex) {
                    Timber.e(ex, "DRM Unsupported for file: %s", videoUrl);
                }
            }
        }
        if (video != null && video.matchesVideoType("linear")) {
            fetchVideoSegments();
        }
    }

    @Override
    public void reset() {
        Timber.d("stopTimer");
        adsController.releaseTimers();
    }

    /**
     * Chooses suggestion index. A Video plays from a clean state as in playVideo. Anything else,
     * including a null item from an index out of range, finishes playback through notifyCompleted
     * and is handed to the Router.
     */
    public void onItemSelected(int index) {
        Timber.d("openSuggestedItem %s", index);
        ContentItem[] suggestions = suggestionController.suggestions;
        ContentItem item = null;
        if (suggestions != null && index >= 0 && index < suggestions.length) {
            item = suggestions[index];
        }
        if (item instanceof Video) {
            clearSuggestion();
            setAdDescriptor((Video) item);
            adsStarted = false;
            videoController.setVideoCompleted(false);
            play();
        } else {
            notifyCompleted();
            Router.routeObject(item);
        }
    }

    /**
     * Destroys the suggestion countdown; the entry points that load a new video call it first.
     */
    public final void clearSuggestion() {
        Timber.d("clearSuggestion");
        suggestionController.destroyTimer();
    }

    /**
     * Starts the countdown that fits the current cue type. ADS_STATIC uses the cue timer's
     * duration when it is above 0, and otherwise the previous remainingMillis. ADS_OP_VIDEO always
     * gets 11 seconds, which is 11000 ms. Both tick every 250 ms. ADS_VAST and ADS_VIDEO start the
     * player's timer thread only if it has not started yet. The loading ring is hidden in each
     * case.
     */
    public void startTimer() {
        Timber.d("startTimer");
        CueManager manager = adsController;
        if (PlaybackPhase.ADS_STATIC == manager.getCurrentType()) {
            ContentCountdown timer = manager.cueTimer;
            long durationMs = timer.getDuration();
            if (durationMs > 0L) {
                timer.remainingMillis = durationMs;
            }
            (timer.timer = timer.new ContentTimer(timer.remainingMillis, 250L)).start();
        } else if (PlaybackPhase.ADS_OP_VIDEO == manager.getCurrentType()) {
            AdPlaybackCountdown timer = manager.skipTimer;
            // The time is reset to 11000 ms on each start, so no earlier remainder carries over.
            timer.remainingMillis = TimeUnit.SECONDS.toMillis(11L);
            (timer.timer = timer.new AdTimer(timer.remainingMillis, 250L)).start();
        } else if (PlaybackPhase.ADS_VAST == manager.getCurrentType() || PlaybackPhase.ADS_VIDEO == manager.getCurrentType()) {
            VastPlayerBase player = manager.player;
            Timber.d("Timer start already started - %s", player.started);
            // The started flag keeps a second call from starting another timer thread.
            if (!player.started) {
                new Thread(player.timerTask).start();
            }
        }
        ((PlaybackController) manager.host).setLoadingVisible(false);
    }

    /**
     * Plays content, asks for audio focus and tells a bound view that playback started. For a
     * video with cue points the player's position is also handed to the ad store.
     */
    public void openVideo() {
        Timber.d("openVideo");
        Video video = videoController.currentVideo;
        videoController.play();
        requestAudioFocus2();
        if (playbackListener.e() && video != null) {
            playbackListener.c().onPlaybackStarted(video);
        }
        if (isPlayable) {
            adsCueStore.trackContentPosition(videoController.getPlayerPosition());
        }
    }

    /**
     * Media-notification and service actions, under the name the service's consumers use.
     */
    public void handleAction(String action) {
        handleIntentAction(action);
    }

    /**
     * Starts playback of the current video (play() logs itself as "startPlayback").
     */
    public void startPlayback() {
        play();
    }

    /**
     * Plays the given video from its start, with its cues requested again.
     */
    public void playVideo(Video video) {
        Timber.d("playVideo %s", video);
        clearSuggestion();
        setAdDescriptor(video);
        adsStarted = false;
        videoController.setVideoCompleted(false);
        play();
    }

    /**
     * No cue is left in the break: content playback goes on (or the suggestions open when the
     * video had ended). Content held for a break during it plays on from where it stopped; content
     * not opened yet opens once its view is there (see attachPlayer).
     */
    public void resumeContent() {
        Timber.d("resumeContent");
        // The post runs later on the main thread, while a content video that is already open and
        // has not ended resumes playing at once.
        postAdsStart();
        if (!videoController.openPending && !videoController.videoEnded) {
            videoController.play();
        }
    }

    /**
     * The segments of a linear channel arrived: the timer for the next segment is set.
     */
    public void onPlaylistLoaded() {
        Timber.d("onPlaylistLoaded");
        scheduleSegmentsTimer();
    }

    /**
     * The ad countdown ran out: the count shows its last value and the ad is finished.
     */
    public void onAdCountdownFinished(int seconds) {
        // The count text is set before onAdFinished, so the last value is on screen when the cue
        // completes.
        setAdsCountText(seconds);
        onAdFinished();
    }

    /**
     * An ad cue starts: the view moves to the ad's phase.
     */
    public void onStartAds(PlaybackPhase phase) {
        Timber.d("onStartAds %s", phase);
        // updatePlaybackItem notifies the view even when the phase is already this one.
        updatePlaybackItem(phase);
    }

    public void onStartPoll(Cue cue) {
        Timber.d("onStartPoll %s", cue);
        updatePlaybackItem(PlaybackPhase.POLL);
    }

    public void onStartProductOffering(Cue cue) {
        Timber.d("onStartProductOffering %s", cue);
        updatePlaybackItem(PlaybackPhase.PRODUCT_OFFERING);
    }

    /**
     * A log cue: each of its request packages is sent as a cue log.
     */
    public void onStartLog(Cue cue) {
        CueLogConsumer log = new CueLogConsumer(this);
        // Only CuePackageRequest packages are sent; any other package is skipped.
        for (ContentItem item : cue.getPackages()) {
            if (item instanceof video.cue.CuePackageRequest) {
                log.accept(CueCaster.INSTANCE.apply(item));
            }
        }
    }

    /**
     * A loop cue: the content jumps back to the loop's start.
     */
    public void onStartLoop(OffsetCue cue) {
        x1 player = videoController.player;
        // With no player, as after destroy, the jump is ignored.
        if (player != null) {
            player.Z(cue.getSeekMillis());
        }
    }

    /**
     * An interaction cue: its interaction areas are put on the player view.
     */
    public void onStartInteraction(Cue cue) {
        PlayerView playerView = videoController.playerView;
        if (playerView != null) {
            InteractionLayout layout = playerView.interactionLayout;
            // Cleared first so areas from an earlier cue do not stay; the invalidate call then
            // redraws the layout with the new set.
            layout.interactions.clear();
            for (ContentItem item : cue.getPackages()) {
                if (item instanceof CueInteraction) {
                    layout.interactions.add((CueInteraction) item);
                }
            }
            layout.invalidate();
        }
    }

    /**
     * A reference cue: the view is given the object the cue refers to.
     */
    public void onStartReferenceObject(Cue cue) {
        List<ContentItem> items = cue.getPackages();
        // Only the first package is shown. An empty package list, or no bound view, shows nothing.
        Object view = playbackListener.a;
        if (view != null && !items.isEmpty()) {
            ((PlaybackView) view).showMetadata(items.get(0));
        }
    }

    /**
     * AdViewer: the ad count shown with the ads (see getAdsCount).
     */
    @Override
    public int getDuration() {
        return getAdsCount();
    }

    /**
     * PausableAdPlayer: a suggestion chosen by its position (see onItemSelected).
     */
    @Override
    public void setVolume(int index) {
        onItemSelected(index);
    }

    /**
     * AdPlayer: playback of the current item starts (see openVideo); a view that shows another
     * phase than this player's, such as a full-screen one bound anew, is given the current phase.
     */
    @Override
    public void onAdStart() {
        Object view = playbackListener.a;
        // Only a SimplePlaybackFragment whose currentItem differs gets PhaseDispatcher; any other
        // view only hears onPlaybackStarted from openVideo.
        if (view instanceof SimplePlaybackFragment && ((SimplePlaybackFragment) view).currentItem != playbackItem) {
            new PhaseDispatcher(this).accept(view);
        }
        openVideo();
    }

    /**
     * AdViewer: the ad goes on, its countdown started again (see startTimer).
     */
    @Override
    public void hideControls() {
        startTimer();
    }

    /**
     * TextAdPlayer: the video view goes away (PlaybackFragment2.onPause), so the played time is
     * no longer written to its text view (see hideText).
     */
    @Override
    public void showText() {
        hideText();
    }

    /**
     * AdViewer: the ads go on from where they were paused (see resume).
     */
    @Override
    public void continueAd() {
        resume();
    }

    /**
     * AdViewer: the current ad's countdown starts (see startTimer).
     */
    @Override
    public void startAd() {
        startTimer();
    }

    /**
     * PausableAdPlayer: the content video has ended (see notifyCompleted).
     */
    @Override
    public void onComplete() {
        notifyCompleted();
    }

    /**
     * The content video played to its end (VideoHelper). Post-roll ads still due are shown by the
     * ad store first; without any, the view moves on at once (VideoModeRunnable opens the
     * suggestions, as the video has ended).
     */
    public void onVideoComplete() {
        Timber.d("onVideoComplete");
        // A video without cue points never waits for post-rolls. The ad store is told content
        // ended only when it still holds some.
        if (isPlayable && adsCueStore.postRolls != null && !adsCueStore.postRolls.isEmpty()) {
            adsCueStore.notifyContentState(AdsManager.CONTENT_ENDED);
        } else {
            postAdsStart();
        }
    }
}
