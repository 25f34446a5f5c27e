/*
 * Minimal player controls: a seek bar from 0 to 1000 with buffered progress, plus a cue overlay.
 * PlayerEventListener receives the player's callbacks, refreshes progress and tells the
 * VideoHelper listener about readiness, completion and errors. Progress refreshes only while the
 * view is visible and attached, re-posted through the base class's scheduleUpdate. bindPlayer must
 * run before play, pause or rewind, which use the player without a null check; it also loads cue
 * markers scaled to the video duration.
 */
package app.player.ui2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import app.core.RemoteConfigManager;
import app.model.Video;
import app.playback.video.VideoHelper;
import com.prinorix.app.App;
import com.prinorix.playback.CueProgressOverlay;
import com.prinorix.video.PlayerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.starmedia.lava.R;

import f.j.b.c.l1;
import f.j.b.c.u0;
import f.j.b.c.z1;

import h.a.k0.c2;
import h.a.k0.o2;
import h.a.t;

import timber.log.Timber;

public class SimpleControlsView extends PlaybackControlsView {

    public final PlayerEventListener playerListener;
    /**
     * show() does nothing while mode is 1; setControlsMode changes it.
     */
    public int mode = 2;
    public final Runnable hideRunnable = () -> hideControls();

    public int getLayoutId() {
        return R.layout.view_playback_simple_control;
    }

    /**
     * Set and cleared by the attach and detach callbacks; updateProgress only runs while true.
     */
    public boolean attached;
    public u0 player;
    public PlayPauseListener playPauseListener;
    public PlaybackControlsListener controlsListener;
    public VisibilityListener visibilityListener;
    /**
     * setSeekDispatcher falls back to this instance when given null.
     */
    public SeekDispatcher seekDispatcher = DefaultSeekDispatcher.instance;
    public final SeekBar seekBar;
    public CueProgressOverlay cueOverlay;
    /**
     * True after the player reports state 3; cleared on state 4 and on every bindPlayer call.
     */
    public boolean ready;

    /**
     * Receives the player's callbacks: e, r and u refresh progress, while o logs the error type
     * and hands the error to the controls listener.
     */
    public final class PlayerEventListener implements l1.e_2, View.OnClickListener {

        @Override
        public void onClick(View view) {
        }

        @Override
        public void e(l1.f_2 oldPosition, l1.f_2 newPosition, int reason) {
            updateProgress();
        }

        @Override
        public void o(ExoPlaybackException error) {

            Timber.w("onPlayerError %s", error.type);

            if (controlsListener != null) {
                ((VideoHelper) controlsListener).handlePlaybackError(error);
            }
        }

        @Override
        public void r(z1 timeline, int reason) {
            updateProgress();
        }

        @Override
        public void u(int state) {
            // Progress is refreshed before the listener check, so it runs even with no controls
            // listener.
            updateProgress();
            if (controlsListener != null) {
                // State 3 marks the view ready, reports readiness and shows the controls; state 4
                // clears ready and reports completion. Both need a controls listener.
                if (state == 3) {
                    ready = true;
                    ((VideoHelper) controlsListener).onWatchVideoReady();
                    showControls();
                }
                if (state == 4) {
                    ready = false;
                    ((VideoHelper) controlsListener).onWatchVideoComplete();
                }
            }

        }
    }

