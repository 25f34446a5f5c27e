/*
 * Bridges the options dialog to a consumer: the chosen entry's value, cast to Video and possibly
 * null, is passed to accept.
 */
package app.ui.gesture;

import app.model.Video;
import app.ui.helpers.KeyedValue;
import app.ui.helpers.ResultCallback;

public final class DownloadPickerCallback implements ResultCallback {
    public final h.a.j0.d_2 consumer;

    public DownloadPickerCallback(h.a.j0.d_2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onResult(KeyedValue o) {
        this.consumer.accept(((Video) o.value));
    }
}
