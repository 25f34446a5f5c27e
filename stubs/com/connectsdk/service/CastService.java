// Stand-in for Connect SDK's CastService (casting SDK not rebuilt): a local media player that takes the media sent to it and keeps its play state, position and volume.
package com.connectsdk.service;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CastService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    private static String applicationId;

    // the media last sent by playMedia
    public String mediaUrl;
    public String mimeType;
    public String title;
    public String description;
    public String iconSrc;
    public boolean shouldLoop;

    private LaunchSession launchSession;
    private PlayStateStatus playState = PlayStateStatus.Idle;
    private long positionMs;
    private long playingSince;
    private float volume = 1.0f;
    private final List<ServiceSubscription<PlayStateListener>> playStateSubscriptions = new CopyOnWriteArrayList<>();

    public CastService() {
        super(MediaControl.Position, "MediaControl.Seek", "VolumeControl.Get", "VolumeControl.Set");
    }

    /**
     * The ID is kept but nothing here reads it, while Connect SDK uses it to pick the Cast
     * receiver app it launches.
     */
    public static void setApplicationID(String id) {
        applicationId = id;
    }

    @Override
    public synchronized void playMedia(String url, String mimeType, String title, String description, String iconSrc,
            boolean shouldLoop, LaunchListener listener) {
        this.mediaUrl = url;
        this.mimeType = mimeType;
        this.title = title;
        this.description = description;
        this.iconSrc = iconSrc;
        this.shouldLoop = shouldLoop;
        this.launchSession = new LaunchSession(this);
        this.positionMs = 0;
        setPlayState(PlayStateStatus.Idle);
        // Success comes at once, with no receiver to load the media, and the state stays Idle
        // until play is called.
        success(listener, new MediaLaunchObject(launchSession, this));
    }

    @Override
    public synchronized void play(ResponseListener<Object> listener) {
        if (launchSession == null) {
            error(listener, "no media loaded");
            return;
        }
        if (playState != PlayStateStatus.Playing) {
            playingSince = SystemClock.elapsedRealtime();
            setPlayState(PlayStateStatus.Playing);
        }
        success(listener, null);
    }

    @Override
    public synchronized void pause(ResponseListener<Object> listener) {
        if (launchSession == null) {
            error(listener, "no media loaded");
            return;
        }
        positionMs = currentPosition();
        setPlayState(PlayStateStatus.Paused);
        success(listener, null);
    }

    @Override
    public synchronized void stop(ResponseListener<Object> listener) {
        if (launchSession == null) {
            error(listener, "no media loaded");
            return;
        }
        positionMs = 0;
        setPlayState(PlayStateStatus.Idle);
        success(listener, null);
    }

    @Override
    public synchronized void seek(long position, ResponseListener<Object> listener) {
        if (launchSession == null) {
            error(listener, "no media loaded");
            return;
        }
        positionMs = Math.max(0, position);
        playingSince = SystemClock.elapsedRealtime();
        success(listener, null);
    }

    @Override
    public synchronized void getPosition(PositionListener listener) {
        if (launchSession == null) {
            error(listener, "no media loaded");
            return;
        }
        success(listener, currentPosition());
    }

    /** This player does not read the media, so its duration is never known. */
    @Override
    public void getDuration(DurationListener listener) {
        error(listener, "duration not known");
    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        ServiceSubscription<PlayStateListener> subscription = new ServiceSubscription<>(listener);
        playStateSubscriptions.add(subscription);
        return subscription;
    }

    @Override
    public synchronized void getVolume(VolumeListener listener) {
        success(listener, volume);
    }

    @Override
    public synchronized void setVolume(float volume, ResponseListener<Object> listener) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        success(listener, null);
    }

    /** Ends the launch; called by LaunchSession.close. */
    public synchronized void closeLaunch(LaunchSession session, ResponseListener<Object> listener) {
        if (session == launchSession) {
            launchSession = null;
            positionMs = 0;
            setPlayState(PlayStateStatus.Idle);
        }
        success(listener, null);
    }

    /**
     * The position comes from the clock here, where a real device reports it: with positionMs at
     * 5000 and play started 2000 ms ago, the result is 7000.
     */
    private long currentPosition() {
        if (playState == PlayStateStatus.Playing) {
            return positionMs + (SystemClock.elapsedRealtime() - playingSince);
        }
        return positionMs;
    }

    private void setPlayState(PlayStateStatus state) {
        boolean changed = playState != state;
        playState = state;
        if (changed) {
            for (ServiceSubscription<PlayStateListener> subscription : playStateSubscriptions) {
                for (PlayStateListener listener : subscription.getListeners()) {
                    success(listener, state);
                }
            }
        }
    }

    // Replies go to the main thread, as a device's replies do; on the main thread they run at once.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void success(ResponseListener listener, Object value) {
        if (listener != null) {
            onMain(() -> listener.onSuccess(value));
        }
    }

    private static void error(ResponseListener<?> listener, String message) {
        if (listener != null) {
            onMain(() -> listener.onError(new ServiceCommandError(message)));
        }
    }

    private static void onMain(Runnable reply) {
        Looper main = Looper.getMainLooper();
        if (main == null || main.getThread() == Thread.currentThread()) {
            reply.run();
        } else {
            new Handler(main).post(reply);
        }
    }
}
