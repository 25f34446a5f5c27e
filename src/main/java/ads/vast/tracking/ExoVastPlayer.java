/*
 * Plays a VAST ad video with ExoPlayer and reports its playback to ad analytics, the ads manager
 * and the host. loadUrl builds a media source for a new URL or resumes the loaded one. The player
 * callbacks D and o follow buffering, readiness, the end of the ad and errors, and finishAd posts
 * the completion to the handler once playback is not running. The poll loop inherited from
 * VastPlayerBase reads the position through getElapsedSeconds, which hands that read to the
 * handler's thread. url, playing and positionSeconds are shared between that loop, the callbacks
 * and finishAd.
 */
package ads.vast.tracking;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.core.AdsManager;
import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import f.f.stubs.AppInitLogger;
import f.f.stubs.InitLogger;
import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;

import f.j.b.c.c1;
import f.j.b.c.g2.r;
import f.j.b.c.l1;
import f.j.b.c.l2.j0;
import f.j.b.c.p2.p_2;
import f.j.b.c.v0;
import f.j.b.c.x1;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * For playing the ad, and logging when the user is watching.
 */
public class ExoVastPlayer extends VastPlayerBase implements l1.e_2 {
    public x1 exoPlayer;
    public PlayerView playerView;

    /**
     * Set when state 2 is first seen and cleared on the next playing state, so each buffering
     * stretch sends one start event and one end event.
     */
    public boolean buffering = false;
    public boolean pendingAd = false;

    public boolean interactive = false;

    public AppInitLogger primaryTracker = null;
    public InitLogger secondaryTracker = null;

    public h.a.t<AppConfig2> playerSubject = RemoteConfigManager.observeDisplayConfig();

    public ExoVastPlayer(final Context ctx, final AdsManager vastTracker) {
        super(vastTracker);

        // Android's no-argument Handler binds to the Looper of the constructing thread. That
        // thread then runs the posted completions, progress updates, position reads and quartile
        // events.
        handler = new Handler();

        final Boolean truexEnabled = (Boolean) playerSubject.f(ClosePlayerFunction.INSTANCE).j(Boolean.FALSE);
        interactive = (Boolean) playerSubject.f(PlayFunction.INSTANCE).j(Boolean.FALSE);

        // Each tracker is created only when the value derived from the display config is true.
        // Otherwise it stays null, and the guards in start2 and pause skip it.
        if (truexEnabled) {
            Objects.requireNonNull(App.instance.component.adTrackersModule);
            primaryTracker = new AppInitLogger();
        }

        if (interactive) {
            Objects.requireNonNull(App.instance.component.adTrackersModule);
            secondaryTracker = new InitLogger();
        }

        // Create player
        if (exoPlayer == null) {
            final x1.b builder = new x1.b(ctx);
            final f.j.b.c.n2.f_2 trackSelector = new f.j.b.c.n2.f_2(ctx, new f.j.b.c.n2.d_2.b());
            f.j.b.c.o2.o_2.g(!builder.s);
            builder.d = trackSelector;
            exoPlayer = builder.a();
            // Hands this object to the player with A; D and o below are the l1.e_2 methods it
            // implements.
            exoPlayer.A(this);
        }
    }

    /**
     * Reads the player's current position, in seconds, on the handler's thread.
     */
    public static h.a.i0.a<Long> fetchPosition(final Handler handler, final l1 player) {
        // The returned subject gets its value only when the handler runs the posted
        // PositionSecondsPublisher, not during this call.
        final h.a.i0.a<Long> subject = new h.a.i0.a<>();

        handler.post(new PositionSecondsPublisher(subject, player));

        return subject;
    }

