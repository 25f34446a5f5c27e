// Stand-in for Connect SDK's LaunchSession (casting SDK not rebuilt): one media launch on a device; close() ends it there.
package com.connectsdk.service.sessions;

import com.connectsdk.service.CastService;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    private final CastService service;

    public LaunchSession(CastService service) {
        this.service = service;
    }

    public void close(ResponseListener<Object> listener) {
        service.closeLaunch(this, listener);
    }
}
