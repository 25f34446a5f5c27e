/*
 * Connects the active playback session's controller to Android's background media surfaces. These
 * are a MediaSessionCompat created in onCreate, a notification on its own low-importance channel,
 * and foreground status while something plays. Every start command or bind first attaches the
 * service to the current controller as its service listener. A start command then feeds the
 * arguments, the video and the action to helper objects in that order, and republishes the state.
 * notifyListeners is the only place that builds the published state, the metadata and the
 * notification; stop only decides whether to leave the foreground before republishing. onDestroy
 * detaches from the controller and releases the notification and the session.
 */
package com.prinorix.playback.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core.playback.video.PlaybackController;
import app.model.Video;
import app.playback.session.PlaybackSession;
import app.playback.video.ActionDispatcher;
import app.playback.video.ArgumentsExtractor;
import app.playback.video.DrmConfigConsumer;
import app.playback.video.MediaSessionCallback;
import app.playback.video.MediaSourceGetter;
import app.playback.video.PlayerStateMapper;
import app.playback.video.SerializableVideoMapper;
import app.playback.video.VideoExtraExtractor;
import app.playback.video.VideoLoadHandler;

import f.j.b.c.x1;

import h.a.t;
import timber.log.Timber;

/**
 * Keeps the video of the active playback session going while the app is in the background, and
 * lets the media session (headset, lock screen) and the notification control it. The playback
 * fragment starts it with the video to play ("key_video") and its arguments ("key_arguments", the
 * DRM settings among them) and stops it when it goes; fragments bind to it while they show the
 * player. Actions ("com.prinorix.playback.play", ...) arrive as start intents, from the
 * notification's buttons or NotificationBroadcastReceiver, and go to the active session's
 * controller, which tells the service back through its service listener holder.
 */
public class PlaybackServiceImpl extends Service implements PlaybackController.ServiceListener2 {

    /**
     * These strings also seed the request codes in actionIntent, so each action needs its own
     * distinct string.
     */
    public static final String ACTION_PLAY = "com.prinorix.playback.play";
    public static final String ACTION_PAUSE = "com.prinorix.playback.pause";
    public static final String ACTION_STOP = "com.prinorix.playback.stop";
    public static final String ACTION_FAST_FORWARD = "com.prinorix.playback.fast_forward";
    public static final String ACTION_FAST_BACKWARD = "com.prinorix.playback.fast_backward";

    /**
     * The channel is created in onCreate on API 26 and later. NotificationCompat ignores the
     * channel id on older versions.
     */
    public static final String CHANNEL_ID = "playback";
    /**
     * startForeground and notify share this id, so the foreground notification and the paused one
     * are the same entry, replaced rather than stacked.
     */
    public static final int NOTIFICATION_ID = 198;

    /** The actions the published state offers to media buttons. */
    public static final long SUPPORTED_ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_FAST_FORWARD
            | PlaybackStateCompat.ACTION_REWIND | PlaybackStateCompat.ACTION_STOP;

    /**
     * The playback state last published to the media session; none until a controller reports.
     */
    public static PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
            .setActions(SUPPORTED_ACTIONS)
            .setState(PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f)
            .build();

    /**
     * What a bound client gets: the running service.
     */
    public class PlaybackBinder extends Binder {
    }

    public final PlaybackBinder binder = new PlaybackBinder();
    /**
     * Null before onCreate and after onDestroy. notifyListeners checks for null before publishing.
     */
    public MediaSessionCompat mediaSession;
    /** The controller this service registered with, so it can leave it again on destroy. */
    public PlaybackController attachedController;
    /**
     * Records whether startForeground is in effect, so stop leaves the foreground only once.
     */
    public boolean foreground = false;