    @Override
    public long getElapsedSeconds() {
        long elapsedSeconds = 0;
        final l1 player = exoPlayer;
        if (player == null) {
            // let go of (destroy) while its timer's last tick runs: nothing more was played
            return elapsedSeconds;
        }

        try {
            // Any caught failure leaves the result at 0. The poll loop calls this twice per pass:
            // once for the remaining time and once for quartile tracking.
            elapsedSeconds = fetchPosition(handler, player).get();
        } catch (ExecutionException | InterruptedException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return elapsedSeconds;
    }

    @Override
    public void D(boolean playWhenReady, final int playbackState) {
        // 3 - ready
        playing = playbackState == 3 && playWhenReady;

        if (playing) {
            if (buffering) {
                getAdAnalytics().onBufferingEnd();
                buffering = false;
            }
            getAdAnalytics().onPlaying();
        }

        if (playbackState == 3) {
            // Refreshed on each ready state. The poll loop turns it into whole seconds, for
            // example 15800 ms into 15, and counts the remaining time down from that total.
            durationMillis = exoPlayer.getDuration();

            final Object listener = this.listener.a;
            if (listener != null) {
                PlaybackStopConsumer.INSTANCE.accept(listener);
            }
        } else if (playbackState == 4 && playWhenReady) {
            // 4 - ended: none of the ad is left, whenever the progress poll last looked
            positionSeconds = 0.0;
            // In this state playing is false and positionSeconds is zero, so finishAd passes its
            // guard and reports the ad as watched before the completion tracking below.
            finishAd();
            vastTracker.trackComplete();
            vastTracker.onAdCompleted();

        } else if (playbackState == 2 && !buffering) {
            // 2 - buffering
            getAdAnalytics().onBufferingStart();
            buffering = true;
        }
    }

    @Override
    public void loadUrl(String url) {
        if (url == null) {
            return;
        }
        Timber.d("openUrl: %s", url);

        // The same URL again, with nothing cleared by finishAd or release, resumes the prepared
        // source instead of building a new one.
        if (url.equals(this.url)) {
            start2();
            return;
        }
        this.url = url;

        final App app = App.instance;

        final f.j.b.c.p2.n_2 bandwidthMeter = new f.j.b.c.p2.n_2.b(null).a();
        final p_2 dataSourceFactory = new p_2(app, bandwidthMeter, app.createHttpDataSourceFactory(bandwidthMeter));

        // This is the MediaSource representing the media to be played.
        final f.j.b.c.h2.f_2 extractors = new f.j.b.c.h2.f_2();
        final f.j.b.c.l2.k_2 extractorFactory = new f.j.b.c.l2.k_2(extractors);
        final f.j.b.c.g2.w drmProvider = new r();
        final f.j.b.c.p2.r loadErrorPolicy = new f.j.b.c.p2.r();
        final c1.c mediaItemBuilder = new c1.c();
        mediaItemBuilder.b = Uri.parse(url);
        final c1 mediaItem = mediaItemBuilder.a();
        Objects.requireNonNull(mediaItem.b);
        final j0 videoSource = new j0(mediaItem, dataSourceFactory, extractorFactory, drmProvider.a(mediaItem),
                loadErrorPolicy, 1048576, null);

        // Prepare the player with the source.
        exoPlayer.q0();
        final v0 internalPlayer = exoPlayer.e;
        Objects.requireNonNull(internalPlayer);
        internalPlayer.n0(Collections.singletonList(videoSource), true);
        exoPlayer.e();

        final boolean autoplay = isNotShowcase() || isFreeContent();

        exoPlayer.x(autoplay);
    }

    @Override
    public void attachView(final View view) {
        final PlayerView newView = (PlayerView) view;
        boolean switchingPlayers = playerView != newView;

        if (switchingPlayers) {
            if (newView != null) {
                newView.setPlayer(exoPlayer);
            }
            if (this.playerView != null) {
                this.playerView.setPlayer(null);
            }
        }

        this.playerView = newView;
        // A null view gets past the switch block but throws NullPointerException here.
        newView.setUseController(false);
        playerView.requestFocus();
    }

    public boolean isTruexAd(final VAST adsModel) {
        // True only when all of these hold: the display-config flag derived through
        // ClosePlayerFunction is true, the VAST config URL is non-empty, and that URL contains one
        // of the two host strings.
        return (Boolean) RemoteConfigManager
                    .observeDisplayConfig()
                    .f(ClosePlayerFunction.INSTANCE)
                    .j(Boolean.FALSE) &&
                !TextUtils.isEmpty(adsModel.mVastConfigUrl) &&
                (adsModel.mVastConfigUrl.contains("get.truex.com") ||
                adsModel.mVastConfigUrl.contains("qa-get.truex.com"));
    }

    public void finishAd() {
        // Computed before the guard. For example, a positionSeconds of 0.5 counts as watched and
        // 3.2 does not; positionSeconds is the remaining time left by the poll loop or by D.
        boolean watched = positionSeconds <= 0.749;

        // While playing, this does nothing, so callers that end the ad first set playing to false,
        // as D and o do.
        if (!playing) {

            // Clearing url makes the next loadUrl build a new source even for the same address,
            // and it stops pause from sending onPause.
            this.url = null;

            if (exoPlayer != null) {
                exoPlayer.o0(false);
            }

            // The completion runs later on the handler's thread, not within this call, and the
            // watched flag is fixed at this point.
            handler.post(new CompletionRunnable(this, watched));

            getAdAnalytics().onAdEnd();
        }
    }

    @Override
    public boolean isRunning() {
        return playing;
    }

    @Override
    public void start2() {
        if (primaryTracker != null && pendingAd) {
            Objects.requireNonNull(primaryTracker);
        }
        exoPlayer.x(true);
        exoPlayer.f();
    }

    @Override
    public int getSeconds() {
        int eventDurationSec = 0;

        if (exoPlayer != null) {
            try {
                // With no player, or a position at or below zero, the result stays 0. For example,
                // 2999 ms gives 2 because toSeconds truncates.
                if (exoPlayer.getCurrentPosition() > 0) {
                    eventDurationSec = (int) TimeUnit.MILLISECONDS.toSeconds(exoPlayer.getCurrentPosition());
                }
            }  catch (IndexOutOfBoundsException e) {
                Timber.e("AdsVideoHelper - getEventDurationSec Index Out Of Bounds", new Object[0]);
            }
        }

        return eventDurationSec;
    }

    @Override
    public void o(ExoPlaybackException ex) {
        Timber.e("Error %s", ex.getMessage());
        // Cleared first so that finishAd's not-playing guard lets it end the ad, with watched
        // judged from the last remaining time.
        playing = false;

        finishAd();
    }

    @Override
    public void pause() {
        if (primaryTracker != null && pendingAd) {
            Objects.requireNonNull(primaryTracker);
        }

        exoPlayer.x(false);
        exoPlayer.f();

        // Once finishAd or release has cleared url, no pause event goes to analytics.
        if (this.url != null) {

            getAdAnalytics().onPause();
        }
    }

    /**
     * The Open Measurement media events of the ad this player shows.
     */
    public VastMediaEvents getAdAnalytics() {
        return VastMediaEvents.INSTANCE;
    }

    /**
     * Stops the polling and the ad playback, so nothing of the left item keeps playing.
     */
    @Override
    public void release() {
        // super.release stops the poll loop and resets url and positionSeconds before the player
        // receives o0(false).
        super.release();
        if (exoPlayer != null) {
            exoPlayer.o0(false);
        }
    }

    /** Cleared by the player when it lets go of this ad player. */
    public boolean prepared = false;

    /** Whether the current ad is an interactive one, which turns the ad screen's controls off. */
    public boolean interactiveAd = false;

    /** The container an interactive ad is drawn into; null while there is none. */
    public android.view.ViewGroup adDisplayContainer;

    /** Whether companion ads of the VAST ad are looked for, and who draws them. */
    public boolean companionsEnabled = false;
    public app.core.companion.CompanionRenderer companionRenderer;

    /**
     * Releases the ExoPlayer of the ad.
     */
    public void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.i0();
        }
    }

    /**
     * The playback tracker the ad's length is reported to (see getDataSource).
     */
    public app.analytics.PlaybackTracker getTracker() {
        return getDataSource();
    }

    /**
     * Same as isTruexAd.
     */
    public boolean isInteractive(VAST vast) {
        return isTruexAd(vast);
    }
}
