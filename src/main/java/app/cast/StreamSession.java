/*
 * Drives one media item on a cast device and mirrors its state onto a RemoteFragment held as
 * callback. MediaLaunchListener fills mediaControl and launchSession after a launch. From then on,
 * play-state, position, duration and volume answers arrive through the listener fields, and
 * startPositionTimer runs a PositionPoller every 20 ms. Each use of the fragment is guarded by a
 * null check, and the session detaches it by clearing callback on finish, stop, dispose or a
 * successful close. When the play-state listener reports an error, the end of the media is
 * detected from position and duration instead.
 */
package app.cast;

import android.widget.SeekBar;

import com.prinorix.app.App;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;
import com.starmedia.lava.R;

import app.model.Video;
import app.player.ui.RemoteFragment;
import app.radio.PlaybackState;
import app.radio.RadioController;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Controls media playback on a connected cast device and forwards
 * its state to the attached {@link RemoteFragment}.
 */
public class StreamSession implements RadioController {

    /**
     * Set when the play state subscription fails; the media is then
     * treated as finished once its position is within 2s of the end.
     */
    public boolean stateUnsupported = false;

    // media duration reported by the device, in milliseconds
    public long duration;
    /**
     * Local view of whether the device plays. It is set true after a launch or a confirmed play,
     * and false after a confirmed pause or stop and on dispose; toggleRadio uses it to choose
     * between pause and play.
     */
    public boolean playing;

    /**
     * Created by startPositionTimer, then shut down and nulled by closeSession or by the next
     * startPositionTimer call.
     */
    public ScheduledThreadPoolExecutor positionExecutor;
    /**
     * Filled by MediaLaunchListener on a successful launch; stopService, toggleRadio, seek and
     * reconnect each check it for null first.
     */
    public MediaControl mediaControl;
    /**
     * Non-null from a successful launch until closeSession's request succeeds; closeSession and
     * isServiceBound key on it.
     */
    public LaunchSession launchSession;
    /**
     * The attached screen; every use that touches it casts it to RemoteFragment after checking it
     * for null.
     */
    public PlaybackCallback callback;
    public final CastSessionControls castHelper = (CastSessionControls) App.instance.component.getCastHelper();
    /**
     * Kept so that closeSession and reconnect can take playStateListener off it.
     */
    public ServiceSubscription<MediaControl.PlayStateListener> playStateSubscription;

    public final MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {
        @Override
        public void onSuccess(MediaControl.PlayStateStatus object) {
            Timber.d("Playstate changed | playState = %s ", object);
            // Only Finished, Playing and Paused are acted on, as states 102, 105 and 104; any
            // other status is only logged.
            switch (object) {
                case Finished:
                    if (callback != null) {
                        ((RemoteFragment) callback).onRadioStateChanged(102);
                        // Finished also detaches the fragment, so later answers find callback null
                        // and stop updating it, and isServiceBound turns false.
                        callback = null;
                    }
                    break;
                case Playing:
                    if (callback != null) ((RemoteFragment) callback).onRadioStateChanged(105);
                    break;
                case Paused:
                    if (callback != null) ((RemoteFragment) callback).onRadioStateChanged(104);
                    break;
            }
        }

        @Override
        public void onError(ServiceCommandError error) {
            Timber.d("Playstate Listener error = %s", error.getMessage());
            // Lets positionListener fall back to ending the media from its position; that fallback
            // clears the flag again once it fires.
            stateUnsupported = true;
        }
    };

    /**
     * Copies the device volume onto the fragment's volume bar, scaled by 100, so a reported 0.5
     * sets progress 50. Errors are only logged.
     */
    public final VolumeControl.VolumeListener volumeListener = new VolumeControl.VolumeListener() {
        @Override
        public void onError(ServiceCommandError error) {
            Timber.d("Error getting Volume: %s", error.getMessage());
        }

        @Override
        public void onSuccess(Float object) {
            if (callback != null) {
                float volume = object;
                SeekBar volumeBar = ((RemoteFragment) callback).volumeBar;
                if (volumeBar != null) {
                    volumeBar.setProgress((int) (volume * 100.0F));
                }
            }
        }
    };

    /**
     * Keeps the latest duration in ms. Errors leave the previous value, which stays 0 until a
     * first answer arrives, so the end-of-media fallback cannot fire before then.
     */
    public final MediaControl.DurationListener durationListener = new MediaControl.DurationListener() {
        @Override
        public void onError(ServiceCommandError error) {
        }

        @Override
        public void onSuccess(Long object) {
            duration = object;
        }
    };

