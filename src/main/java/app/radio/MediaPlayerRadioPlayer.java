/*
 * Wraps one Android MediaPlayer as a RadioPlayer and tracks its lifecycle in a numeric state.
 * Every transition is reported to callback, cast to RadioService. load sets the source and
 * prepares asynchronously, and onPrepared then starts playback with state 200. pause and play2
 * switch between 205 and 206, stop resets the player to 201, and completion resets it to 204.
 * After setListener the MediaPlayer is released.
 */
package app.radio;

import android.media.MediaPlayer;

import com.prinorix.radio.RadioService;

import java.io.IOException;

public class MediaPlayerRadioPlayer
    implements RadioPlayer,
               MediaPlayer.OnBufferingUpdateListener,
               MediaPlayer.OnPreparedListener,
               MediaPlayer.OnCompletionListener {

    public MediaPlayer player;
    /**
     * State code from the list at dispatchState; it starts at 0, which is none of them, so a new
     * instance counts as neither playing nor stopped.
     */
    public int state;

    /**
     * Cast to RadioService on every dispatch, so it must be one; a null callback silences every
     * dispatch.
     */
    public PlaybackCallback callback;

    // state codes: 200 started, 201 stopped, 203 error, 204 completed, 205 paused, 206 resumed
    public final void dispatchState(int state) {
        if (callback == null) {
            return;
        }
        switch (state) {
            case 201:
                ((RadioService) callback).onStopped();
                break;
            case 200:
                // Each start adds the prepared media's duration in whole seconds to the stream
                // manager's listened total; integer division means 185999 ms adds 185.
                if (player != null && PlaybackState.getStreamManager() != null) {
                    PlaybackState.getStreamManager().setListenedSeconds(PlaybackState.getStreamManager().getListenedSeconds() + player.getDuration()/1000);
                }
                ((RadioService) callback).onStarted();
                break;
            case 204:
                ((RadioService) callback).onCompleted();
                break;
            case 203:
                ((RadioService) callback).onError();
                break;
            case 205:
                ((RadioService) callback).onPaused();
                break;
            case 206:
                ((RadioService) callback).onResumed();
        }
    }

    /**
     * These registrations let onPrepared and onCompletion drive the state changes.
     */
    public MediaPlayerRadioPlayer(PlaybackCallback callback) {
        player = new MediaPlayer();
        player.setOnBufferingUpdateListener(this);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        this.callback = callback;
    }

    @Override
    public void stop() {
        // A repeated stop does nothing. MediaPlayer.stop runs only when started or resumed, while
        // reset runs from any other state so a new data source can be set.
        if (state != 201) {
            if (state == 200 || state == 206) {
                player.stop();
            }
            player.reset();
            state = 201;
            dispatchState(201);
        }
    }

    @Override
    public void play2() {
        // Resumes only from paused (205); every other state is left untouched.
        if (state == 205) {
            player.start();
            state = 206;
            dispatchState(206);
        }
    }

    @Override
    public void pause() {
        // The state is set before the player call, and only a started or resumed player can pause.
        if (state == 200 || state == 206) {
            state = 205;
            player.pause();
            dispatchState(205);
        }
    }

    @Override
    public void load(String source,
                     String album,
                     String artist,
                     String thumb) {
        // If paused, this resumes the current stream first; in other states it does nothing.
        play2();
        try {
            player.setDataSource(source);
            // Preparation is asynchronous, and playback begins in onPrepared.
            player.prepareAsync();
        } catch (IllegalArgumentException | IllegalStateException e) {
            // A bad argument or wrong player state reports 203 with no retry.
            dispatchState(203);
        } catch (IOException e) {
            // After an I/O failure the load is retried once with "?song.mp3" appended to the
            // source; a second failure of any kind reports 203.
            try {
                String retrySource = source.concat("?song.mp3");
                player.setDataSource(retrySource);
                player.prepareAsync();
            } catch (IllegalArgumentException | IllegalStateException | IOException innerE) {
                dispatchState(203);
            }
        }
    }

    @Override
    public void setListener(PlayerListener listener) {
        if (player.isPlaying()) {
            player.stop();
        }
        // Marks the player stopped without dispatching 201, then releases the MediaPlayer, which
        // cannot be used again afterward.
        state = 201;
        player.release();
    }

    @Override
    public boolean isPlaying() {
        // Paused, stopped, completed, error and the initial state all count as not playing.
        return state == 200 || state == 206;
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        // The prepared player is started before state 200 is stored and reported.
        mp.start();
        this.state = 200;
        dispatchState(200);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stopping and resetting on completion lets the next load set a new data source.
        mp.stop();
        mp.reset();
        this.state = 204;
        dispatchState(204);
    }

    /**
     * An empty type; dispatchState casts instances to RadioService.
     */
    public interface PlaybackCallback {
    }
}
