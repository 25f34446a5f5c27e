package app.api.request.call;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.cache.FlagResponse;

/**
 * For requests whose answer carries nothing to read: a successful answer is reported as a true
 * FlagResponse, a failed one as the failure.
 */
public class EmptyCallback extends HttpCallback<FlagResponse> {

    public final ProfileCallback<FlagResponse> callback;

    public EmptyCallback(ProfileCallback<FlagResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected FlagResponse parse(String body) {
        return new FlagResponse(true);
    }

    @Override
    protected void onSuccess(FlagResponse result) {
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
