// Stand-in for Connect SDK's DiscoveryManagerListener (casting SDK not rebuilt): told of each device the DiscoveryManager lists.
package com.connectsdk.discovery;

import com.connectsdk.device.ConnectableDevice;

/**
 * Connect SDK's listener also has callbacks for removed and updated devices and for failed
 * discovery; this one has only onDeviceAdded.
 */
public interface DiscoveryManagerListener {
    void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device);
}
