/*
 * parse ignores whatever body reaches it, because HttpCallback has already rejected error statuses
 * and bodies that report errors. The result is always a true FlagResponse.
 */
package app.api.request.call;

import app.api.request.ProfileCallback;
import app.cache.FlagResponse;

/**
 * For requests whose answer carries nothing to read: a successful answer is reported as a true
 * FlagResponse, a failed one as the failure.
 */
public class EmptyCallback extends TypedCallback<FlagResponse> {

    public EmptyCallback(ProfileCallback<FlagResponse> callback) {
        super(FlagResponse.class, callback);
    }

    @Override
    protected FlagResponse parse(String body) {
        return new FlagResponse(true);
    }
}
