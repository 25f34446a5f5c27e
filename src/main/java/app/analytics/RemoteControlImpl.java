/*
 * Stateless apart from the context. Each call looks up the current stream manager and sets its
 * callback only when it is a StreamSession; otherwise the listener, including null, is dropped
 * without error.
 */
package app.analytics;

import android.content.Context;

import app.cast.PlaybackCallback;
import app.cast.StreamSession;
import app.radio.PlaybackState;

/**
 * Hands the listener to the stream session of the connected TV, when that is what is playing.
 */
public class RemoteControlImpl implements RemoteControl {
    public final Context context;

    public RemoteControlImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setListener(PlaybackCallback listener) {
        if (PlaybackState.getStreamManager() instanceof StreamSession) {
            ((StreamSession) PlaybackState.getStreamManager()).callback = listener;
        }
    }
}
