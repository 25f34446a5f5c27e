// Stand-in for Connect SDK's DevicePickerListView (casting SDK not rebuilt): a list of the devices the DiscoveryManager holds, growing as it finds more.
package com.connectsdk.device;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;

import java.util.ArrayList;

public class DevicePickerListView extends ListView implements DiscoveryManagerListener {
    private final ArrayAdapter<ConnectableDevice> adapter;

    public DevicePickerListView(Context context) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new ArrayList<>(DiscoveryManager.getInstance().getAllDevices().values()));
        setAdapter(adapter);
        DiscoveryManager.getInstance().addListener(this);
    }

    /** Lists a device found after the picker was made (discovery starts when the picker is shown). */
    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        post(() -> {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).getIpAddress().equals(device.getIpAddress())) {
                    adapter.remove(adapter.getItem(i));
                    adapter.insert(device, i);
                    return;
                }
            }
            adapter.add(device);
        });
    }
}
