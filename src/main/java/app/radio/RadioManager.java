/*
 * Implements RadioController by driving RadioService with intents and a bound LocalBinder. The
 * constructor registers a receiver for radio state changes and for logout, permission-denied and
 * interrupted broadcasts. It also binds the service and gives the service's player to the
 * ProgressTracker. The receiver turns state codes into play-button updates, tracker start and
 * stop, and, when a track ends, either a request for the station's next track or a still-listening
 * dialog. That dialog appears once the retry count or listened seconds reach ProfileRefreshPolicy
 * limits. resetState clears those counters together.
 */
package app.radio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.radio.RadioService;
import com.starmedia.lava.R;

import app.core2.AdConfig;
import app.api.request.AdTracker;
import app.api.request.ContentApi;
import app.core.RemoteConfigManager;
import app.config.PlayerConfig;
import app.config.services.TrackFilter;
import app.message.popup.WeakClickListener;
import app.message.popup.WeakCancelListener;
import app.model.RadioTrack;
import app.cast.CastController;
import app.player.ui.RadioDialogListener;
import app.player.ui.RadioFragment;
import app.player.ui.RadioPlayerFragment;
import app.subscription.ProfileRefreshPolicy;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import timber.log.Timber;

public class RadioManager implements RadioController {


    /**
     * Used to start the service and send broadcasts; registration and binding use its application
     * context.
     */
    public Context context;

    /**
     * Null until the service connects and again after it disconnects; closeSession and
     * isServiceBound check it, but the state-101 branch of the receiver reads it unchecked.
     */
    public RadioService.LocalBinder serviceBinder;

    /**
     * Null when no fragment is attached, which sends the receiver down its headless branch;
     * everywhere it is used it is cast to RadioFragment.
     */
    public RadioView view;
    public RadioStateReceiver receiver;
    /**
     * Written by setPlayingUi and cleared by dispose; isPlaying returns it.
     */
    public boolean playing;

    /**
     * Incremented on each handled track end and compared with the short TTL; only resetState
     * clears it.
     */
    public int retryCount;
	/**
	 * Raised through setListenedSeconds and compared with the long TTL when a track ends.
	 */
	public long listenedSeconds;
	/**
	 * Cleared before a track-end request for the next track and by resetState.
	 */
	public boolean resumePending;
    public ProgressTracker progressTracker;


    public RadioManager(Context context) {
        this.context = context;
        // The tracker exists before binding so onServiceConnected can give it the player.
        this.progressTracker = new ProgressTracker();

        receiver = new RadioStateReceiver();
        IntentFilter filter = new IntentFilter("com.prinorix.radio.action_radio_state_changed");
        filter.addAction("com.prinorix.radio.RadioSettings.LOGOUT");
        filter.addAction("com.prinorix.radio.RadioSettings.PERMISSION_DENIED");
        filter.addAction("com.prinorix.radio.RadioSettings.INTERRUPTED");
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from delivering these
        // actions; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }

        Intent serviceIntent = new Intent(context, RadioService.class);
        ServiceConnection serviceConnection = new ServiceConnection() {

            public void onServiceConnected(ComponentName className, IBinder iBinder) {
                serviceBinder = (RadioService.LocalBinder) iBinder;
                // The tracker polls the service's player directly.
                progressTracker.setRadioPlayer(serviceBinder.service.player);
            }

            public void onServiceDisconnected(ComponentName arg0) {
                serviceBinder = null;
            }
        };
        // BIND_AUTO_CREATE creates the service if needed; binding on the application context ties
        // it to the process rather than an activity.
        context.getApplicationContext().bindService(serviceIntent,
                                                    serviceConnection,
                                                    Context.BIND_AUTO_CREATE);
    }

    public class RadioStateReceiver extends BroadcastReceiver {

