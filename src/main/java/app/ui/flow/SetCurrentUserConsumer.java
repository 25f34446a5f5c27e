package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import app.model.Video;

import h.a.j0.d_2;

import java.util.Objects;

/**
 * On accept, casts the argument to a Video and opens it on the stored main activity; a null
 * activity throws first.
 */
public final class SetCurrentUserConsumer implements d_2 {
    public final CODESMainActivity activity;

    public SetCurrentUserConsumer(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        CODESMainActivity activity = this.activity;
        Video video = (Video) obj;
        Objects.requireNonNull(activity);
        activity.openVideo(video);
    }
}