    /**
     * Handles each position answer, but only while a fragment is attached. Unless the user is
     * dragging the seek bar, it moves the bar and the time text, may start the episode's stream
     * and reports the position. In every case it then asks for the duration again and runs the
     * end-of-media fallback.
     */
    public final MediaControl.PositionListener positionListener = new MediaControl.PositionListener() {
        @Override
        public void onError(ServiceCommandError error) {
        }

        @Override
        public void onSuccess(Long object) {
            Timber.d("positionListener onSuccess");
            if (callback != null) {
                long position = object;
                RemoteFragment remote = (RemoteFragment) callback;
                Timber.d("onPositionChanged %s", position);
                if (!remote.userSeeking) {
                    // Truncated to whole seconds, the same scale seek uses for progress, so 12345
                    // ms shows as 12.
                    int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(position);
                    remote.seekBar.setProgress(seconds);
                    remote.positionText.setText(remote.formatTime(seconds));
                    // When a stream manager exists but reports itself unbound, the fragment's
                    // current episode is started; with no episode nothing happens.
                    if (PlaybackState.getStreamManager() != null && !PlaybackState.getStreamManager().isServiceBound()) {
                        Timber.d("Ads Start stream");
                        Video episode = remote.episode;
                        if (episode != null) {
                            remote.startStream(episode);
                        }
                    }
                    // Example: 12345 ms gives 12.345 × 50 = 617.25, rounded to 617, back to 12.34
                    // s, so 12340 ms is reported. A position of 12351 gives 617.55, rounded to
                    // 618, so 12360 ms is reported.
                    if (remote.reportPosition) {
                        // position rounded to steps of 20 ms
                        long rounded = (long) (Math.round(position / 1000.0F * 50.0F) / 50.0F * 1000.0F);
                        // Negative results and a value equal to the last one reported are skipped,
                        // so the reporter never gets the same step twice in a row.
                        if (rounded >= 0L && remote.lastReportedPosition != rounded) {
                            remote.lastReportedPosition = rounded;
                            remote.playbackReporter.updatePosition(rounded);
                        }
                    }
                }
                // Duration is requested again on every position answer, through the cast helper's
                // media control rather than the session's own field; the answer lands in duration
                // via durationListener.
                Object control = castHelper.getMediaControl().value;
                if (control != null) {
                    ((MediaControl) control).getDuration(durationListener);
                }

                // without play state support the end of the media is detected from its position
                if (duration > 0 && stateUnsupported && (float) TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MILLISECONDS.toSeconds(object) < 2f) {
                    // Both values are truncated to whole seconds first. Duration 180500 and
                    // position 179000 give 180 − 179 = 1 < 2 and finish the media, while position
                    // 178900 gives 180 − 178 = 2 and does not.
                    Timber.d("Force Finish due to lack of State Support");
                    // Cleared so the forced finish fires once; a later play-state error would set
                    // it again.
                    stateUnsupported = false;
                    if (callback != null) {
                        ((RemoteFragment) callback).onRadioStateChanged(102);
                        callback = null;
                    }
                }
            }
        }
    };

