/*
 * Runs radio playback as a service. onCreate chooses the player: the player manager's alternative
 * player if it has one, otherwise MediaPlayerRadioPlayer. On Android O and later it also enters
 * the foreground with a placeholder notification. onStartCommand handles the stop, start and
 * toggle actions, requesting or abandoning audio focus and activating or deactivating the
 * MediaSession. Player callbacks go through the handle methods, which broadcast a radio_state
 * code. When a stream starts, a thumbnail load is triggered, and onBitmapLoaded publishes session
 * metadata and rebuilds the notification. The notification id 199 and channel "ottera_id_02" are
 * shared by the placeholder, showNotification and removeNotification.
 */
package com.prinorix.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.prinorix.radio.utils.MusicIntentReceiver;
import com.starmedia.lava.R;

import app.image.ImageLoadCallback;
import app.model.RadioTrack;
import app.radio.MediaPlayerRadioPlayer;
import app.radio.MediaPlayerRadioPlayer.PlaybackCallback;
import app.radio.RadioPlayer;
import app.radio.ServiceStarter;
import app.ui.helpers.ViewUtils;
import timber.log.Timber;

/**
 * Service that runs the music player in the background.
 */
public class RadioService extends Service implements PlaybackCallback, AudioManager.OnAudioFocusChangeListener,
        ImageLoadCallback {

    /**
     * Binder returned to components that bind to this service.
     */
    public class LocalBinder extends Binder {
        /**
         * Bound clients reach the running service instance through this field and call its methods
         * directly.
         */
        public final RadioService service = RadioService.this;
    }

    /** Binder given to clients. */
    public final IBinder binder = new LocalBinder();

    /** player used for the radio stream */
    public RadioPlayer player;

    /** used to request and abandon audio focus */
    public AudioManager audioManager;

    /**
     * remote control receiver
     */
    public ComponentName mediaButtonReceiver;

    /**
     * Null until a non-null start command creates it, and again after onUnbind releases it;
     * showNotification reads its token, so
     * it must exist before a notification is built.
     */
    public MediaSession mediaSession;

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O a notification needs a channel. The service creates a low-importance one
        // and posts an empty foreground notification under id 199, the same id showNotification
        // later reuses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);

            String id = "ottera_id_02";
            int importance = NotificationManager.IMPORTANCE_LOW;
            // The single string serves as both the channel id and its user-visible name.
            NotificationChannel mChannel = new NotificationChannel(id, id, importance);
            mChannel.enableLights(true);
            notificationManager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(this, id).build();
            startForeground(199, notification);
        }

        // The same player choice is made again in the start branch of onStartCommand.
        if (App.instance.component.getPlayerManager().hasAlternativePlayer()) {
            player = App.instance.component.getPlayerManager().createPlayer(this);
        } else {
            player = new MediaPlayerRadioPlayer(this);
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Kept so that onDestroy can unregister MusicIntentReceiver as the media button receiver.
        mediaButtonReceiver = new ComponentName(this, MusicIntentReceiver.class);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        // Teardown removes the notification and detaches the service as the player's listener. It
        // then gives up audio focus and the remote control and media button registrations.
        removeNotification();
        player.setListener(null);
        audioManager.abandonAudioFocus(this);
        audioManager.unregisterRemoteControlClient(null);
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all handling. The session is created lazily on the first non-null
        // command and reused after that.
        if (intent != null) {
            if (mediaSession == null) {
                mediaSession = new MediaSession(getApplicationContext(), "RadioSession");
            }

            String action = intent.getAction();
            // Actions are compared ignoring case. A null or empty action does nothing beyond the
            // session creation above.
            if (!TextUtils.isEmpty(action)) {
                if (action.equalsIgnoreCase("com.prinorix.radio.action_radio_stop")) {
                    Timber.d("onRadioStop");
                    player.stop();
                    if (mediaSession != null && mediaSession.isActive()) {
                        mediaSession.setActive(false);
                    }
                    removeNotification();
                } else if (action.equalsIgnoreCase("com.prinorix.radio.action_radio_start")) {
                    Timber.d("onRadioStart");
                    // With an alternative player, playback does not start here. The start intent
                    // is handed to a ServiceStarter installed as the player's listener.
                    if (App.instance.component.getPlayerManager().hasAlternativePlayer()) {
                        player.setListener(new ServiceStarter(this, intent));
                    } else {
                        // The current player's listener is cleared, and every start replaces that
                        // player with a new MediaPlayerRadioPlayer before loading the stream.
                        player.setListener(null);
                        player = new MediaPlayerRadioPlayer(this);
                        startPlayback(intent);
                    }
                } else if (action.equalsIgnoreCase("com.prinorix.radio.action_radio_toggle")) {
                    Timber.d("onRadioToggle");
                    // The direction comes from isPlaying. Pausing abandons focus, deactivates the
                    // session and shows the Play action. Resuming needs granted focus, then
                    // activates the session and shows the Pause action.
                    if (player.isPlaying()) {
                        player.pause();
                        audioManager.abandonAudioFocus(this);
                        if (mediaSession != null && mediaSession.isActive()) {
                            mediaSession.setActive(false);
                        }
                        showNotification(false);
                    } else {
                        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN);
                        // If focus is denied, the toggle changes nothing: the player stays paused
                        // and the notification is not updated.
                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            player.play2();
                            if (mediaSession != null && !mediaSession.isActive()) {
                                mediaSession.setActive(true);
                            }
                            showNotification(true);
                        }
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each handler broadcasts one radio_state code on the same action. Error sends 104 and also
     * removes the notification, stream end sends 100, stop 102, paused 105, resumed 106 and start
     * 101.
     */
    public void handleError() {
        Timber.d("onError");
        sendBroadcast(new Intent("com.prinorix.radio.action_radio_state_changed").putExtra("radio_state", 104));
        removeNotification();
    }

    public void handleStreamEnd() {
        Timber.d("onStreamEnd");
        sendBroadcast(new Intent("com.prinorix.radio.action_radio_state_changed").putExtra("radio_state", 100));
    }

    public void handleStreamStop() {
        Timber.d("onStreamStop");
        sendBroadcast(new Intent("com.prinorix.radio.action_radio_state_changed").putExtra("radio_state", 102));
    }

    public void handleStreamPaused() {
        Timber.d("onStreamPaused");
        sendBroadcast(new Intent("com.prinorix.radio.action_radio_state_changed").putExtra("radio_state", 105));
    }

    public void handleStreamResumed() {
        Timber.d("onStreamResumed");
        sendBroadcast(new Intent("com.prinorix.radio.action_radio_state_changed").putExtra("radio_state", 106));
    }

    public void handleStreamStart() {
        Timber.d("onStreamStart");
        // The thumbnail is loaded with this service as the callback, so onBitmapLoaded later fills
        // in session metadata. The start broadcast is sent whether or not a current track exists.
        RadioTrack track = app.radio.PlaybackState.getCurrentTrack();
        if (track != null) {
            App.instance.component.getImageLoader().loadBitmap(track.getThumbnailUrl(), this);
        }

        sendBroadcast(new Intent("com.prinorix.radio.action_radio_state_changed").putExtra("radio_state", 101));
    }

    /**
     * start playback
     * @param intent intent carrying the stream source, album, artist and thumbnail
     */
    public final void startPlayback(Intent intent) {
        // Any focus already held is abandoned before the new request is made.
        audioManager.abandonAudioFocus(this);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // The extras are passed in the order source, album, artist, thumbnail. Any extra
            // missing from the intent arrives as null.
            player.load(
                    intent.getStringExtra("radio_data_source"),
                    intent.getStringExtra("radio_album"),
                    intent.getStringExtra("radio_artist"),
                    intent.getStringExtra("radio_thumb")
            );

            if (mediaSession != null && !mediaSession.isActive()) {
                mediaSession.setActive(true);
            }
            showNotification(true);
        } else {
            // On denial nothing is loaded: handleError broadcasts 104 and removes the
            // notification.
            handleError();
        }
    }

    /**
     * show notification
     * @param showResume true -> show pause action, false -> show play action
     */
    public final void showNotification(boolean showResume) {
        // With no current track, the notification is cleared instead of being built.
        RadioTrack item = app.radio.PlaybackState.getCurrentTrack();
        if (item == null) {
            removeNotification();
            return;
        }

        // On Android O and later a notification is shown only in a channel: the one made in onCreate.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, "ottera_id_02") : new Notification.Builder(this);
        builder.setOngoing(true);
        builder.setShowWhen(false);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setSmallIcon(android.R.drawable.ic_media_play);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.watermark));
        builder.setContentTitle(item.getName());
        builder.setContentText(item.getArtist());
        builder.setContentInfo(item.getAlbum());
        builder.setColor(getResources().getColor(R.color.radio_notification_color));

        // Both the Pause and Play buttons send the same toggle action. The icon and label only
        // reflect whether playback is currently running.
        if (showResume) {
            builder.addAction(createAction(android.R.drawable.ic_media_pause, "Pause",
                    "com.prinorix.radio.action_radio_toggle"));
        } else {
            builder.addAction(createAction(android.R.drawable.ic_media_play, "Play",
                    "com.prinorix.radio.action_radio_toggle"));
        }

        // Stop is added second, at index 1, so the compact view below shows the toggle (index 0)
        // and Stop.
        builder.addAction(createAction(R.drawable.ic_action_stop, "Stop",
                "com.prinorix.radio.action_radio_stop"));

        Notification.MediaStyle style = new Notification.MediaStyle();
        // mediaSession must be non-null here, or reading its token fails.
        style.setMediaSession(mediaSession.getSessionToken());
        style.setShowActionsInCompactView(0, 1);

        builder.setStyle(style);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ViewUtils.stopForegroundService(this);
        }

        Notification notification = builder.build();
        if (mNotificationManager != null) {
            // Posting under id 199 replaces the onCreate placeholder and any notification shown
            // earlier by this method.
            mNotificationManager.notify(199, notification);
        }
    }

    /**
     * remove notification
     */
    public final void removeNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ViewUtils.stopForegroundService(this);
        }
        if (mNotificationManager != null) {
            mNotificationManager.cancel(199);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Timber.d("onAudioFocusChange");
        // GAIN resumes with play2 and runs handleStreamStart, which broadcasts 101 and reloads the
        // thumbnail. LOSS stops playback and the service. Both transient cases pause and broadcast
        // the stop code 102, not the paused code 105; they differ only in the order of those two
        // calls.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                Timber.d("focus : AUDIOFOCUS_GAIN");
                player.play2();
                handleStreamStart();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback and the service
                Timber.d("focus : AUDIOFOCUS_LOSS");
                player.stop();
                // stopSelf ends the service once no client is bound, and onDestroy then abandons
                // focus and removes the notification.
                stopSelf();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, but we have to stop
                // playback. We don't release the media player because playback
                // is likely to resume
                Timber.d("focus : AUDIOFOCUS_LOSS_TRANSIENT");
                handleStreamStop();
                player.pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time: pause playback
                Timber.d("focus : AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                player.pause();
                handleStreamStop();
                break;
        }
    }

    /**
     * @param id       id
     * @param label    label
     * @param action   action
     * @return action
     */
    public final Notification.Action createAction(int id, String label, String action) {
        Notification.Action.Builder actionBuilder;
        Intent serviceIntent;

        // Each button sends its action to NotificationBroadcastReceiver. All buttons share request
        // code 1, but their intents differ by action, so each gets its own PendingIntent.
        serviceIntent = new Intent(getApplicationContext(), NotificationBroadcastReceiver.class);
        serviceIntent.setAction(action);
        // FLAG_IMMUTABLE keeps the intent's contents from being changed by whoever fires the
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, serviceIntent,
                PendingIntent.FLAG_IMMUTABLE);

        actionBuilder = new Notification.Action.Builder(id, label, contentIntent);
        return actionBuilder.build();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (mediaSession != null) {
            // After release the field is nulled, so the next non-null start command builds a fresh
            // session.
            mediaSession.release();
            mediaSession = null;
        }
        Timber.d("onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        RadioTrack item = app.radio.PlaybackState.getCurrentTrack();
        // Metadata is published only with a track, a non-empty name, a bitmap and a session.
        if (item == null || TextUtils.isEmpty(item.getName()) || bitmap == null || mediaSession == null) {
            return;
        }
        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        builder.putString(MediaMetadata.METADATA_KEY_TITLE, item.getName());
        builder.putString(MediaMetadata.METADATA_KEY_ALBUM, item.getAlbum());
        builder.putString(MediaMetadata.METADATA_KEY_ARTIST, item.getArtist());
        builder.putString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST, item.getArtist());
        builder.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, bitmap);
        builder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, item.getName());
        builder.putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, item.getAlbum());

        PlaybackState.Builder stateBuilder = new PlaybackState.Builder();
        // The state always reports PLAYING at position 0 and speed 1, with no active queue item
        // (-1), whatever the player is actually doing.
        stateBuilder.setActiveQueueItemId(-1);
        long actions = PlaybackState.ACTION_STOP
                | PlaybackState.ACTION_SKIP_TO_PREVIOUS
                | PlaybackState.ACTION_PLAY_PAUSE
                | PlaybackState.ACTION_SKIP_TO_NEXT;
        stateBuilder.setActions(actions);

        stateBuilder.setState(PlaybackState.STATE_PLAYING, 0, 1f);
        mediaSession.setMetadata(builder.build());
        mediaSession.setPlaybackState(stateBuilder.build());
        // Flags and the session activity intent are set again on every bitmap load.
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);

        mediaSession.setSessionActivity(ViewUtils.getSessionActivityIntent(getApplicationContext()));
        // The notification is rebuilt with the Pause action, so it reflects the track that was
        // just published.
        showNotification(true);
    }

    /**
     * This overload ignores the Throwable it receives. The no-argument onError below is the one
     * that broadcasts the error code.
     */
    @Override
    public void onError(Throwable error) {

    }

    // The player's state callbacks, under the names the players call them.

    public void onStarted() {
        // onStarted and onStreamStarted both reach handleStreamStart, so either path triggers the
        // thumbnail load and the 101 broadcast.
        handleStreamStart();
    }

    public void onStopped() {
        handleStreamStop();
    }

    public void onCompleted() {
        // onCompleted and onStreamFinished both broadcast the end code 100.
        handleStreamEnd();
    }

    public void onError() {
        handleError();
    }

    public void onPaused() {
        handleStreamPaused();
    }

    public void onResumed() {
        handleStreamResumed();
    }

    public void onStreamStarted() {
        handleStreamStart();
    }

    public void onStreamStopped() {
        handleStreamStop();
    }

    public void onStreamFinished() {
        handleStreamEnd();
    }

    public void onStreamPaused() {
        handleStreamPaused();
    }

    public void onStreamResumed() {
        handleStreamResumed();
    }

    /**
     * Starts the track of the start intent on the player just attached.
     */
    public void handleIntent(Intent intent) {
        // Unlike the non-alternative start branch, this keeps the current player instead of
        // creating a new MediaPlayerRadioPlayer.
        startPlayback(intent);
    }
}
