// Stand-in for Connect SDK's Launcher capability (casting SDK not rebuilt): only its app-reply listener is used.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface Launcher {

    /** Gets a TV app's reply, an AppInfo, as onSuccess(Object). */
    interface AppInfoListener extends ResponseListener<Object> {
    }
}