    /**
     * Does nothing for a cast session.
     */
    @Override
    public void resetState() {
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getNowPlayingIcon() {
        return R.drawable.now_playing_redirect_tv;
    }

    /**
     * Asks the device to stop the media when a media control exists. playing turns false only when
     * the stop succeeds, and a failed stop reports state 103 if a fragment is still attached.
     * Without a media control, only a log line is written.
     */
    @Override
    public void stopService() {
        if (mediaControl != null) {
            Timber.d("stopStream try to stop media");
            mediaControl.stop(new ResponseListener<Object>() {

                @Override
                public void onSuccess(Object object) {
                    Timber.d("stopStream onSuccess");
                    playing = false;
                }

                @Override
                public void onError(ServiceCommandError error) {
                    Timber.d("stopStream onError");
                    if (callback != null)
                        ((RemoteFragment) callback).onRadioStateChanged(103);
                }
            });
            // The fragment is detached as soon as the request is sent, before the device answers.
            callback = null;
        } else {
            Timber.d("stopStream no media");
        }
    }

    /**
     * Resets the attached fragment's controls to their starting look: its update runnable is
     * removed, the position is set to 0, the play icon and loading title are shown, and its
     * episode is forgotten. The fragment is then detached.
     */
    @Override
    public void dispose(boolean shouldCloseHls) {
        Timber.d("dispose");
        if (callback != null) {
            RemoteFragment remote = (RemoteFragment) callback;
            Timber.d("clear");
            remote.handler.removeCallbacks(remote.updateRunnable);
            remote.positionText.setText(remote.formatTime(0));
            remote.seekBar.setProgress(0);
            remote.setButtonImage(remote.playButton, R.drawable.play_button);
            remote.updateInfoUi(false);
            remote.titleText.setText(R.string.loading);
            remote.resetViews();
            PlaybackState.setCurrentItem(null);
            remote.episode = null;
            callback = null;
        }
        playing = false;
        // Repeated outside the check so the current item is cleared even when no fragment was
        // attached.
        PlaybackState.setCurrentItem(null);
    }

    /**
     * Removes the play state listener, stops the position polling and
     * closes the launch session; the runnable runs once it is closed.
     *
     * @return true if there is no launch session to close
     */
    @Override
    public boolean closeSession(Runnable runnable) {
        Timber.d("close session");
        if (launchSession != null) {
            if (playStateSubscription != null)
                playStateSubscription.removeListener(playStateListener);
            // The poller is shut down and dropped before the close request is sent;
            // startPositionTimer builds a new one when it is needed.
            if (positionExecutor != null) {
                positionExecutor.shutdown();
                positionExecutor = null;
            }

            launchSession.close(new ResponseListener<Object>() {
                @Override
                public void onSuccess(Object object) {
                    // launchSession and callback are cleared, and runnable is run, only when the
                    // close succeeds; after an error they keep their values and runnable is not
                    // called.
                    launchSession = null;
                    callback = null;
                    if (runnable != null) runnable.run();
                }

                @Override
                public void onError(ServiceCommandError error) {
                    Timber.e("Close session error %s", error.getMessage());
                }
            });
            // false tells the caller that a close is under way and that runnable runs later, on
            // success.
            return false;
        }
        return true;
    }

    /**
     * Bound means both a launch session and an attached fragment exist; a launched session with no
     * fragment counts as unbound.
     */
    @Override
    public boolean isServiceBound() {
        return launchSession != null && callback != null;
    }

    /**
     * Listened seconds share the duration field, so setListenedSeconds overwrites the
     * device-reported duration until durationListener stores its next answer.
     */
    @Override
    public long getListenedSeconds() {
        return duration;
    }

    @Override
    public void setListenedSeconds(long listenedSeconds) {
        this.duration = listenedSeconds;
    }

    /**
     * Passes the reply to the attached fragment; with no fragment it is dropped.
     */
    @Override
    public void setRemoteContent(JSONObject reply) {
        Timber.d("setRemoteContent");
        if (callback != null)
            ((RemoteFragment) callback).setRemoteContent(reply);
    }

    @Override
    public void toggleRadio() {
        Timber.d("toggleStream");
        if (castHelper.isConnected())
            castHelper.setDeviceId("state://playpause");
        else if (mediaControl != null) {
            if (playing) {
                mediaControl.pause(new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        playing = false;
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        if (callback != null)
                            ((RemoteFragment) callback).onRadioStateChanged(103);
                    }
                });
            } else {
                mediaControl.play(new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        playing = true;
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        if (callback != null)
                            ((RemoteFragment) callback).onRadioStateChanged(103);
                    }
                });
            }
        }
    }

    /**
     * Replaces any running poller with a fresh single-thread executor that runs a PositionPoller
     * for this session every 20 ms, with the first run immediate. Calling it twice therefore
     * leaves only one poller scheduled.
     */
    public final void startPositionTimer() {
        if (positionExecutor != null) {
            positionExecutor.shutdown();
            positionExecutor = null;
        }
        positionExecutor = new ScheduledThreadPoolExecutor(1);
        positionExecutor.scheduleAtFixedRate(new PositionPoller(this), 0L, 20L, TimeUnit.MILLISECONDS);
    }

    public void seek(final int progress) {
        if (mediaControl != null && castHelper.hasCapability("MediaControl.Seek")) {
            mediaControl.seek(TimeUnit.SECONDS.toMillis(progress), new ResponseListener<Object>() {

                @Override
                public void onSuccess(Object object) {
                    Timber.d("seek onSuccess %s", progress);
                }

                @Override
                public void onError(ServiceCommandError error) {
                    Timber.d("seek onError %s", progress);
                }
            });
        } else if (castHelper.isConnected()) {
            castHelper.setDeviceId("state://seek/" + progress);
        } else {
            Timber.w("seek doesn't support");
        }
    }

    /**
     * Re-attaches the session to the media already playing on the device, for a remote screen
     * that opens again: play state is subscribed again where the device supports it and position
     * polling restarts; nothing is relaunched.
     */
    public void reconnect() {
        if (mediaControl == null) {
            Timber.w("reconnect: no media playing");
            return;
        }
        // The listener is taken off any earlier subscription before a new one replaces the
        // reference, so it does not stay registered on the old one.
        if (playStateSubscription != null) {
            playStateSubscription.removeListener(playStateListener);
        }
        // Without the subscribe capability, the old reference is kept but no longer carries the
        // listener.
        if (castHelper.hasCapability(MediaControl.PlayState_Subscribe)) {
            playStateSubscription = mediaControl.subscribePlayState(playStateListener);
        }
        // Restarting the timer replaces any poller that is still running.
        startPositionTimer();
    }
}
