/*
 * Picks analytics by content id: ids starting with "showcase:" get a NoOpAnalytics that is created
 * on first use and then kept, while other ids get the app's tracker.
 */
package app.playback.video;

import com.prinorix.app.App;

import app.analytics.PlaybackTracker;
import app.playback.session.PlaybackSession;
import f.f.stubs.NoOpAnalytics;

public abstract class ShowcaseAwareBase {

    public NoOpAnalytics dataStore;
    public String contentId = null;

    public PlaybackTracker getDataSource() {
        if (isNotShowcase()) {
            return App.instance.component.provideTracker();
        }

        if (dataStore == null) {
            dataStore = new NoOpAnalytics();
        }
        return dataStore;
    }

    public boolean isFreeContent() {
        PlaybackSession session = App.instance.component.getSessionRegistry().find(contentId);
        // A missing session counts as free; otherwise only state 1 does.
        return session == null || session.getState() == 1;
    }

    public final boolean isNotShowcase() {
        // A null contentId counts as not showcase.
        return contentId == null || !contentId.startsWith("showcase:");
    }
}
