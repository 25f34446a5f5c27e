// Adapter: the relocated Cast API's message callback under the name the relocated code uses; MessageReceiver is the Cast SDK's Cast.MessageReceivedCallback.
package gms.cast.session;

import com.google.android.gms.cast.Cast;

public interface CastApi {
    interface MessageReceiver extends Cast.MessageReceivedCallback {
    }
}
