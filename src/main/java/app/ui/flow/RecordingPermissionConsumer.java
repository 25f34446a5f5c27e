/*
 * Prepares the main activity for a recording download. It hides the global radio, stops any
 * existing stream manager and stores the pending action on the activity's permission handler. It
 * then requests permission with request code 13, passing a RecordingDownloadTask bound to that
 * handler.
 */
package app.ui.flow;

import android.app.Activity;

import com.prinorix.ui.CODESMainActivity;

import app.deeplink.actions.PendingAction;
import app.radio.PlaybackState;
import app.video.actions.PermissionHandler;
import app.video.actions.RecordingDownloadTask;

import h.a.j0.d_2;

public final class RecordingPermissionConsumer implements d_2 {
    public final PendingAction handler;

    public RecordingPermissionConsumer(PendingAction handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object o) {
        PendingAction handler = this.handler;
        CODESMainActivity a = (CODESMainActivity) o;
        a.setGlobalRadioVisible(false);
        if (PlaybackState.getStreamManager() != null)
            PlaybackState.getStreamManager().stop(true);

        PermissionHandler permissionHandler = a.permissionHandler;
        permissionHandler.pendingAction = handler;
        // The permission request goes to the handler's own host, cast to Activity, rather than to
        // the activity received here.
        permissionHandler.requestPermission((Activity) permissionHandler.host, new RecordingDownloadTask(permissionHandler), 13);
    }
}
