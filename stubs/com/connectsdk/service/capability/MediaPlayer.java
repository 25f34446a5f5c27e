// Stand-in for Connect SDK's MediaPlayer capability (casting SDK not rebuilt): sends media to a device.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

public interface MediaPlayer {

    void playMedia(String url, String mimeType, String title, String description, String iconSrc,
            boolean shouldLoop, LaunchListener listener);

    /** The launch that playMedia started and the control of the media it plays. */
    class MediaLaunchObject {
        /**
         * Connect SDK's MediaLaunchObject also carries a playlistControl; this one holds only
         * these two.
         */
        public LaunchSession launchSession;
        public MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }

    /**
     * The app's listeners override either onSuccess(MediaLaunchObject) or onSuccess(Object); each
     * default hands on to the other, so whichever one a listener overrides is called.
     */
    interface LaunchListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            onSuccess((MediaLaunchObject) object);
        }

        default void onSuccess(MediaLaunchObject object) {
            onSuccess((Object) object);
        }
    }
}
