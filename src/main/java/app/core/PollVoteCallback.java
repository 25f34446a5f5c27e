/*
 * Handles a data response by applying a TagApplier for the stored id to the response data, and
 * pushes the resulting item to the Router when there is one. The stored callback is completed in
 * the finally block, so the waiting config step goes on even when the lookup fails.
 */
package app.core;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.deeplink.Router;
import app.model.ContentItem;
import timber.log.Timber;

/**
 * Opens the matching item from the response, then completes the callback
 */
public final class PollVoteCallback implements DataCallback {
    public final String itemId;
    /**
     * At runtime this must be a PlaybackStartRunnable. onResponse casts it before completing, so
     * any other implementation throws a ClassCastException from the finally block.
     */
    public final RemoteConfigManager.ConfigCallback callback;

    public PollVoteCallback(final String id, final RemoteConfigManager.ConfigCallback futureTask){
        itemId = id;
        callback = futureTask;
    }

    @Override
    public void onResponse(final DataResponse dataResponse) {
        final String id = itemId;
        final RemoteConfigManager.ConfigCallback callback = this.callback;
        try {
            final Object item = ((PagedResponse) dataResponse.getResult())
                    .getData()
                    .f(new TagApplier(id)).a;
            if(item != null){
                Router.pushObject((ContentItem) item);
            }
        } catch (DataRequestException | ClassCastException mConfigError){
            // This catches a DataRequestException or a ClassCastException, for example a result
            // that is not a PagedResponse. Either is only logged, and no item is pushed.
            Timber.d(mConfigError);
        } finally {
            ((PlaybackStartRunnable) callback).onComplete();
        }
    }
}
