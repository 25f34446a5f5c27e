// Stand-in for the relocated Cast base request (Cast internals not rebuilt): a request run on a channel that ends with a result or a failure status.
package gms.cast.session.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import gms.cast.common.api.ApiClient;
import gms.cast.common.api.PendingResult;

public abstract class BaseRequest<R> implements PendingResult<R> {
    protected final ApiClient apiClient;
    private R result;
    private Status failure;

    protected BaseRequest(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public abstract void execute(RequestChannel channel) throws RemoteException;

    public synchronized void setResult(R result) {
        this.result = result;
    }

    public synchronized void fail(int statusCode) {
        this.failure = new Status(statusCode);
    }
}
