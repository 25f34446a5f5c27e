/*
 * Maps an Intent to the Serializable extra stored under "key_video", or to null when the intent
 * has no such extra. The value is returned as a plain Serializable, without a cast.
 */
package app.playback.video;

import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.j0.g_2;

public final class VideoExtraExtractor implements g_2 {
    public static final VideoExtraExtractor INSTANCE = new VideoExtraExtractor();

    @Override // h.a.j0.g_2
    public final Object apply(Object obj) {
        Intent intent = (Intent) obj;
        // static read keeps the service class initialized
        PlaybackStateCompat state = PlaybackServiceImpl.playbackState;
        return intent.getSerializableExtra("key_video");
    }
}