    /**
     * An explicit intent naming this class. It is used both for binding and for the notification's
     * action intents.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PlaybackServiceImpl.class);
    }

    /**
     * Binds the connection to the service, creating the service when it is not running.
     */
    public static void bind(Context context, ServiceConnection connection) {
        // A null context is ignored, and nothing is bound.
        if (context != null) {
            context.bindService(createIntent(context), connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The controller of the active playback session, or empty when no session is active.
     */
    @SuppressWarnings("unchecked")
    public t<PlaybackController> getController() {
        // Looked up anew on every call, so a newly active session is picked up without rebinding.
        PlaybackSession session = App.instance.component.getPlaybackSessionManager().getActiveSession();
        // PlayerStateMapper.INSTANCE is the last step of the lookup. The cast retypes its result,
        // which is why the method suppresses unchecked warnings.
        return (t<PlaybackController>) t.h(session)
                .f(PlaybackSession::getPlaybackManager)
                .f(PlayerStateMapper.INSTANCE);
    }

    /**
     * Same as getController; the controller found also reports its state changes to this service
     * from now on.
     */
    public t<PlaybackController> controller() {
        t<PlaybackController> controller = getController();
        PlaybackController value = controller.a;
        // Registration happens only when a different controller is found. A repeat call with the
        // same controller changes nothing, and finding no controller leaves the previous one
        // attached.
        if (value != null && value != attachedController) {
            // The old controller is released only if its listener is still this service, so a
            // listener set there by someone else is left in place.
            if (attachedController != null && attachedController.serviceListenerHolder.a == this) {
                attachedController.serviceListenerHolder = (t<PlaybackController.ServiceListener2>) t.b;
            }
            value.serviceListenerHolder = t.h(this);
            // Remembered so that onDestroy and the next switch can detach from it.
            attachedController = value;
        }
        return controller;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("PlaybackService onCreate");
        mediaSession = new MediaSessionCompat(this, "PlaybackService");
        // Headset and lock-screen buttons reach MediaSessionCallback, which is built with this
        // service.
        mediaSession.setCallback(new MediaSessionCallback(this));
        // Seeds the session with the last state held in the static field, which outlives a single
        // service instance within the process.
        mediaSession.setPlaybackState(playbackState);
        // The session must be active for media buttons to be routed to it.
        mediaSession.setActive(true);
        // Channels exist only from API 26 on. Creating a channel that already exists keeps the
        // user's settings for it, so doing this on every onCreate leaves those settings as they
        // are. Low importance shows the notification without a sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("PlaybackService onStartCommand %s", intent);
        // Attaches to the current controller first, so that state changes caused by the steps
        // below reach this service.
        controller();
        t<Intent> start = t.h(intent);
        // The DRM settings go to the controller before the video, so the video's source is built
        // with them.
        Object arguments = start.f(ArgumentsExtractor.INSTANCE).a;
        if (arguments != null) {
            new DrmConfigConsumer(this).accept((Bundle) arguments);
        }
        Object video = start.f(VideoExtraExtractor.INSTANCE).f(SerializableVideoMapper.INSTANCE).a;
        if (video != null) {
            new VideoLoadHandler(this).accept((Video) video);
        }
        // The action is handled after the video is loaded, so an intent that carries both acts on
        // the new video.
        Object action = start.f(Intent::getAction).a;
        if (action != null) {
            new ActionDispatcher(this).accept(action);
        }
        // Republished even when the intent carried nothing, so the session and the notification
        // match the controller after every start command.
        notifyListeners();
        // START_NOT_STICKY means that if the process is killed, the system does not restart the
        // service until a new start intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also attaches to the current controller, so a service that is only bound still
        // hears state changes.
        controller();
        return binder;
    }

    @Override
    public void onDestroy() {
        Timber.d("PlaybackService onDestroy");
        // Detaches only when the controller still points here, as controller() does.
        if (attachedController != null && attachedController.serviceListenerHolder.a == this) {
            attachedController.serviceListenerHolder = (t<PlaybackController.ServiceListener2>) t.b;
        }
        attachedController = null;
        // Passing true removes the foreground notification together with the foreground state. The
        // cancel below also removes a notification posted by notify while paused.
        stopForeground(true);
        foreground = false;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
        if (mediaSession != null) {
            // The session is deactivated before it is released. Clearing the field makes a late
            // notifyListeners call stop before it touches the session.
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
        super.onDestroy();
    }

    /**
     * The controller's video state changed: while nothing plays or buffers the service leaves the
     * foreground (its notification stays and may be dismissed), and the new state is published.
     */
    public void stop() {
        PlaybackController controller = getController().a;
        int state = state(controller, controller == null ? null : controller.videoController.currentVideo);
        // Leaves the foreground only on a transition out of it. stopForeground(false) keeps the
        // notification, which notifyListeners reposts as not ongoing when a video is present.
        if (state != PlaybackStateCompat.STATE_PLAYING && state != PlaybackStateCompat.STATE_BUFFERING && foreground) {
            stopForeground(false);
            foreground = false;
        }
        notifyListeners();
    }

    /**
     * Publishes the controller's current state and video to the media session and the
     * notification; a playing or buffering video keeps the service in the foreground.
     */
    public void notifyListeners() {
        PlaybackController controller = getController().a;
        // The published video is the controller's media source, taken through MediaSourceGetter.
        // Without one, only the playback state is published.
        Video video = controller == null ? null : (Video) t.h(controller).f(MediaSourceGetter.INSTANCE).a;
        boolean playing = controller != null && controller.isPlaying();
        // Stays PLAYBACK_POSITION_UNKNOWN when there is no controller or no player yet.
        long position = PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        if (controller != null) {
            x1 player = controller.videoController.player;
            if (player != null) {
                // Read at publish time. The media session extrapolates later positions from it
                // together with the speed.
                position = player.getCurrentPosition();
            }
        }
        int state = state(controller, video);
        // The speed is 1 while playing and 0 otherwise, so a paused or buffering state does not
        // appear to advance. The state is stored in the static field before the session check, so
        // a later onCreate seeds the new session with it.
        playbackState = new PlaybackStateCompat.Builder()
                .setActions(SUPPORTED_ACTIONS)
                .setState(state, position, playing ? 1.0f : 0.0f)
                .build();
        // Without a session, as after onDestroy, the state is kept but nothing is published.
        if (mediaSession == null) {
            return;
        }
        mediaSession.setPlaybackState(playbackState);
        // No video means no metadata and no notification change, and any notification already
        // shown stays as it is.
        if (video == null) {
            return;
        }
        MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, video.getName())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, video.getParentName());
        // The artwork URI is added only when a thumbnail exists; the title and the artist are
        // always put.
        if (video.getThumbnailUrl() != null) {
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, video.getThumbnailUrl());
        }
        mediaSession.setMetadata(metadata.build());

        // For example, a video that is opening with openPending set counts as buffering, so it is
        // active: the service goes foreground and the notification is ongoing with a Pause button.
        // Once paused, the same id is reposted with a Play button and is no longer ongoing.
        boolean active = state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING;
        Notification notification = buildNotification(video, active);
        if (active) {
            // Calling startForeground on every publish while active keeps the service in the
            // foreground and also refreshes the notification.
            startForeground(NOTIFICATION_ID, notification);
            foreground = true;
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // While paused, the notification is posted without foreground status; the service
                // stays started but is no longer in the foreground.
                manager.notify(NOTIFICATION_ID, notification);
            }
        }
    }

