// Stand-in for Connect SDK's MediaControl capability (casting SDK not rebuilt): play state, position and transport of launched media.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface MediaControl {
    String Position = "MediaControl.Position";
    String PlayState_Subscribe = "MediaControl.PlayState.Subscribe";

    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getPosition(PositionListener listener);

    void getDuration(DurationListener listener);

    ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener);

    enum PlayStateStatus {
        /**
         * Connect SDK's enum also has Unknown and Buffering; this one has neither.
         */
        Idle, Playing, Paused, Finished
    }

    // The app's listeners below override either the typed onSuccess or onSuccess(Object); each
    // default hands on to the other, so whichever one a listener overrides is called.

    interface PlayStateListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            onSuccess((PlayStateStatus) object);
        }

        default void onSuccess(PlayStateStatus object) {
            onSuccess((Object) object);
        }
    }

    interface PositionListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            onSuccess((Long) object);
        }

        default void onSuccess(Long object) {
            onSuccess((Object) object);
        }
    }

    interface DurationListener extends ResponseListener<Object> {
        @Override
        default void onSuccess(Object object) {
            onSuccess((Long) object);
        }

        default void onSuccess(Long object) {
            onSuccess((Object) object);
        }
    }
}
