package app.cast;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import app.model.RadioStationItem;
import app.model.Video;
import app.radio.MediaPlayerRadioPlayer;
import app.radio.RadioPlayer;

/**
 * Cast integration contract; implementations include a default controller and a no-op one used
 * when the Vizbee id is set.
 */
public interface CastController {

    interface CastListener {

        void onReady();

        void onError();

        void onConnected();

        void onDisconnected();

        void onSelected();

        void onDismiss();
    }

    boolean isActive();

    boolean isConnected();

    void setSessionName(String name);

    void pauseDiscovery();

    void startDiscovery();

    void stopDiscovery();

    void reset();

    void addListener(CastListener listener);

    void removeListener(CastListener listener);

    boolean isAvailable();

    boolean isConnecting();

    Fragment createFragment(RadioStationItem station);

    RadioPlayer createSession(MediaPlayerRadioPlayer.PlaybackCallback callback);

    Fragment createPanel(Video video, boolean autoStart);

    Dialog createDialog(Activity context, int theme);

    Fragment createRemoteFragment();

    Fragment createControlFragment();

    void refresh();

    void showDevicePicker();

    /**
     * Returns true when nothing is left to close on the cast device; false when a close was sent,
     * the runnable running once it is done.
     */
    boolean sendRequest(RadioPlayer request, Runnable runnable);

    void setDeviceId(String deviceId);

    /**
     * Whether a cast device is connected and can take TV commands.
     */
    boolean isEnabled();

    /**
     * Sends a command string (for example "token://<auth token>/Android" after a login change) to
     * the connected TV.
     */
    void remove(String command);

    /** The now-playing screen of the radio track (same as createControlFragment). */
    default Fragment createTrackFragment() {
        return createControlFragment();
    }

    /** The now-playing screen of the episode (same as createRemoteFragment). */
    default Fragment createEpisodeFragment() {
        return createRemoteFragment();
    }

    /**
     * Sends the link of the screen just opened (e.g. "show://<id>") to the connected TV (same as
     * remove).
     */
    default void track(String link) {
        remove(link);
    }

    /**
     * Whether radio plays on the connected cast device instead of on this device (same as
     * isActive).
     */
    default boolean hasAlternativePlayer() {
        return isActive();
    }

    /** The radio player on the cast device for the radio service (same as createSession). */
    default RadioPlayer createPlayer(com.prinorix.radio.RadioService service) {
        return createSession(service);
    }
}
