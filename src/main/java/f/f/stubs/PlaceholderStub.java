package f.f.stubs;

import android.content.Context;

import app.core.media.WatchProgressStore;
import app.model.ContentItem;
import app.model.Video;

/**
 * Class with no members or behaviour.
 */
public class PlaceholderStub {

    // The session's watch-progress store as the player sees it (ServiceLocator.sessionStore); the
    // positions themselves are kept by WatchProgressStore, which logout clears.

    /**
     * Before a video starts: copies its stored position into it.
     */
    public void getDownloadIntent(Context context, Video video) {
        WatchProgressStore.record(video);
    }

    /**
     * On pause: stores the resume position just set on the item.
     */
    public void setIntent(ContentItem item) {
        if (item instanceof Video) {
            WatchProgressStore.saveProgress((Video) item, item.getResumePosition());
        }
    }

    /**
     * When a video completes: copies its stored position into it for the views that show it.
     */
    public void storeLocalAsset(Video video) {
        WatchProgressStore.record(video);
    }
}
