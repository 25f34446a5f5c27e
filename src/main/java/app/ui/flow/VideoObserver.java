package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import e.r.t;

/**
 * Observer that deliberately ignores video updates; it keeps its activity only for the
 * constructor.
 */
public final class VideoObserver implements t {
    public final CODESMainActivity activity;

    public VideoObserver(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        // Nothing to do for an updated video.
    }
}
