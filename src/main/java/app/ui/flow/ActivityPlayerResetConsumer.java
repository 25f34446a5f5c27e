/*
 * Resets playback for the main activity it receives. It hides the global radio view, stops any
 * stream manager, and then starts a permission request with code 12 through the activity's
 * permission handler.
 */
package app.ui.flow;

import android.app.Activity;

import com.prinorix.ui.CODESMainActivity;

import app.video.actions.PermissionHandler;
import app.ui.permission.request.PermissionRequest;
import app.radio.PlaybackState;

import h.a.j0.d_2;

public final class ActivityPlayerResetConsumer implements d_2 {
    public static final ActivityPlayerResetConsumer instance = new ActivityPlayerResetConsumer();

    @Override
    public void accept(Object o) {
        CODESMainActivity activity = (CODESMainActivity) o;
        activity.setGlobalRadioVisible(false);
        // When no stream manager exists, the stop step is skipped and the permission request still
        // runs.
        if (PlaybackState.getStreamManager() != null) {
            PlaybackState.getStreamManager().stop(true);
        }
        PermissionHandler handler = activity.permissionHandler;
        PermissionHandler.Host host = handler.host;
        // The handler's host is cast to Activity and is also wrapped in the PermissionRequest, so
        // the host must be an Activity.
        handler.request((Activity) host, new PermissionRequest(host), 12);
    }
}
