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
     * Returns whether the request was sent to the cast device.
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
}
