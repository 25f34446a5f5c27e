/*
 * Connects the app to a cast device through Connect SDK and keeps a small state code and listener
 * notifications in step with that device. The device listener drives the lifecycle. When a device
 * is ready, it schedules setup commands to the device's MultiScreenService and reports onReady.
 * Disconnects and failures clear the device and notify every registered listener. Commands go out
 * through setDeviceId, and their replies arrive in onSuccess, where they can hide, resume or reset
 * the session; reset sends a close command and tears down 500 ms later unless an open stream
 * session has to close first.
 */
package app.cast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.connectsdk.core.AppInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.device.DevicePickerListView;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.MultiScreenService;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.starmedia.lava.R;

import app.player.ui.RadioFragment;
import app.player.ui.RemoteFragment;
import app.model.RadioStationItem;
import app.model.Video;
import app.radio.MediaPlayerRadioPlayer;
import app.radio.PlaybackState;
import app.radio.RadioPlayer;

import h.a.t;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

public class DefaultCastController implements CastController, CastSessionControls, Launcher.AppInfoListener {

    /**
     * Bound to the looper of the thread that builds the controller; holds the setup commands
     * scheduled after a device becomes ready.
     */
    public final Handler delayHandler = new Handler();
    /**
     * Runs the teardown that reset posts 500 ms after sending the close command.
     */
    public final Handler disconnectHandler = new Handler();
    /**
     * Cleared for a device whose model or friendly name contains a fixed substring and set back to
     * true on disconnect; isConnecting returns this flag.
     */
    public boolean compatible = true;
    /**
     * The current device, or null; setDeviceId looks it up at send time rather than capturing it,
     * so delayed commands go to whatever device is stored then.
     */
    public ConnectableDevice device;

    public final Context context;
    /**
     * A set, so registering the same listener twice notifies it once; each lifecycle event is
     * delivered to every entry.
     */
    public final Set<CastController.CastListener> listeners = new HashSet<>();

    // 0: no device, 2: device ready, 3: app hidden on the TV
    public int state = 0;
    /**
     * Returned by isConnected; setDeviceId clears it when there is no device to send to.
     */
    public boolean busy = false;

