// Stand-in for the relocated Cast API client (Cast internals not rebuilt): runs each request on the request channel it was given.
package gms.cast.common.api;

import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;

import gms.cast.session.internal.BaseRequest;
import gms.cast.session.internal.RequestChannel;

public class ApiClient {
    private final RequestChannel channel;

    public ApiClient(RequestChannel channel) {
        this.channel = channel;
    }

    /** Runs the request now; a channel failure ends it with REMOTE_EXCEPTION. */
    public <R> PendingResult<R> execute(BaseRequest<R> request) {
        try {
            request.execute(channel);
        } catch (RemoteException e) {
            request.fail(CommonStatusCodes.REMOTE_EXCEPTION);
        }
        return request;
    }
}
