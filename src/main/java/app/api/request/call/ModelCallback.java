/*
 * Bridges the shared HttpCallback flow to DataCallback. Both outcomes become a DataResponse, so
 * callers learn of every failure through DataResponse.checkSuccess. A null callback drops both.
 */
package app.api.request.call;

import com.prinorix.network.exception.DataRequestException;

import java.util.Objects;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.model.Visitable;

/**
 * Parses the answer as a page of content items and hands it to the callback.
 */
public class ModelCallback<T extends Visitable> extends HttpCallback<PagedResponse<T>> {

    public final DataCallback<T> callback;

    public ModelCallback(DataCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected PagedResponse<T> parse(String body) {
        // Parses with the raw PagedResponse.class, so item types come from the registered
        // adapters, not from T. An empty body gives a null page, which is passed on as it is and
        // returned as null by getData.
        PagedResponse<T> page = GSON.fromJson(body, PagedResponse.class);
        if (page != null && page.getObjects().contains(null)) {
            // Items without a model class were read as null; they are dropped and the rest
            // re-indexed.
            page.getObjects().removeIf(Objects::isNull);
            page.updateContent();
        }
        return page;
    }

    @Override
    protected void onSuccess(PagedResponse<T> result) {
        if (callback != null) {
            callback.onResponse(new DataResponse<>(result));
        }
    }

    @Override
    protected void onFailure(DataRequestException error) {
        if (callback != null) {
            callback.onResponse(new DataResponse<>(error));
        }
    }
}
