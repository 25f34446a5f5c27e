/*
 * Plays a stream on a cast device through the controller's media player and tracks remote playback
 * with an integer state code. load launches the media; on success it stores the launch session and
 * media control, subscribes to play-state changes and starts a 100 ms position poll on the main
 * looper. The end of the stream is reported by the play-state listener or, if that subscription
 * errors, by the poll once less than a second remains. pause, play2 and stop send commands only
 * from matching states and notify the callback, which must be a RadioService. setListener closes
 * the launch session before handing over through ServiceStarter.
 */
package app.cast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prinorix.app.App;
import com.prinorix.radio.RadioService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import app.radio.MediaPlayerRadioPlayer;
import app.radio.RadioPlayer;
import app.radio.ServiceStarter;

import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class RadioCastSession implements RadioPlayer {

    /**
     * Position and duration in milliseconds as last reported by the device; getCurrentPosition
     * truncates position to an int.
     */
    public long position = 0;
    public long duration = 0;
    public MediaControl mediaControl;
    // 200 playing, 201 stopped, 204 finished, 205 paused, 206 resumed
    public int state;
    public MediaPlayerRadioPlayer.PlaybackCallback listener;
    public MediaPlayer mediaPlayer;
    public LaunchSession launchSession;
    public ServiceSubscription<MediaControl.PlayStateListener> playStateSubscription;
    /**
     * Set when the play-state subscription reports an error; the position poll then detects the
     * end itself and clears the flag after firing once.
     */
    public boolean stateUnsupported = false;

    public RadioCastSession(MediaPlayerRadioPlayer.PlaybackCallback listener){
        this.listener = listener;
        // Taken once from the cast controller at construction and may be null, in which case load
        // only logs. Until a load succeeds, state stays 0, so pause and play2 do nothing and
        // isPlaying is false.
        mediaPlayer = ((CastSessionControls)App.instance.component.castController()).getMediaPlayer().j(null);
    }

    public MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {

        @Override
        public void onSuccess(Object object) {
            MediaControl.PlayStateStatus playState = (MediaControl.PlayStateStatus) object;
            Timber.d("PlayState changed | playState = %s", playState);
            // A Finished state sets 204 and reports onStreamFinished; other states are only
            // logged. The callback is cast to RadioService, so it must be one.
            if(playState == MediaControl.PlayStateStatus.Finished){
                state = 204;
                if(listener != null){
                    ((RadioService) listener).onStreamFinished();
                }
            }
        }

        @Override
        public void onError(ServiceCommandError error) {
           stateUnsupported = true;
            Timber.w(error, "PlayState Listener error ");
        }
    };

    // message 1 polls the position every 100 ms while a session is open
    public final Handler positionHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Polling continues only while both the launch session and media control are set;
                // clearing either, or removing message 1, ends it.
                if (launchSession != null && mediaControl != null) {
                    //current media is still on player
                    mediaControl.getPosition(new MediaControl.PositionListener() {
                        @Override
                        public void onSuccess(Object object) {
                            position = (long) object;
                            // The duration is fetched on each tick but arrives asynchronously, so
                            // the check below uses the value from an earlier reply; it stays 0
                            // until the first reply.
                            mediaControl.getDuration(new DurationHandler(RadioCastSession.this));
                            if(duration > 0 && stateUnsupported){
                                // Whole seconds are compared after truncation. Example: a duration
                                // of 180400 ms gives 180 s and a position of 179600 ms gives 179
                                // s, so 1 s remains and there is no finish; at a position of
                                // 180000 ms, 0 remains and the finish is forced.
                                float timeRemaining = (float) TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MILLISECONDS.toSeconds(position);
                                if(timeRemaining < 1){
                                    Timber.d("Force Finish due to lack of State Support");
                                    stateUnsupported = false;
                                    state = 204;
                                    if(listener != null){
                                        ((RadioService) listener).onStreamFinished();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) { }
                    });
                    // Reposts itself 100 ms later whether or not the position request succeeds.
                    positionHandler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    };

    @Override public void play2(){
        // Resumes only from paused (205); state becomes 206 before the device answers, and an
        // error leaves it at 206.
        if (state == 205) {
            state = 206;
            mediaControl.play(new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    if(listener != null){
                        ((RadioService) listener).onStreamResumed();
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {
                    Timber.e(error, "resumeStream error ");
                }
            });
        }
    }

    @Override public void load(String mediaUrl, String title, String description, String posterUrl) {
        // A paused session is resumed first; in any other state this does nothing.
        play2();

        if(mediaPlayer != null) {
            // Without a media player, nothing is launched and state is unchanged.
            mediaPlayer.playMedia(mediaUrl, "audio/mp3", title, description, posterUrl, false, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(Object object) {
                    MediaPlayer.MediaLaunchObject mediaLunchObject = (MediaPlayer.MediaLaunchObject) object;

                    launchSession = mediaLunchObject.launchSession;
                    mediaControl = mediaLunchObject.mediaControl;

                    // Play is sent with no response listener.
                    mediaControl.play(null);

                    // attach play state subscription and start position polling
                    playStateSubscription = mediaControl.subscribePlayState(playStateListener);
                    positionHandler.sendEmptyMessageDelayed(1, 100);

                    if(listener != null){
                        ((RadioService) listener).onStreamStarted();
                    }

                    // State 200 is set last, after the start callback.
                    state = 200;
                }

                @Override
                public void onError(ServiceCommandError error) {
                    Timber.e(error, "playStream error ");
                }
            });
        }else{
            Timber.e("mediaPlayer == null");
        }
    }

    @Override public void pause() {
        // Pauses only while playing or resumed; state is set to 205 before the device answers.
        if (state == 200 || state == 206) {
            state = 205;
            mediaControl.pause(new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    if(listener != null){
                        ((RadioService) listener).onStreamPaused();
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {
                    Timber.e("pauseStream error");
                }
            });
        }
    }

    @Override public boolean isPlaying() {
        return (state == 200 || state == 206);
    }

    @Override public void stop() {
        // From playing or resumed, a stop command is sent; from any other state, only the local
        // state becomes stopped (201).
        if (state != 201) {
            if (state == 200 || state == 206) {
                mediaControl.stop(new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        if(listener != null){
                            ((RadioService) listener).onStreamStopped();
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        Timber.e(error, "stopStream onError ");
                    }
                });
            }

            state = 201;
        }
    }

    @Override public int getCurrentPosition() {
        return (int) position;
    }

    @Override public void setListener(PlayerListener listener) {
        // With an open launch session, updates and polling stop and the session is closed; the
        // given listener, cast to ServiceStarter, is started only after the close succeeds.
        if(launchSession != null) {
            if (playStateSubscription != null) {
                playStateSubscription.removeListener(playStateListener);
            }
            positionHandler.removeMessages(1);

            launchSession.close(new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object response) {
                    launchSession = null;
                    // Clears the field; the unqualified listener below is the method parameter.
                    RadioCastSession.this.listener = null;
                    if(listener != null){
                        ((ServiceStarter) listener).attachAndStart();
                    }
                }

                @Override
                public void onError(ServiceCommandError error) {
                    Timber.e(error,"dispose error ");
                }
            });
            // State is set to stopped at once, before the close completes; a failed close leaves
            // the launch session set and starts nothing.
            state = 201;
        }else {
            // Without a launch session, the given listener starts immediately.
            state = 201;
            if(listener != null){
                ((ServiceStarter) listener).attachAndStart();
            }
        }
    }
}
