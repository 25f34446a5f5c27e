/*
 * Abstract base for player control overlays: subclasses bind a player, handle play, pause and
 * rewind, show or hide themselves and redraw progress in updateProgress. Refresh runs as a loop:
 * updateProgress calls scheduleUpdate, which posts progressUpdater, which calls updateProgress
 * again. The loop stops when scheduleUpdate sees a null player or state 1 or 4, and a subclass can
 * cancel it by removing progressUpdater.
 */
package app.player.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import app.model.Video;
import f.j.b.c.l1;
import f.j.b.c.u0;

/**
 * Base view for player controls; keeps the playback progress up to date while it is shown.
 */
public abstract class PlaybackControlsView extends FrameLayout {

    public static final int NO_FLAGS = 0;

    public int resizeMode = 0;

    public int getResizeMode() {
        return resizeMode;
    }

    public abstract PlaybackControlsListener getPlaybackControlsListener();

    public interface PlaybackControlsListener {
    }

    public interface AspectListener {
    }

    public interface VisibilityListener {
        /** The controls were shown or hidden (a View visibility). */
        void onVisibilityChange(int visibility);
    }

    public interface PlayPauseListener {

    }

    public interface ResetOrientationListener {

    }

    public interface SeekDispatcher {

    }

    public PlaybackControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A single Runnable instance, so removeCallbacks(progressUpdater) can cancel the pending
     * refresh that scheduleUpdate posted.
     */
    public final Runnable progressUpdater = this::updateProgress;


    public abstract void hideControls();

    public abstract void showControls();

    public abstract void setControlsMode(int controlsMode);

    public abstract void setVisibilityListener(VisibilityListener listener);

    public abstract void setAspectListener(AspectListener listener);

    public abstract void setPlayPauseListener(PlayPauseListener listener);

    public abstract void setResetOrientationListener(ResetOrientationListener listener);

    public abstract void setControlsListener(PlaybackControlsListener listener);

    public abstract void setSeekDispatcher(SeekDispatcher dispatcher);

    public abstract l1.e_2 getListener();

    public abstract void updateProgress();

    public abstract void show();

    public abstract boolean isShowing();

    public abstract void onPauseAction();

    public abstract void onPlayAction();

    public abstract void onRewindAction();

    public abstract void bindPlayer(u0 player, Video video);

    public abstract boolean setFullscreen(boolean fullscreen);

    public abstract boolean handleKeyEvent(KeyEvent event);

    public abstract boolean isReady();

    /**
     * A null player is treated as state 1, so no refresh is posted.
     */
    public void scheduleUpdate(final long position, final l1 player) {
        // playback states: 1 idle, 3 ready, 4 ended
        int playbackState = player == null ? 1 : player.f();
        if (playbackState != 1 && playbackState != 4) {
            long delayMs;
            // When l() is true in state 3, the delay is aligned to the next 500 ms step of the
            // position: position 1230 gives 500 - 230 = 270 ms; position 1450 gives 50, which is
            // under the 100 ms floor, so 550 ms.
            if (player.l() && playbackState == 3) {
                delayMs = 500L;
                long mod = position % delayMs;
                delayMs = delayMs - mod;
                if (delayMs < 100L) {
                    delayMs += 500L;
                }
            } else {
                // Any other state outside 1 and 4 uses a flat 500 ms delay.
                delayMs = 500L;
            }
            postDelayed(progressUpdater, delayMs);
        }
    }

    /**
     * Hides the controls at once, without the fade of hideControls.
     */
    public void hideControls2() {
        setVisibility(GONE);
    }

    /**
     * Pauses playback as the pause button does (same as onPauseAction).
     */
    public void pause() {
        onPauseAction();
    }

    /**
     * Resumes playback as the play button does (same as onPlayAction).
     */
    public void play() {
        onPlayAction();
    }
}