    /**
     * Keeps the stored device, state and listener notifications consistent with Connect SDK
     * connection events for the device it is attached to.
     */
    public final ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() {
        @Override
        public void onDeviceReady(ConnectableDevice device) {
            Timber.d("onDeviceReady");
            // A null device takes the disconnect path, so the stored device is dropped, state
            // returns to 0 and listeners get onDisconnected.
            if(device == null){
                onDeviceDisconnected(device);
                return;
            }else if(device.getModelName() != null && device.getFriendlyName() != null){
                // Both names must be non-null for the check; lowercasing with an English locale
                // keeps the match independent of the phone's default locale.
                if(device.getModelName().toLowerCase(Locale.ENGLISH).contains("roku") || device.getFriendlyName().toLowerCase(Locale.ENGLISH).contains("roku")){
                    compatible = false;
                }
            }

            for(DeviceService service : device.getServices()){
                if(service instanceof MultiScreenService){
                    MultiScreenService mss = (MultiScreenService) service;
                    // Example: with the TV connected, the initialize and show commands go out
                    // after 500 ms and the token after 5500 ms; otherwise they go out after 2000
                    // ms and 7000 ms.
                    int delay = mss.isTVConnected() ? 500 : 2000;
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the device was cleared before this runs, setDeviceId finds no
                            // services, sends nothing and clears busy.
                            setDeviceId("state://initialize");
                            // Only with app settings present is the existing stream manager
                            // disposed and the show command sent; without settings, just the
                            // initialize command goes out.
                            if(App.instance.appSettings != null) {
                                if (PlaybackState.getStreamManager() != null) {
                                    PlaybackState.getStreamManager().dispose(true);
                                }
                                setDeviceId("show://" + App.instance.appSettings.getId());
                            }

                        }
                    }, delay);
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Without an auth token, the token command carries "anonymous"
                            // instead.
                            String token = App.instance.getAuthToken();
                            if(token != null){
                                setDeviceId("token://" + token + "/Android");
                            }else {
                                setDeviceId("token://anonymous/Android");
                            }
                        }
                    }, delay + 5000);
                    // Stops at the first MultiScreenService so the commands are scheduled once per
                    // ready event.
                    break;
                }
            }

            // State 2 and onReady are set at once, whether or not a MultiScreenService was found;
            // the scheduled commands follow later and see state 2 unless a reply has changed it.
            state = 2;
            for(CastController.CastListener observer : listeners){
                observer.onReady();
            }
        }

        @Override
        public void onDeviceDisconnected(ConnectableDevice device) {
            Timber.d("onDeviceDisconnected");
            if (device != null) {
                Timber.d("Failed to connect to %s", device.getIpAddress());
            }

            compatible = true;
            // The listener is removed from the stored device, which can differ from the argument;
            // the stored device is cleared but not told to disconnect.
            if (deviceListener != null && DefaultCastController.this.device != null) {
                DefaultCastController.this.device.removeListener(deviceListener);
            }

            DefaultCastController.this.device = null;
            state = 0;

            for(CastController.CastListener observer : listeners){
                observer.onDisconnected();
            }
        }

        @Override
        public void onPairingRequired(ConnectableDevice connectableDevice, DeviceService deviceService, DeviceService.PairingType pairingType) {
            // PIN_CODE pairing is reported as onConnected and FIRST_SCREEN as onDismiss; other
            // pairing types notify nobody.
            switch (pairingType) {
                case PIN_CODE:
                    for(CastController.CastListener observer : listeners){
                        observer.onConnected();
                    }
                    break;
                case FIRST_SCREEN:
                    for(CastController.CastListener observer : listeners){
                        observer.onDismiss();
                    }
                    break;
            }
        }

        @Override
        public void onCapabilityUpdated(ConnectableDevice connectableDevice, List<String> list, List<String> list1) {}

        @Override
        public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
            // Unlike the disconnect path, the stored device is also disconnected here and
            // compatible keeps its value; listeners get onError instead of onDisconnected.
            Timber.w("Failed to connect to %s", device.getIpAddress());
            if(DefaultCastController.this.device != null){
                DefaultCastController.this.device.removeListener(deviceListener);
                DefaultCastController.this.device.disconnect();
                DefaultCastController.this.device = null;
            }


            state = 0;
            for(CastController.CastListener observer : listeners){
                observer.onError();
            }
        }

    };

    /**
     * Registers the app name for DIAL launches and initializes the discovery manager, which
     * pauseDiscovery and stopDiscovery then reach through getInstance.
     */
    public DefaultCastController(Context context){
        Timber.i("initialized");
        this.context = context;

        //register app
        DIALService.registerApp(context.getString(R.string.connect_sdk_app_name));
        DiscoveryManager.init(context);
    }

    @Override public void startDiscovery(){
        // Acts only while the current stream manager is a StreamSession, in which case it runs the
        // full reset; otherwise the call has no effect.
        if(PlaybackState.getStreamManager() instanceof StreamSession){
            reset();
        }
    }

    @Override
    public void pauseDiscovery() {
        Timber.i("startDiscovery");
        // Turns pairing on and starts device discovery; an Error thrown by the discovery manager
        // is logged, while exceptions pass to the caller.
        try {
            //start auto-discovery of devices
            DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
            DiscoveryManager.getInstance().start();
        }catch (Error exception){
            Timber.e(exception, "Start Discovery Error ");
        }
    }

    @Override
    public void stopDiscovery() {
        Timber.i("stopDiscovery");
        try {
            DiscoveryManager.getInstance().stop();
        }catch (Error exception){
            Timber.e(exception, "Stop Discovery Error ");
        }
    }

    /**
     * Returns busy rather than checking the device; isActive is the check against the stored
     * device's connection.
     */
    @Override public boolean isConnected() {
        return busy;
    }

    @Override public boolean isConnecting() {
        return compatible;
    }



    @Override public boolean isActive(){
        // True only with a stored device that reports itself connected; isAvailable needs just the
        // stored device, and isEnabled returns this same result.
        return device != null && device.isConnected();
    }

    @Override public boolean isAvailable(){
        return device != null;
    }

    @Override public void setSessionName(String name){
        // Sends the given name to the stored device as its pairing key; without a device, the call
        // is dropped.
        if(device != null){
            device.sendPairingKey(name);
        }
    }

    @Override public void refresh(){
        // An Error from getInstance is taken as a missing discovery manager, which is then
        // initialized again with the stored context.
        try {
            DiscoveryManager.getInstance();
        }catch (Error exception) {
            DiscoveryManager.init(context);
            Timber.i("DiscoveryManager null on Picker Setup, Re-creating");
        }
    }

    @Override public void reset(){
        Timber.d("disconnect");
        // The close command is sent first, while the device is still stored, because setDeviceId
        // needs the device to find its service.
        setDeviceId("state://close");
        disconnectHandler.postDelayed(new RefreshListener() {
            @Override
            public void run() {
                // With no stream manager, or when closeSession returns true, teardown happens now;
                // when it returns false, teardown is skipped here and left to the RefreshTask
                // built from this runnable.
                if(PlaybackState.getStreamManager() == null || PlaybackState.getStreamManager().closeSession(new RefreshTask(this))) {
                    // The device is disconnected and detached only if still connected, but it is
                    // dropped and state set to 0 in every case.
                    if(device != null && device.isConnected()){
                        device.disconnect();
                        device.removeListener(deviceListener);
                    }
                    device = null;
                    state = 0;
                    for (CastController.CastListener observer : listeners) {
                        observer.onDisconnected();
                    }
                }
            }
        }, 500);
    }

    @Override public void addListener(CastController.CastListener listener){
        listeners.add(listener);
    }

    @Override public void removeListener(CastController.CastListener listener){
        listeners.remove(listener);
    }

    @Override public void setDeviceId(String uuid) {
        // Commands go only to the first MultiScreenService of the stored device, and each reply
        // comes back to this controller's onSuccess or onError.
        Collection<DeviceService> result = getDeviceOptional().f(connectableDevice -> connectableDevice.getServices()).j(null);
        if(result != null){
            for(DeviceService service : result){
                if(service instanceof MultiScreenService){
                    MultiScreenService mss = (MultiScreenService) service;

                    boolean isHidden = state == 3;
                    if(isHidden && !uuid.equalsIgnoreCase("state://retrieve")){
                        state = 2;
                        mss.launchApplication();
                    }

                    mss.sendTVCommand(uuid, this);
                    break;
                }
            }
        }else{
            // No device means no services, so busy is cleared; a device without a
            // MultiScreenService sends nothing and leaves busy as is.
            busy = false;
        }
    }

    @Override public Dialog createDialog(Activity context, int style) {
        // The alert dialog theme is used from API 22 up, and the dark device-default theme below
        // that.
        int theme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? android.R.style.Theme_DeviceDefault_Dialog_Alert : AlertDialog.THEME_DEVICE_DEFAULT_DARK;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, theme);

        DevicePickerListView picker = new DevicePickerListView(context);
        dialogBuilder.setView(picker);
        // The style argument is used as the title string resource.
        dialogBuilder.setTitle(style);
        dialogBuilder.setIcon(R.drawable.cast_on);

        AlertDialog pickerDialog = dialogBuilder.create();

        // Selecting a device in the list is handled by DeviceSelectListener, which gets this
        // controller and the dialog.
        picker.setOnItemClickListener(new DeviceSelectListener(this, pickerDialog));

        return pickerDialog;
    }

    @Override public Fragment createFragment(RadioStationItem station) {
        int focusHint = RadioFragment.FOCUS_START;
        // Each call records the station in the cast history before building the fragment, so
        // repeated calls record it again.
        App.instance.component.castHistory().add(station);

        Fragment component = new RadioFragment();
        Bundle arguments = new Bundle();
        // The station is passed under "param_station"; createControlFragment builds the same
        // fragment without it.
        arguments.putSerializable("param_station", station);
        component.setArguments(arguments);

        return component;
    }

    @Override public Fragment createControlFragment(){
        return new RadioFragment();
    }

    @Override public RadioPlayer createSession(MediaPlayerRadioPlayer.PlaybackCallback listener) {
        return new RadioCastSession(listener);
    }


    @Override public Fragment createPanel(Video episode, boolean hidePanel) {
        int focusHint = RemoteFragment.DEFAULT_MODE;
        // Records the episode in the cast history, then passes it and the hidden flag as fragment
        // arguments.
        App.instance.component.castHistory().add(episode);
        Timber.d("newInstance");

        Fragment component = new RemoteFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("param_episode", episode);
        arguments.putBoolean("param_hidden", hidePanel);
        component.setArguments(arguments);

        return component;
    }

    @Override public Fragment createRemoteFragment(){
        Fragment component = new RemoteFragment();
        Bundle arguments = new Bundle();
        // Same fragment as createPanel, but with no episode and the panel always shown.
        arguments.putBoolean("param_hidden", false);
        component.setArguments(arguments);

        return component;
    }

    @Override public t<MediaControl> getMediaControl() {
        return getDeviceOptional().f(MediaControlMapper.instance);
    }

    @Override public t<MediaPlayer> getMediaPlayer() {
        return getDeviceOptional().f(MediaPlayerMapper.instance);
    }

    @Override public t<VolumeControl> getVolumeControl() {
        return getDeviceOptional().f(VolumeControlMapper.instance);
    }

    @Override public boolean hasCapability(String capability) {
        return (Boolean) getDeviceOptional().f(new CapabilityFilter(capability)).j(Boolean.FALSE);
    }

    @Override public void showDevicePicker() {
        // Cancels pairing on the stored device; with no device, nothing happens.
        if(device != null) {
            device.cancelPairing();
        }
    }


    @Override
    public boolean sendRequest(RadioPlayer player, Runnable callback) {
        boolean active = true;

        // Other player types are left untouched and yield true.
        if(player instanceof RadioCastSession){
            RadioCastSession cast = (RadioCastSession) player;
            active = false;
            // With an open launch session, play-state updates and position polling stop and the
            // session is closed; callback runs only after a successful close, and the result is
            // false.
            if (cast.launchSession != null) {
                if (cast.playStateSubscription != null) {
                    cast.playStateSubscription.removeListener(cast.playStateListener);
                }
                cast.positionHandler.removeMessages(1);
                cast.launchSession.close(new SessionCloseListener(cast, callback));
            } else {
                // With no launch session, the session is marked stopped (201) and true is returned
                // without running callback.
                cast.state = 201;
                active = true;
            }

        }

        return active;
    }

    public final t<ConnectableDevice> getDeviceOptional() {
        return t.h(device);
    }

    @Override public void onSuccess(Object object){
        // Receives replies to commands sent by setDeviceId, and the raw JSON decides what happens.
        AppInfo info = (AppInfo) object;
        JSONObject json = info.getRawData();
        try {
            // The result value matches ignoring case, whereas the command values below must match
            // exactly.
            if (json.has("result") && json.get("result").toString().equalsIgnoreCase("success")) {
                if (json.has("state") && PlaybackState.getStreamManager() != null) {
                    // State from a success reply is applied only when a stream manager exists.
                    PlaybackState.getStreamManager().setRemoteContent((JSONObject) json.get("state"));
                }
            } else {
                if (json.has("command")) {
                    if (json.get("command").equals("hide")) {
                        Timber.d("App Was Hidden");
                        state = 3;
                    } else if (json.get("command").equals("exit")) {
                        Timber.d("App Was Closed");
                        // An exit from the TV app runs the full reset, including the close command
                        // and the delayed teardown.
                        reset();
                    } else if (json.get("command").equals("resume")) {
                        Timber.d("App Resumed");
                        state = 2;
                    }
                }
            }
        }catch (JSONException e){
            // A malformed reply is printed and otherwise ignored, leaving state unchanged.
            e.printStackTrace();
        }
    }

    @Override public void onError(ServiceCommandError error){
        // Command failures are only logged; state, busy and listeners are not touched.
        Timber.w("MESSAGE ERROR: %s", error.getLocalizedMessage());
    }

    @Override public boolean isEnabled() {
        return isActive();
    }

    @Override public void remove(String command) {
        // Sends the given string as a TV command through setDeviceId.
        setDeviceId(command);
    }

    /**
     * The delayed teardown posted by reset(); a RefreshTask made from it resets this controller
     * again once an open stream session has closed.
     */
    public abstract class RefreshListener implements Runnable {
        /**
         * The enclosing controller, reachable as a field by any holder of this runnable.
         */
        public final DefaultCastController owner = DefaultCastController.this;
    }
}
