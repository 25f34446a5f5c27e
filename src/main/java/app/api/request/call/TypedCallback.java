/*
 * Parses a response body into an instance of type through the inherited GSON. It reports either
 * the parsed result or the DataRequestException to callback, wrapped in an ApiResponse.
 */
package app.api.request.call;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;

/**
 * Parses the answer into the given model class and hands it to the callback.
 */
public class TypedCallback<T> extends HttpCallback<T> {

    public final Class<T> type;
    public final ProfileCallback<T> callback;

    public TypedCallback(Class<T> type, ProfileCallback<T> callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    protected T parse(String body) {
        return GSON.fromJson(body, type);
    }

    @Override
    protected void onSuccess(T result) {
        // With a null callback both outcomes are silent, so a request can be fired with no
        // listener.
        if (callback != null) {
            callback.onResponse(new ApiResponse<>(result));
        }
    }

    @Override
    protected void onFailure(DataRequestException error) {
        if (callback != null) {
            callback.onResponse(new ApiResponse<>(error));
        }
    }
}
