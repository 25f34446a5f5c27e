/*
 * Takes the first item of a paged response and, when there is one, passes it to a
 * SetCurrentUserConsumer bound to the same activity.
 */
package app.ui.flow;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.ui.CODESMainActivity;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;

import timber.log.Timber;

public final class DataResponseObserver implements DataCallback {
    public final CODESMainActivity activity;

    public DataResponseObserver(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DataResponse response) {
        try {
            // A DataRequestException from getData or firstItem is caught below and logged at debug
            // level, so the caller never sees it.
            h.a.t result = ((PagedResponse) response.getData()).firstItem();
            SetCurrentUserConsumer consumer = new SetCurrentUserConsumer(activity);
            Object item = result.a;
            // A null value skips the consumer, so nothing is changed for the activity.
            if (item != null) {
                consumer.accept(item);
            }
        } catch (DataRequestException e) {
            Timber.d(e);
        }
    }
}
