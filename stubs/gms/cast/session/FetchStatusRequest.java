// Stand-in for the relocated Cast status request (Cast internals not rebuilt): there is no link to a receiver to ask, so it ends with FAILED; statuses still arrive through onMessageReceived.
package gms.cast.session;

import com.google.android.gms.cast.CastStatusCodes;

import gms.cast.common.api.ApiClient;
import gms.cast.session.internal.BaseRequest;
import gms.cast.session.internal.RequestChannel;

public class FetchStatusRequest extends BaseRequest<RemoteMediaChannel.MediaChannelResult> {
    private final RemoteMediaChannel owner;

    public FetchStatusRequest(RemoteMediaChannel owner, ApiClient apiClient) {
        super(apiClient);
        this.owner = owner;
    }

    @Override
    public void execute(RequestChannel channel) {
        fail(CastStatusCodes.FAILED);
    }
}
