/*
 * Shared DataCallback that ignores every response, for places where a callback is required but its
 * result is unused.
 */
package f.f.storage;

import app.api.request.DataCallback;
import app.api.request.DataResponse;

public final class IdleEventListener implements DataCallback{
    public static final IdleEventListener INSTANCE = new IdleEventListener();

    @Override
    public void onResponse(DataResponse res) {}
}
