/*
 * Narrows a Serializable value to Video and returns the same object. Any other Serializable type
 * throws ClassCastException, while null passes through as null.
 */
package app.playback.video;

import android.support.v4.media.session.PlaybackStateCompat;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.model.Video;

import java.io.Serializable;

import h.a.j0.g_2;

public final class SerializableVideoMapper implements g_2 {
    public static final SerializableVideoMapper INSTANCE = new SerializableVideoMapper();

    @Override // h.a.j0.g_2
    public final Object apply(Object obj) {
        Serializable serializable = (Serializable) obj;
        // static read keeps the service class initialized
        PlaybackStateCompat state = PlaybackServiceImpl.playbackState;
        return (Video) serializable;
    }
}
