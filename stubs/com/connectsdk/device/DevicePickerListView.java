// Stand-in for Connect SDK's DevicePickerListView (casting SDK not rebuilt): a list of the devices the DiscoveryManager holds.
package com.connectsdk.device;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.connectsdk.discovery.DiscoveryManager;

import java.util.ArrayList;

public class DevicePickerListView extends ListView {

    public DevicePickerListView(Context context) {
        super(context);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new ArrayList<>(DiscoveryManager.getInstance().getAllDevices().values())));
    }
}
