// Stand-in for the relocated Cast request channel (Cast internals not rebuilt): where requests are sent to the Cast service.
package gms.cast.session.internal;

import android.os.RemoteException;

public interface RequestChannel {
    @SuppressWarnings("rawtypes")
    void requestSession(String sessionId, BaseRequest request) throws RemoteException;
}