    /**
     * The media session's state for the controller's video: buffering while the video is being
     * opened or its player (told to play) is not ready yet, paused once the viewer paused it or it
     * ended.
     */
    public static int state(PlaybackController controller, Video video) {
        // A missing controller or video means stopped, which notifyListeners treats as inactive.
        if (controller == null || video == null) {
            return PlaybackStateCompat.STATE_STOPPED;
        }
        x1 player = controller.videoController.player;
        // isPlaying is checked first, so a playing controller is never reported as buffering.
        if (controller.isPlaying()) {
            return PlaybackStateCompat.STATE_PLAYING;
        } else if (controller.videoController.openPending || player != null && player.l() && player.f() < 3) {
            return PlaybackStateCompat.STATE_BUFFERING;
        }
        // With both a controller and a video present, every remaining case is paused, never
        // stopped, so the notification keeps offering Play.
        return PlaybackStateCompat.STATE_PAUSED;
    }

    /**
     * The playing flag decides both the middle button, Pause or Play, and whether the notification
     * is marked ongoing.
     */
    public final Notification buildNotification(Video video, boolean playing) {
        // Dismissing the notification sends ACTION_STOP to this service as a start intent.
        // setOnlyAlertOnce keeps the frequent reposts from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_media_play)
                .setContentTitle(video.getName())
                .setContentText(video.getParentName())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .setDeleteIntent(actionIntent(ACTION_STOP));
        // The action icons are 0, so only the labels are shown. The order is always rewind, then
        // play or pause, then forward.
        builder.addAction(0, getString(R.string.notification_action_rewind), actionIntent(ACTION_FAST_BACKWARD));
        if (playing) {
            builder.addAction(0, getString(R.string.notification_action_pause), actionIntent(ACTION_PAUSE));
        } else {
            builder.addAction(0, getString(R.string.play), actionIntent(ACTION_PLAY));
        }
        builder.addAction(0, getString(R.string.notification_action_forward), actionIntent(ACTION_FAST_FORWARD));
        return builder.build();
    }

    /**
     * A start intent of this service carrying the action, as the notification's buttons send it.
     */
    public final PendingIntent actionIntent(String action) {
        // The request code comes from the action string's hash, so each action has its own
        // PendingIntent entry. FLAG_UPDATE_CURRENT refreshes an existing one in place. A
        // mutability flag such as FLAG_IMMUTABLE is required when targeting API 31 and later.
        Intent intent = createIntent(this).setAction(action);
        return PendingIntent.getService(this, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
