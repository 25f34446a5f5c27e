/*
 * CastController that never casts. It reports not active, not connected, not connecting, not
 * available and not enabled, and its void methods do nothing. The fragment factories return fresh
 * empty Fragments, and the remaining methods return null or false. With it, each tap in
 * CastDialogFragment takes the connect path.
 */
package f.f.stubs;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import app.cast.CastController;
import app.cast.CastController.CastListener;
import app.model.RadioStationItem;
import app.model.Video;
import app.radio.RadioPlayer;
import app.radio.MediaPlayerRadioPlayer.PlaybackCallback;
import timber.log.Timber;

public final class NoOpCastManager implements CastController {
    public NoOpCastManager() { Timber.i("Initialized"); }

    @Override
    public Fragment createFragment(RadioStationItem item) {
        return new Fragment();
    }

    @Override
    public Fragment createControlFragment() {
        return new Fragment();
    }

    @Override
    public Fragment createRemoteFragment() {
        return new Fragment();
    }

    @Override
    public Fragment createPanel(Video video, boolean isLiveStream) {
        return new Fragment();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setDeviceId(String deviceId) { }

    @Override
    public void reset() { }

    @Override
    public boolean isConnected() { return false; }

    @Override
    public void addListener(CastListener listener) { }

    /**
     * Returning null leaves CastDialogFragment.connectDialog null, so no connect dialog is shown
     * and no dismiss listener is attached.
     */
    @Override
    public Dialog createDialog(Activity activity, int message) {
        return null;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void showDevicePicker() { }

    @Override
    public void stopDiscovery() { }

    @Override
    public void removeListener(CastListener listener) { }

    @Override
    public void startDiscovery() { }

    /**
     * Callers get null rather than a RadioPlayer.
     */
    @Override
    public RadioPlayer createSession(PlaybackCallback callback) {
        return null;
    }

    /**
     * The callback is never run.
     */
    @Override
    public boolean sendRequest(RadioPlayer player, Runnable callback) {
        return false;
    }

    @Override
    public void setSessionName(String currentSSID) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void pauseDiscovery() {

    }

    /**
     * Returning false sends CastDialogFragment taps to the connect branch instead of the
     * stop-casting prompt.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void remove(String command) {

    }
}