    public SimpleControlsView(Context context) {
        super(context, null, NO_FLAGS);

        // The layout must be inflated before findViewById can locate the seek bar and cue overlay.
        LayoutInflater.from(context).inflate(getLayoutId(), this);

        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        seekBar = findViewById(R.id.exo_progress);
        seekBar.setMax(1_000);
        playerListener = new PlayerEventListener();

        cueOverlay = findViewById(R.id.cuesProgressOverlay);

        t themeStyle = RemoteConfigManager.getThemeStyle();
        // Created only after seekBar and cueOverlay are set, since it writes both heights; nothing
        // is resized when the theme style's a field is null.
        SizeAdjustConsumer sizeAdjuster = new SizeAdjustConsumer(this);
        Object style = themeStyle.a;
        if (style != null) {
            sizeAdjuster.accept(style);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent dispatchEvent) {
        // The controls are shown only when the key event was consumed by the view hierarchy.
        if (super.dispatchKeyEvent(dispatchEvent)) {
            show();
            return true;
        }
        return false;
    }

    @Override
    public boolean setFullscreen(final boolean fullScreen) {
        return false;
    }

    @Override
    public boolean handleKeyEvent(final KeyEvent event) {
        return false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPauseAction() {
        Timber.v("On Pause action");
        player.x(false);
        if (playPauseListener != null) {
            ((PlayerView) playPauseListener).onPaused();
        }
        if (controlsListener != null) {
            ((VideoHelper) controlsListener).onWatchPause();
        }
    }

    @Override
    public l1.e_2 getListener() {
        return playerListener;
    }

    @Override
    public PlaybackControlsListener getPlaybackControlsListener() {
        return controlsListener;
    }

    public u0 getPlayer() {
        return player;
    }

    @Override
    public void onPlayAction() {
        Timber.v("On Play action");
        player.x(true);
        if (playPauseListener != null) {
            ((PlayerView) playPauseListener).hidePauseOverlay();
        }
        if (controlsListener != null) {
            ((VideoHelper) controlsListener).onWatchPlay();
        }
    }

    @Override
    public void onRewindAction() {
        Timber.v("On rewind action");
        int windowIndex = player.u();
        ((DefaultSeekDispatcher) seekDispatcher).seekTo(player, windowIndex, 0L);
        onPlayAction();
    }

    @Override
    public void bindPlayer(u0 player, Video model) {

        // ready is reset even when the same player is passed again, but the early return skips the
        // cue loading, so markers are not appended twice.
        ready = false;
        if (this.player == player) {
            return;
        }
        this.player = player;

        updateProgress();


        final double duration = model.getDuration();

        // The positive-duration guard keeps ScaledDurationFunction from dividing by zero; cues
        // from the repository go through E with that function, then through a, given a
        // CueProgressConsumer that appends positions to the overlay.
        if (duration > 0.f) {
            o2 scaledCues = ((c2) App.instance
                    .component
                    .getCueRepository()
                    .getCues())
                    .E(new ScaledDurationFunction(duration));
            ((c2) scaledCues).a(new CueProgressConsumer(SimpleControlsView.this));

            cueOverlay.invalidate();
        }
    }

    @Override
    public void hideControls() {

    }

    @Override
    public void show() {
        // mode 1 keeps the controls hidden
        if (mode == 1) {
            return;
        }
        // Only a hidden view is made visible, notifies the visibility listener with the new
        // visibility and starts the progress loop.
        if (!isShowing()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                ((PlayerView) visibilityListener).onVisibilityChange(getVisibility());
            }
            updateProgress();

        }
    }

    @Override
    public void showControls() {

    }

    @Override
    public void updateProgress() {
        // Outside this guard nothing is posted, which ends the refresh loop until show or attach
        // restarts it.
        if (isShowing() && attached) {

            final l1 player = this.player;
            long position = player == null ? 0L : player.getCurrentPosition();
            SeekBar seekBar = this.seekBar;

            if (seekBar != null) {
                seekBar.setProgress(toProgress(position));
                long bufferedPosition = this.player != null ? this.player.B() : 0L;
                seekBar.setSecondaryProgress(toProgress(bufferedPosition));

            }
            // Clearing the pending updater first keeps only one refresh queued at a time.
            removeCallbacks(progressUpdater);
            scheduleUpdate(position, this.player);
        }
    }

    @Override
    public void setControlsMode(final int controlsMode) {
        mode = controlsMode;
    }

    public final int toProgress(long time) {
        // -9223372036854775807L marks an unknown duration
        long duration = player == null ? -9223372036854775807L : player.getDuration();
        int progress = 0;
        // With duration 120000 and time 30000, progress is 30000 * 1000 / 120000 = 250; the
        // sentinel or a zero duration yields 0.
        if (duration != -9223372036854775807L && duration != 0) {
            progress = (int) ((time * 1000L) / duration);
        }
        return progress;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        updateProgress();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Cancels both posted runnables so none runs against a detached view.
        removeCallbacks(progressUpdater);
        removeCallbacks(hideRunnable);
    }

    @Override
    public void setVisibilityListener(final VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void setAspectListener(final AspectListener listener) {

    }

    @Override
    public void setPlayPauseListener(final PlayPauseListener listener) {
        this.playPauseListener = listener;
    }

    @Override
    public void setResetOrientationListener(final ResetOrientationListener listener) {

    }

    @Override
    public void setControlsListener(PlaybackControlsListener listener) {
        this.controlsListener = listener;
    }

    @Override
    public void setSeekDispatcher(SeekDispatcher dispatcher) {
        this.seekDispatcher = dispatcher == null ? DefaultSeekDispatcher.instance : dispatcher;
    }
}
