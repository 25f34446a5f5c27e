/*
 * Switches a VideoHelper session to a new content item: playback is paused first, then a Video
 * closes the current video and is opened through the listener's openByJump.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import app.model.ContentItem;
import app.model.Video;
import h.a.j0.d_2;
import timber.log.Timber;

public final class ContentChangeConsumer implements d_2 {

    public final VideoHelper session;

    public ContentChangeConsumer(VideoHelper videoHelper) {
        this.session = videoHelper;
    }

    @Override
    public final void accept(Object obj) {

        ContentItem contentItem = (ContentItem) obj;
        session.pausePlayback();

        if (contentItem instanceof Video) {
            session.closeVideo(false);
            if (session.listener != null) {
                ((PlaybackController) session.listener).openByJump((Video) contentItem);
            }
            // Cleared even when the listener is null; a non-Video item leaves the session paused
            // and this flag unchanged.
            session.switchInProgress = false;
        } else {
            Timber.w("wrong type for change content");
        }
    }
}
