/*
 * Asks the request channel for a cast session by its id and reports failures through this
 * request's result. An empty or null id is answered straight away with status 2001 and no call is
 * made; an IllegalStateException thrown by the channel fails the request with the same code 2001.
 */
package gms.cast.session;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

import gms.cast.common.api.ApiClient;
import gms.cast.session.internal.BaseRequest;
import gms.cast.session.internal.RequestChannel;

public final class SessionIdRequest extends BaseRequest
{
  public final String sessionId;

  public SessionIdRequest(ApiClient apiClient, String sessionId)
  {
    super(apiClient);
    this.sessionId = sessionId;
  }

  @Override
  public final void execute(RequestChannel requestChannel) throws RemoteException
  {
    if (TextUtils.isEmpty(sessionId))
    {
      this.setResult(new Status(2001, "IllegalArgument: sessionId cannot be null or empty", null));
      return;
    }

    try
    {
      requestChannel.requestSession(sessionId, this);
    }
    catch (IllegalStateException illegalstateexception)
    {
      this.fail(2001);
    }
  }
}