        private RadioStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // An intent with no action is ignored.
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            if (intent.getAction().equals("com.prinorix.radio.action_radio_state_changed")) {
                // A missing extra gives -1, which matches no case and does nothing.
                int state = intent.getIntExtra("radio_state", -1);
                Timber.d("radio state changed: %s", state);
                final RadioManager manager = RadioManager.this;
                // With a fragment attached, state codes drive the UI and the tracker; without one,
                // only the playing flag and the next-track chain change.
                if (manager.view != null) {
                    switch (state) {
                        case 100:
                            Timber.d( "radio end");
                            // A track end counts only while the stream manager reports playing, so
                            // PlaybackState must hold one here. With a short TTL of 3 and no
                            // reset, the third such end shows the dialog instead of requesting a
                            // track.
                            if(PlaybackState.getStreamManager().isPlaying()) {
                                if (++manager.retryCount >= ProfileRefreshPolicy.INSTANCE.getShortTtl() || manager.listenedSeconds >= ProfileRefreshPolicy.INSTANCE.getLongTtl()) {
                                    showStillListeningDialog(manager);
                                } else {
                                    if(manager.playing) {
										manager.resumePending = false;
										// Requires a current track in PlaybackState; the next
										// track of the same station is requested, not shared.
										requestNextTrack(PlaybackState.getCurrentTrack().getStationId(), false);
                                    }
                                    manager.progressTracker.stop();
                                }
                            }
                            // The button goes back to play whichever branch ran.
                            setPlayingUi(manager, false);
                            break;
                        case 101:
                            // Needs a bound service. Polling starts with the current track's
                            // duration only when a track is known.
                            manager.progressTracker.setRadioPlayer(manager.serviceBinder.service.player);
                            Timber.d( "radio started %s", PlaybackState.getCurrentTrack());
                            if (PlaybackState.getCurrentTrack() != null) {
                                setPlayingUi(manager, true);
                                //set total song time to ProgressTracker
                                manager.progressTracker.start(PlaybackState.getCurrentTrack().getDuration());
                            }
                            break;
                        case 102:
                        // Codes 102 and 104 both stop polling and show the play button.
                        case 104:
                            manager.progressTracker.stop();
                            setPlayingUi(manager, false);
                            break;
                        case 105:
                            setPlayingUi(manager, false);
                            break;
                        case 106:
                            setPlayingUi(manager, true);
                            break;
                    }
                } else { //there is no view so just control the state
                    switch (state) {
                        case 100:
                            // Clearing playing first means a repeated 100 does nothing until 101
                            // sets it again; the same limit check then picks the dialog or the
                            // next track.
                            if(manager.playing) {
                                manager.playing = false;
                                if (++manager.retryCount >= ProfileRefreshPolicy.INSTANCE.getShortTtl() || manager.listenedSeconds >= ProfileRefreshPolicy.INSTANCE.getLongTtl()) {
									showStillListeningDialog(manager);
                                } else {
									requestNextTrack(PlaybackState.getCurrentTrack().getStationId(), false);
                                }
                            }
                            break;
                        case 101:
                            // With no view, setPlayingUi only sets the flag.
                            setPlayingUi(manager, true);
                            break;
                    }
                }
            } else if (intent.getAction().equals("com.prinorix.radio.RadioSettings.LOGOUT") ||
                       intent.getAction().equals("com.prinorix.radio.RadioSettings.PERMISSION_DENIED") ||
                       intent.getAction().equals("com.prinorix.radio.RadioSettings.INTERRUPTED")) {
                // All three actions end the session through the stream manager, which
                // PlaybackState must hold.
                RadioManager manager = RadioManager.this;
                setPlayingUi(manager, false);
                PlaybackState.getStreamManager().dispose(true);
            }
        }
    }

    /**
     * Records the flag even with no view. With a view it swaps the play button between pause and
     * play images when the button exists, then updates the like button.
     */
    public static void setPlayingUi(RadioManager manager, boolean playing) {
        manager.playing = playing;
        if (manager.view != null) {
            RadioPlayerFragment fragment = (RadioFragment) manager.view;
            if (playing) {
                ImageView playButton = fragment.playButton;
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.pause_button);
                }
            } else {
                ImageView playButton = fragment.playButton;
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.play_button);
                }
            }
            ((RadioFragment) manager.view).updateLikeButton(playing);
        }
    }

    /**
     * The dialog is shown only on a live activity, but the toggle broadcast at the end is always
     * sent, even with no view.
     */
    public static void showStillListeningDialog(RadioManager manager) {
        if (manager.view != null) {
            RadioFragment fragment = (RadioFragment) manager.view;
            Activity activity = fragment.getActivity();
            RadioDialogListener dialogListener = new RadioDialogListener(fragment);
            if (activity != null && !activity.isFinishing()) {
                TextView titleView = new TextView(activity);
                titleView.setText(R.string.hey);
                titleView.setPadding(10, 10, 10, 10);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextSize(23f);
                TextView messageView = new TextView(activity);
                messageView.setText(R.string.radio_listening);
                messageView.setPadding(10, 10, 10, 10);
                messageView.setGravity(Gravity.CENTER);
                messageView.setTextSize(18f);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCustomTitle(titleView);
                builder.setView(messageView);
                // The dialog's view keeps the listener alive while the dialog is shown.
                messageView.setTag(dialogListener);
                WeakReference listenerRef = new WeakReference<>(dialogListener);
                builder.setPositiveButton(R.string.radio_still_listening, new WeakCancelListener(listenerRef));
                builder.setNegativeButton(R.string.cancel, new WeakClickListener(listenerRef));
                // Not cancelable, so back presses and outside taps cannot dismiss it; one of the
                // two buttons must be chosen.
                builder.setCancelable(false);
                builder.create().show();
            }
        }
        // Sent as a plain broadcast on the context, unlike toggleRadio, which starts the service
        // with the same action.
        manager.context.sendBroadcast(new Intent("com.prinorix.radio.action_radio_toggle"));
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getNowPlayingIcon() {
        return R.drawable.now_playing_redirect;
    }

    @Override
    public void stopService() {
        // Stopping is requested by starting the service with the stop action.
        Intent stopIntent = new Intent(context, RadioService.class);
        stopIntent.setAction("com.prinorix.radio.action_radio_stop");
        context.startService(stopIntent);
    }

    @Override
    public void resetState() {
  	    retryCount = 0;
  	    listenedSeconds = 0;
	    resumePending = false;
    }

    @Override
    public void dispose(boolean setStreamManager) {
        Timber.d("dispose");
        Intent radioIntent = new Intent(context, RadioService.class);
        // Sends the same stop intent as stopService, then clears the playing flag, the counters
        // and the shared current track.
        radioIntent.setAction("com.prinorix.radio.action_radio_stop");
        context.startService(radioIntent);
        playing = false;
  	    resetState();
        PlaybackState.setCurrentTrack(null);
    }

    @Override
    public boolean closeSession(final Runnable closeSessionAction) {
        Timber.d("close session");
        // With no bound service there is nothing to close, so true is returned at once; otherwise
        // the cast controller's sendRequest decides the result.
        if (serviceBinder == null) {
            return true;
        }

        RadioService service = serviceBinder.service;

        CastController cc = App.instance.component.getCastController();
        return cc.sendRequest(service.player, closeSessionAction);
    }

    @Override
    public long getListenedSeconds() {
        return listenedSeconds;
    }

    @Override
    public void setListenedSeconds(long seconds) {
        listenedSeconds = seconds;
    }

    @Override
    public void setRemoteContent(JSONObject jsonObject) {
        Timber.d("setRemoteContent");
        // Remote state is dropped when no fragment is attached.
        if (view == null) {
            return;
        }
        ((RadioFragment) view).applyRadioState(jsonObject);
    }

    @Override
    public void toggleRadio() {
        Intent radioIntent = new Intent(context, RadioService.class);
        radioIntent.setAction("com.prinorix.radio.action_radio_toggle");
        context.startService(radioIntent);
    }

    @Override
    public boolean isServiceBound() {
        // Requires both a binding and a player on the service, which ServiceStarter.attachAndStart
        // assigns.
        return serviceBinder != null && serviceBinder.service.player != null;
    }

    public final String getStationName() {
        // The provider comes through TrackFilter.getPlayerConfig and PlayerConfig.getProvider, and
        // a null result falls back to a fixed default name.
        Object provider = RemoteConfigManager.observeTabs()
                .f(TrackFilter::getPlayerConfig)
                .f(PlayerConfig::getProvider)
                .a;
        return (String) (provider == null ? "toongoggles" : provider);
    }

    public final boolean shouldShowAds() {
        CastController cc = App.instance.component.getCastController();
        // True only when casting is active and no longer connecting.
        return cc.isActive() && !cc.isConnecting();
    }

    public void requestNextTrack(String stationId, boolean isShare) {
        Integer secondaryMetric = AdConfig.value;
        // The component's ad tracker must be a ContentApi. The result of the radio_advance request
        // goes to a RadioRequestCallback bound to this manager.
        AdTracker tracker = App.instance.component.adTracker;
        ((ContentApi) tracker).getStation("radio_advance",
                            stationId,
                            getStationName(),
                            isShare,
                            shouldShowAds(),
                            new RadioRequestCallback(this));
    }

    public void setObserver(ProgressTracker.ProgressListener listener) {
        // The tracker's run later casts this listener to RadioPlayerFragment.
        progressTracker.setObserver(listener);
    }

    public void startPlayback(Object item) {
        // item must be a RadioTrack. Its URL, name (sent as the album), artist and thumbnail
        // become extras of the start intent.
        RadioTrack track = (RadioTrack) item;
        Intent radioIntent = new Intent(context, RadioService.class);
        radioIntent.setAction("com.prinorix.radio.action_radio_start")
                .putExtra("radio_data_source", track.getTrackUrl())
                .putExtra("radio_album", track.getName())
                .putExtra("radio_artist", track.getArtist())
                .putExtra("radio_thumb", track.getThumbnailUrl());
        context.startService(radioIntent);
    }
}
