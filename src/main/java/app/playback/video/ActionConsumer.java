/*
 * Holds one action string and, when accept gets a PlaybackController, passes that string to its
 * handleAction; an argument of any other type throws ClassCastException.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import android.support.v4.media.session.PlaybackStateCompat;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.j0.d_2;

public final class ActionConsumer implements d_2 {

    /**
     * Fixed at construction; ActionDispatcher builds a new consumer for each incoming action.
     */
    public final String action;

    public ActionConsumer(String str) {
        this.action = str;
    }

    @Override
    public final void accept(Object obj) {

        PlaybackStateCompat playbackStateCompat = PlaybackServiceImpl.playbackState;
        ((PlaybackController) obj).handleAction(this.action);
    }
}
