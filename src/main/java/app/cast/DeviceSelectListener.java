/*
 * Handles a tap on a device in the picker dialog. It applies the display config to the chosen
 * ConnectableDevice, puts the owner in state 1, notifies every listener through onSelected, starts
 * the connection and closes the dialog.
 */
package app.cast;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.connectsdk.device.ConnectableDevice;

import app.core.RemoteConfigManager;

import h.a.t;

public final class DeviceSelectListener implements AdapterView.OnItemClickListener {
    public final DefaultCastController owner;
    public final Dialog dialog;

    public DeviceSelectListener(DefaultCastController owner, Dialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        final DefaultCastController owner = this.owner;
        final Dialog dialog = this.dialog;

        ConnectableDevice device = (ConnectableDevice) adapterView.getItemAtPosition(i);
        // busy is cleared before the handler runs, so only the chosen device's services decide its
        // final value.
        owner.busy = false;
        t displayConfig = RemoteConfigManager.observeDisplayConfig();
        DeviceServiceHandler handler = new DeviceServiceHandler(owner, device);
        Object config = displayConfig.a;
        if (config != null) {
            handler.accept(config);
        }

        owner.state = 1;
        for (CastController.CastListener listener : owner.listeners) listener.onSelected();

        owner.device = device;
        // The owner's listener is attached before connect so that it receives the connection
        // callbacks.
        device.addListener(owner.deviceListener);
        owner.device.connect();

        dialog.dismiss();
    }
}
