/*
 * Wraps a MediaPlayer behind the MediaController control interface and tracks two states:
 * currentState is where the player is now, and targetState is where the caller wants it to be. A
 * start or seek asked for before preparation is therefore applied later, in preparedListener.
 * setVideoURI only stores the source; prepare builds a new player, attaches the surface if there
 * is one, and prepares it asynchronously. surfaceCallback keeps surfaceHolder in step with the
 * real surface and completes a resume that had to wait for it.
 */
package com.prinorix.ui.view.adsvideo;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import java.io.IOException;
import timber.log.Timber;

/**
 * The surface that plays a video ad with its own MediaPlayer. Its state is open to the ad screen,
 * which suspends the player when it pauses (keeping the position in seekPosition) and resumes it,
 * or prepares it again, when it comes back.
 */
public class AdsVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
    /**
     * Values for currentState, targetState and suspendedState; their order matters, because
     * isPrepared treats 2 to 5 as a range.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_SUSPEND = 6;
    public static final int STATE_RESUME = 7;
    public static final int STATE_SUSPEND_UNSUPPORTED = 8;

    public MediaPlayer mediaPlayer;
    public int currentState = STATE_IDLE;
    /**
     * What the caller asked for; release(false) keeps it, so a new player from openVideo still
     * starts if start was called before.
     */
    public int targetState = STATE_IDLE;
    /**
     * The state a suspended player goes back to when the reflective resume succeeds.
     */
    public int suspendedState = STATE_IDLE;
    /**
     * Position in ms to go to once the player is prepared again.
     */
    public int seekPosition;

    public Uri uri;
    /**
     * Null until the surface exists and again after it is destroyed; openVideo attaches it only
     * when it is present.
     */
    public SurfaceHolder surfaceHolder;
    public MediaController mediaController;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnErrorListener onErrorListener;

    public AdsVideoView(Context context) {
        super(context);
        init();
    }

    public AdsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdsVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHolder().addCallback(surfaceCallback);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Only stores the source and drops any pending seek; prepare must be called afterwards to load
     * it.
     */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        seekPosition = 0;
    }

    /**
     * Opens the set video and prepares it; the prepared listener is told when it can play.
     */
    public void prepare() {
        openVideo();
    }

    public void setMediaController(MediaController controller) {
        this.mediaController = controller;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    /**
     * Does nothing without a uri. On success the state stays PREPARING until preparedListener
     * runs. Any failure while building the player is passed to errorListener, the same path as a
     * playback error, so the outer error listener sees both kinds.
     */
    public final void openVideo() {
        if (uri == null) {
            return;
        }
        // A player left from before is dropped, but the wish to play is kept.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setDataSource(getContext(), uri);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once; preparedListener is called when the player is ready.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Timber.w("Unable to open content: %s", uri);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Lets go of the player; with clearTargetState the wish to play is forgotten too.
     */
    public void release(boolean clearTargetState) {
        // With no player nothing changes, not even targetState, even when clearTargetState is set.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Goes on after the screen comes back: a suspended player resumes where it was; one that was
     * released is prepared again and goes back to seekPosition.
     */
    public void resume() {
        // Without a surface the resume is only recorded; surfaceCreated calls resume again once
        // the surface exists and the target is STATE_RESUME.
        if (surfaceHolder == null && currentState == STATE_SUSPEND) {
            targetState = STATE_RESUME;
            return;
        }
        if (mediaPlayer != null && currentState == STATE_SUSPEND) {
            boolean resumed = false;
            // MediaPlayer.resume() is not public API, so it is looked up by reflection.
            try {
                resumed = (Boolean) mediaPlayer.getClass().getMethod("resume").invoke(mediaPlayer);
            } catch (Exception e) {
                // not available: the video is opened again below
            }
            // On success the player carries on in its state from before suspension, e.g. PLAYING
            // if it was playing.
            if (resumed) {
                currentState = suspendedState;
                targetState = suspendedState;
                return;
            }
            // A reflective resume that fails or is missing falls back to a fresh open; targetState
            // is kept, so a player that was meant to play starts again after preparing.
            openVideo();
            return;
        }
        // A player whose suspension was marked unsupported is opened again from scratch.
        if (currentState == STATE_SUSPEND_UNSUPPORTED) {
            openVideo();
        }
    }

    /**
     * True from PREPARED onward, including the suspend and resume states 6 to 8; isPrepared below
     * leaves those out.
     */
    public boolean isInPlaybackState() {
        return mediaPlayer != null
                && currentState != STATE_ERROR
                && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    /**
     * Only states 2 to 5 with a player count; e.g. state 6 (suspended) gives true from
     * isInPlaybackState but false here.
     */
    public boolean isPrepared() {
        return mediaPlayer != null
                && currentState >= STATE_PREPARED
                && currentState <= STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // Recorded even when the player is not ready, so preparedListener starts playback once
        // preparation ends.
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pausing a player that is not playing leaves currentState as it is, but the wish to stay
        // paused is still recorded.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        // -1 means an unknown duration before preparation; getCurrentPosition gives 0 in the same
        // case.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int position) {
        // A ready player seeks at once and clears the pending value; otherwise the position waits
        // in seekPosition for preparedListener.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            seekPosition = 0;
        } else {
            seekPosition = position;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // No buffering figure is tracked, and the controller is also told that seeking either way
        // is not offered.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    public final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            // Set first so that isInPlaybackState is already true for the seek and the start
            // below.
            currentState = STATE_PREPARED;
            // The outer listener hears about preparation before any pending seek or start is
            // applied.
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(player);
            }
            // 0 stands for no pending seek, so a request to go back to exactly 0 ms is not
            // replayed.
            if (seekPosition != 0) {
                seekTo(seekPosition);
            }
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            // Both states end as completed, so a later prepare does not start playing on its own.
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
        }
    };

    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            Timber.d("Ad video error: %s, %s", what, extra);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // Without an outer listener the error counts as handled by returning true, which under
            // MediaPlayer's contract keeps the completion listener from being called.
            if (onErrorListener != null) {
                return onErrorListener.onError(player, what, extra);
            }
            return true;
        }
    };

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            // An existing player gets the new surface, and a resume that was left pending for lack
            // of a surface is finished here.
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
                if (currentState == STATE_SUSPEND && targetState == STATE_RESUME) {
                    resume();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // openVideo and resume check this field to learn whether a surface exists.
            surfaceHolder = null;
        }
    };
}
